/*
 * List screen of non-app ads, built the same way as the grid variant. The ads travel in the
 * arguments bundle under intent_key_ads, are read in onCreate, and are bound through
 * PromotionResAdapter in onViewCreated. Rows get no click handling here.
 */
package com.valbetec.activity.promotion;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.valbetec.activity.R;
import com.valbetec.activity.adapter.PromotionResAdapter;
import com.valbetec.activity.entities.PromotionNormAdEntity;

import java.util.ArrayList;

public class NormalAdFragment extends Fragment {
    private ArrayList<PromotionNormAdEntity> ads;
    private ListView listView;

    public static NormalAdFragment newInstance(ArrayList<PromotionNormAdEntity> ads) {
        NormalAdFragment fragment = new NormalAdFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("intent_key_ads", ads);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // This assumes creation through newInstance; without arguments the bundle is null here.
        ads = bundle.getParcelableArrayList("intent_key_ads");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_ad_list, null);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        listView = (ListView) view.findViewById(R.id.ad_list);
        // A null list leaves the list view without an adapter, so it shows nothing.
        if (ads != null) {
            PromotionResAdapter adapter = new PromotionResAdapter(getActivity(), ads);
            listView.setAdapter(adapter);
        }
        super.onViewCreated(view, savedInstanceState);
    }
}
