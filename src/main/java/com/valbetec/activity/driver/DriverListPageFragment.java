/*
 * One page of the driver list, built for a filter type, shows a horizontal VIP strip above a
 * pull-to-refresh list with paging. Loading is asynchronous. onViewCreated asks for the VIP
 * drivers when no list is held, onRefresh and onLoadMore request the main list, and loadAds
 * requests interval ads, and each request and listener receives this fragment. The refreshing,
 * adLoading, pageIndex and list fields are that shared state, and onResume resets all of it when
 * the application's flag for this filter is set.
 */
package com.valbetec.activity.driver;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valbetec.activity.R;
import com.valbetec.activity.adapter.DriversListAdapter;
import com.valbetec.activity.adapter.VipDriverAdapter;
import com.valbetec.activity.app.DriverSeekApplication;
import com.valbetec.activity.entities.DriverEntity;
import com.valbetec.activity.entities.TopAndIntervalAdEntity;
import com.valbetec.activity.network.NetworkClient;
import com.valbetec.activity.network.ProgressErrorListener;

import java.util.ArrayList;

import me.maxwin.view.XListView;

import org.lucasr.twowayview.TwoWayView;

public class DriverListPageFragment extends Fragment implements
		View.OnClickListener, XListView.IXListViewListener {
	private View rootView;
	private ViewPager viewPager;
	TwoWayView vipList;
	XListView driverList;
	RelativeLayout loadingLayout;
	private TextView emptyText;
	ArrayList<DriverEntity> drivers;
	ArrayList<DriverEntity> vipDrivers;
	ArrayList<TopAndIntervalAdEntity> ads;
	DriversListAdapter listAdapter;
	VipDriverAdapter vipAdapter;
	DriverSeekApplication app;
	/**
	 * Index into app.flags, taken from the arguments, or 0 when there are none.
	 */
	int filterType;
	int pageIndex = 1;
	int pageCount = 0;
	/**
	 * True for a pull-to-refresh load and false for a next-page load; endRefresh clears it.
	 */
	boolean refreshing = true;
	boolean adLoading = false;
	long lastRefreshTime;
	String refreshTime;

	/**
	 * The filter type goes into the arguments bundle, while the pager is kept only in a field.
	 */
	public static DriverListPageFragment newInstance(int filterType,
			ViewPager pager) {
		DriverListPageFragment fragment = new DriverListPageFragment();
		Bundle args = new Bundle();
		args.putInt("key_filtertype", filterType);
		fragment.setArguments(args);
		fragment.viewPager = pager;
		return fragment;
	}

	private void setListeners() {
		vipList.setOnItemClickListener(new DriverListItemClickListener(this));
		driverList.setOnItemClickListener(new DriverListRowClickListener(this));
		driverList.setXListViewListener(this);
	}

	private void bindViews(View rootView) {
		vipList = (TwoWayView) rootView.findViewById(R.id.lv_vip);
		vipList.setOrientation(TwoWayView.Orientation.HORIZONTAL);
		driverList = (XListView) rootView.findViewById(R.id.lv_drivers);
		loadingLayout = (RelativeLayout) rootView
				.findViewById(R.id.loading_layout);
		emptyText = (TextView) rootView.findViewById(R.id.empty_text);
		driverList.setPullLoadEnable(true);
	}

	/**
	 * position indexes vipDrivers, so it must lie within that list.
	 */
	void openVipDriverDetail(int position) {
		Intent intent = new Intent(getActivity(), DriverDetailActivity.class);
		intent.putExtra("driver_id", vipDrivers.get(position).getDriverid());
		getActivity().startActivity(intent);
	}

	// New ads arrived: the list adapter is built again with them
	final void updateAds() {
		adLoading = false;
		listAdapter = null;
	}

	// The refreshed drivers are merged: the refresh is over
	final void endRefresh() {
		refreshing = false;
	}

	void openDriverDetail(DriverEntity driver) {
		Intent intent = new Intent(getActivity(), DriverDetailActivity.class);
		intent.putExtra("driver_id", driver.getDriverid());
		getActivity().startActivity(intent);
	}

	final void loadDrivers() {
		NetworkClient
				.addRequest(new DriverListRequest2(
						this,
						"http://www.driverservice.example:8080/amoyDriver/mbtDriverList.do",
						new DriverListResponseListener2(
								this),
						new ProgressErrorListener(getActivity(), loadingLayout,
								driverList, true)));
	}

	final void loadAds() {
		NetworkClient.
			addRequest(new IntervalAdRequest(
					this,
					"http://www.driverservice.example:8080/amoyDriver/mbtgetAd.do",
					new IntervalAdResponseListener(
							this),
					new DriverListErrorListener2(this, getActivity())));
	}

	@Override
	public final void onRefresh() {
		// pageIndex is left as it is; onResume sets it back to 1 before it refreshes.
		refreshing = true;
		loadDrivers();
	}

	@Override
	public final void onLoadMore() {
		// Moves to the next page before the request, e.g. from 1 to 2 on the first load-more.
		pageIndex++;
		refreshing = false;
		loadDrivers();
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		filterType = getArguments() == null ? 0 : getArguments().getInt(
				"key_filtertype");
		app = (DriverSeekApplication) getActivity().getApplication();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// On a later call the cached view is reused. It is first detached from its old parent,
		// because Android refuses to add a view that already has one.
		if (rootView != null) {
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if (parent != null) {
				parent.removeView(rootView);
			}
		} else {
			rootView = inflater.inflate(
					R.layout.fragment_driver_seek_driver_list, null);
			bindViews(rootView);
			setListeners();
		}
		bindViews(rootView);
		setListeners();
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		// The application-wide flag for this filter asks for a full reload, and it is cleared at
		// once so each request reloads only once. The reload shows the loading overlay, drops the
		// driver list and adapter, returns to page 1 and turns load-more back on before
		// refreshing.
		if (app.flags[filterType] == true) {
			Log.e("DriverSeek", "OrderListFragme");
			app.flags[filterType] = false;
			loadingLayout
					.setBackgroundColor(getResources().getColor(R.color.white));
			loadingLayout.setVisibility(View.VISIBLE);
			emptyText.setText(R.string.loading);
			adLoading = true;
			drivers = null;
			listAdapter = null;
			pageIndex = 1;
			driverList.setPullLoadEnable(true);
			onRefresh();
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		bindViews(view);
		
		// The VIP list is fetched only when no drivers are held, so a view rebuilt after loading
		// does not fetch again.
		if (drivers == null) {
			VipDriverListRequest request = new VipDriverListRequest(
					this,
					"http://www.driverservice.example:8080/amoyDriver/mbtVIP.do",
					new VipDriverListResponseListener(this),
					new ProgressErrorListener(getActivity(), loadingLayout));
			NetworkClient.addRequest(request);
		}
	}
}
