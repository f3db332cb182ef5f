/*
 * Grid screen of app ads. newInstance puts the ad list into the fragment arguments, onCreate reads
 * it back, and onViewCreated binds it to the grid through AppAdsAdapter. Tapping a cell opens
 * AdvertiseActivity with type 3 and the tapped ad.
 */
package com.valbetec.activity.promotion;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.valbetec.activity.R;
import com.valbetec.activity.ad.AdvertiseActivity;
import com.valbetec.activity.adapter.AppAdsAdapter;
import com.valbetec.activity.entities.PromotionNormAdEntity;

import java.util.ArrayList;

public class AppAdFragment extends Fragment implements AdapterView.OnItemClickListener {
    private ArrayList<PromotionNormAdEntity> ads;
    private GridView gridView;

    public static AppAdFragment newInstance(ArrayList<PromotionNormAdEntity> ads) {
        AppAdFragment fragment = new AppAdFragment();
        Bundle bundle = new Bundle();
        // Arguments survive fragment re-creation, so the list is recovered in onCreate rather than
        // passed through a constructor.
        bundle.putParcelableArrayList("intent_key_ads", ads);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        ads = bundle.getParcelableArrayList("intent_key_ads");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_ad_gridlist, null);
        return view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getActivity(),
                AdvertiseActivity.class);
        intent.putExtra("key_intent_type",
                3);
        // Adapter positions match list indices because the adapter was built directly from ads.
        intent.putExtra("key_intent_ad", ads.get(position));
        getActivity().startActivity(intent);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        gridView = (GridView) view.findViewById(R.id.ad_gridlist);
        // With no ads the grid stays empty and gets no click listener, so onItemClick cannot run
        // against a null list.
        if (ads != null) {
            AppAdsAdapter adapter = new AppAdsAdapter(getActivity(), ads);
            gridView.setAdapter(adapter);
            gridView.setOnItemClickListener(this);
        }
        super.onViewCreated(view, savedInstanceState);
    }

}
