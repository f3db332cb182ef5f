/*
 * Shows the user's orders in a pull-to-refresh list with ads mixed in. Loading always starts with
 * ads: the ad response listener either calls loadOrders or, after a forced reload, just refreshes
 * the adapter. onResponse parses each order page and merges it. A refresh prepends new orders
 * until it reaches the current head; load-more appends. The helper request and listener classes
 * read and write the package-private fields directly, so pageIndex, firstPage, adPending, ads,
 * orders and adapter are shared state.
 */
package com.valbetec.activity.mydriver;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.valbetec.activity.R;
import com.valbetec.activity.ad.AdvertiseActivity;
import com.valbetec.activity.adapter.OrderListAdapter;
import com.valbetec.activity.adapter.OrderListAdapter.ViewHolder;
import com.valbetec.activity.app.DriverSeekApplication;
import com.valbetec.activity.company.CompanyDetailActivity;
import com.valbetec.activity.driver.DriverDetailActivity;
import com.valbetec.activity.entities.OrderEntity;
import com.valbetec.activity.entities.TopAndIntervalAdEntity;
import com.valbetec.activity.network.NetworkClient;
import com.valbetec.activity.network.ProgressErrorListener;
import com.valbetec.activity.util.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import me.maxwin.view.XListView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderListFragment extends Fragment implements
		AdapterView.OnItemClickListener, Response.Listener<String>
		, XListView.IXListViewListener {
	private final String listType = "AMOY_JIANGE_TYPE_DAIJIA";

	private DriverSeekApplication app;
	private View rootView;
	private TextView emptyView;
	private TextView statusText;
	XListView listView;
	RelativeLayout loadingLayout;

	/**
	 * ads, orders and adapter stay null until the first responses arrive; null ads or orders makes
	 * onResume and onViewCreated start loading again.
	 */
	ArrayList<TopAndIntervalAdEntity> ads;
	ArrayList<OrderEntity> orders;
	OrderListAdapter adapter;

	/**
	 * Starts at 1 and grows on each load-more. When firstPage is true the request sends page 0
	 * instead, whatever this value is.
	 */
	int pageIndex = 1;
	boolean firstPage = true;
	private String lastRefreshTime;
	/**
	 * Set only in onResume when a reload is forced. It makes the next ad response skip loading
	 * orders.
	 */
	boolean adPending = false;

	/**
	 * adapter must be non-null, since it is notified unconditionally. Nulling all three afterwards
	 * makes the next resume reload ads and then orders.
	 */
	public final void clearData() {
		if (ads != null && ads.size() > 0) {
			ads.clear();
		}
		if (orders != null && orders.size() > 0) {
			orders.clear();
		}
		adapter.notifyDataSetChanged();
		ads = null;
		orders = null;
		adapter = null;
	}

	/**
	 * The order's stored list index must still point into orders; a stale index beyond the list
	 * size throws.
	 */
	public final void updateOrder(final OrderEntity order) {
		if (orders != null) {
			orders.set(order.getmListIndex(), order);
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * Only shows the overlay and queues the request. Orders follow from the ad response listener.
	 */
	private void loadAds() {
		if (loadingLayout.getVisibility() == View.GONE) {
			loadingLayout.setVisibility(View.VISIBLE);
		}
		AdListRequest request = new AdListRequest(this,
				"http://api.example:8080/amoyDriver/mbtgetAd.do",
				new AdListResponseListener(OrderListFragment.this),
				new AdListErrorListener(OrderListFragment.this, getActivity()));
		NetworkClient.addRequest(request);
	}

	// 订单Response响应
	@Override
	public void onResponse(String response) {
		try {
			JSONObject object = new JSONObject(response);
			boolean key = object.getBoolean("key");
			if (key) {
				String list = object.getString("list");
				JSONArray array = new JSONArray(list);
				// does the data is empty
				if (array.length() == 0) {
					listView.stopRefresh();
					listView.setPullLoadEnable(false);
					if (orders != null && orders.size() != 0) {
					} else {
						emptyView.setVisibility(View.VISIBLE);
					}
					listView.stopLoadMore();
					loadingLayout.setVisibility(View.GONE);
					return;
				}
				if (orders == null) {
					orders = new ArrayList<OrderEntity>();
				}
				emptyView.setVisibility(View.GONE);
				ArrayList<OrderEntity> tmps = new ArrayList<OrderEntity>();
				for (int i = 0; i < array.length(); i++) {
					JSONObject tmp = array.getJSONObject(i);
					OrderEntity order = new OrderEntity();
					// The type is chosen by searching the object's JSON text. driverid is checked
					// first, so an object naming both is a driver order. An object naming neither
					// keeps only the shared fields set below.
					if (tmp.toString().contains("driverid")) {
						order.setmType(OrderEntity.ORDERTYPE_DRIVER);
						order.setmName(tmp.getString("drivername"));
						order.setmServId(tmp.getInt("driverid"));
						order.setmId(tmp.getInt("ocmid"));
						order.setmDriverExp(tmp.getInt("driverexperience"));
						order.setmImage(tmp.getString("driverhead"));
						order.setmTel(tmp.getString("driverphone"));
					} else if (tmp.toString().contains("companyid")) {
						order.setmType(OrderEntity.ORDERTYPE_COMPANY);
						order.setmServId(tmp.getInt("companyid"));
						order.setmName(tmp.getString("companyname"));
						order.setmId(tmp.getInt("ocmid"));
						order.setmImage(tmp.getString("companylogo"));
						order.setmTel(tmp.getString("companyphon"));
					}
					order.setmRank(tmp.getInt("ocmrank"));
					if (tmp.has("renewalsstar")) {
						order.setmStartPrice(tmp.getInt("renewalsstar"));
					}
					if (tmp.has("ocmcall")) {
						// ocmcall is treated as epoch milliseconds and formatted in the device
						// time zone, for example as "2015-03-02 14:05".
						long createTime = tmp.getLong("ocmcall");
						SimpleDateFormat sd = new SimpleDateFormat(
								"yyyy-MM-dd HH:mm");
						order.setmGenTime(sd.format(createTime));
					}
					order.setmState(tmp.getString("ocmstate"));
					tmps.add(order);
				}
				if (tmps.size() > 0) {
					// On a refresh with existing orders, page items are inserted at the front in
					// order until one equals the current first order. Existing [A,B] plus page
					// [C,D,A,B]: C goes to 0, D to 1, then A matches, giving [C,D,A,B]. On the
					// first load (orders empty) or on load-more, the whole page is appended.
					if (firstPage && orders.size() > 0) {
						firstPage = false;
						lastRefreshTime = Utils.getCurrentDateTime();
						listView.setRefreshTime(lastRefreshTime);
						OrderEntity firstOrder = orders.get(0);
						int index = 0;
						for (int i = 0; i < tmps.size(); i++) {
							Log.d("DriverSeek",
									"orderid->" + firstOrder.getmId() + " "
											+ tmps.get(i).getmId());
							if (firstOrder.equals(tmps.get(i))) {
								tmps.clear();
								break;
							}
							orders.add(index, tmps.get(i));
							index++;
						}
					} else {
						orders.addAll(tmps);
					}

				}
				// The adapter is built once, holding the ads list as it is at that moment.
				if (adapter == null) {
					adapter = new OrderListAdapter(getActivity(), orders, ads);
					listView.setAdapter(adapter);
				} else {
					adapter.notifyDataSetChanged();
				}
			}
		} catch (JSONException e) {
			Log.e("DriverSeek",
					"parser json error->\n" + e.getMessage());
		}

		// Also runs after a JSON error or a false key, so the refresh spinners and overlay never
		// stay up.
		listView.stopRefresh();
		listView.stopLoadMore();

		loadingLayout.setVisibility(View.GONE);
		Log.d("DriverSeek", "my driver->" + response);
	}

	/**
	 * The error listener receives the overlay and list so it can stop their loading state on
	 * failure.
	 */
	final void loadOrders() {
		NetworkClient.addRequest(new OrderListRequest(this,
				"http://api.example:8080/amoyDriver/mbtgetUserOrder.do", this,
				new ProgressErrorListener(getActivity(), loadingLayout,
						listView, true)));
	}

	// pull to refresh
	@Override
	public final void onRefresh() {
		// pageIndex is not reset; firstPage alone makes the request ask for page 0.
		firstPage = true;
		loadOrders();
	}

	// load the next page
	@Override
	public final void onLoadMore() {
		// Incremented before queuing, so the request built from this state sends the new page
		// number.
		pageIndex++;
		firstPage = false;
		loadOrders();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		app = (DriverSeekApplication) (getActivity().getApplication());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The inflated view is cached and reused. It is detached from its old parent first,
		// because Android refuses to add a view that already has a parent.
		if (rootView != null) {
			ViewGroup vg = (ViewGroup) rootView.getParent();
			if (vg != null) {
				vg.removeView(rootView);
			}
		} else {
			rootView = inflater.inflate(R.layout.fragment_driver_list, null);
		}
		return rootView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The adapter stores a ViewHolder as each row's tag. Item type 1 is an ad; anything else
		// is treated as an order.
		ViewHolder holder = (ViewHolder) view.getTag();
		Intent intent = new Intent();
		// type=1 ad type=0 order
		if (holder.getItemType() == 1) {
			intent.setClass(getActivity(), AdvertiseActivity.class);
			intent.putExtra("key_intent_ad", holder.getAd());
			intent.putExtra("key_intent_type", 4);
		} else {
			switch (holder.getOrder().getmType()) {
			case OrderEntity.ORDERTYPE_DRIVER:
				intent.setClass(getActivity(), DriverDetailActivity.class);
				intent.putExtra("driver_id", holder
						.getOrder().getmServId());
				break;

			case OrderEntity.ORDERTYPE_COMPANY:
				intent.setClass(getActivity(), CompanyDetailActivity.class);
				intent.putExtra(CompanyDetailActivity.INTENT_KEY_COMP_ID,
						holder.getOrder().getmServId());
				break;
			}
		}
		startActivity(intent);
	}

	@Override
	public void onResume() {
		super.onResume();
		Log.e("DriverSeek", "OrderListFragment OnResume");
		// Reloads when data is missing or flags[5] requests it. The flag is consumed here, and
		// adPending is set so the ad response redraws the list instead of fetching orders again.
		if (ads == null || orders == null || app.flags[5]) {
			if (app.flags[5]) {
				app.flags[5] = false;
				loadingLayout.setBackgroundColor(getResources().getColor(
						R.color.locked_bg_dd4545));
				loadingLayout.setVisibility(View.VISIBLE);
				statusText.setText(R.string.please_wait);
				adPending = true;
			}
			loadAds();
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		listView = (XListView) view
				.findViewById(R.id.order_drivers_listview_fragdriver);
		loadingLayout = (RelativeLayout) view.findViewById(R.id.layout_loading);
		emptyView = (TextView) view
				.findViewById(R.id.txt_hint_fragdriver_driver_empty);
		statusText = (TextView) view
				.findViewById(R.id.txt_loading_location);
		listView.setOnItemClickListener(this);
		listView.setPullLoadEnable(true);
		listView.setXListViewListener(this);
		// Ad loading starts here as soon as views exist, which in turn triggers the order load.
		if (orders == null || ads == null) {
			loadAds();
		}
		super.onViewCreated(view, savedInstanceState);
	}
}
