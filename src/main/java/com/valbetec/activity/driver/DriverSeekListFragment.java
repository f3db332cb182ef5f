/*
 * Hosts four driver list pages in a ViewPager with a radio-button tab for each. On creation it
 * asks the activity to show a list guide when the "fisrtcome2driverlist" preference is set. Tab
 * checks and page swipes go to two listeners that both receive this fragment, which holds the
 * pager, buttons and currentPage they act on.
 */
package com.valbetec.activity.driver;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.valbetec.activity.R;
import com.valbetec.activity.adapter.DriverListPageAdapter;
import com.valbetec.activity.util.ConfigPrefs;

import java.util.ArrayList;

public class DriverSeekListFragment extends Fragment {
	ViewPager pager;
	private RadioGroup tabGroup;
	RadioButton tabAllButton;
	RadioButton tabNearbyButton;
	RadioButton tabVipButton;
	RadioButton tabRecentButton;
	int currentPage;
	private ArrayList<DriverListPageFragment> pages;

	boolean ignoreCheckChange = false;
	boolean ignorePageChange = false;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Only broadcasts "action_showlistguide"; the receiver decides how the guide is shown.
		if(ConfigPrefs.getBoolean(getActivity(), "fisrtcome2driverlist")){//如果是第一次进入
			Intent intent=new Intent("action_showlistguide");
			this.getActivity().sendBroadcast(intent);
		}
		
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_drivers_list, null);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		pager = (ViewPager) view.findViewById(R.id.drivers_pager);
		tabGroup = (RadioGroup) view.findViewById(R.id.button_group);
		tabAllButton = (RadioButton) view.findViewById(R.id.rdo_filter_all);
		tabNearbyButton = (RadioButton) view
				.findViewById(R.id.rdo_filter_nearby);
		tabVipButton = (RadioButton) view.findViewById(R.id.rdo_filter_vip);
		tabRecentButton = (RadioButton) view
				.findViewById(R.id.rdo_filter_recent);
		tabGroup.setOnCheckedChangeListener(new TabRadioCheckListener(this));
		pages = new ArrayList<DriverListPageFragment>();
		// Page index i also serves as the filter type, 0 to 3, and each page uses it to index
		// app.flags, so that array needs at least four entries.
		for (int i = 0; i < 4; i++) {
			DriverListPageFragment fragment = DriverListPageFragment
					.newInstance(i, pager);
			pages.add(fragment);
		}
		DriverListPageAdapter pageAdapter = new DriverListPageAdapter(
				getFragmentManager(), pages, getActivity(), this);

		pager.setAdapter(pageAdapter);
		pager.setOnPageChangeListener(new TabPageChangeListener(this));
	}

}
