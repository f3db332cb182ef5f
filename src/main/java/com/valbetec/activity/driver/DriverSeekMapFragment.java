/*
 * Shows drivers on a Baidu map around the user's position, with a price marker for each driver and
 * a popup for the selected one. The location is requested once the view is built and again when
 * the map finishes loading. Each fix moves the map, is stored in app.location and is
 * reverse-geocoded, and the resulting city name arrives in onValue. loadDrivers fetches the list
 * through listeners that hold this fragment, showDriverMarkers draws it, and a selection shows its
 * popup through updatePopup and the next finished map animation.
 */
package com.valbetec.activity.driver;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.LocationData;
import com.baidu.mapapi.map.MKMapViewListener;
import com.baidu.mapapi.map.MapController;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationOverlay;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.mapapi.map.PopupClickListener;
import com.baidu.mapapi.map.PopupOverlay;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.valbetec.activity.R;
import com.valbetec.activity.app.BaseActivity;
import com.valbetec.activity.app.DriverSeekApplication;
import com.valbetec.activity.callbacks.LocationCallback;
import com.valbetec.activity.callbacks.StringCallback;
import com.valbetec.activity.entities.DriverEntity;
import com.valbetec.activity.network.NetworkClient;
import com.valbetec.activity.util.LocationHelper;
import com.valbetec.activity.util.Utils;
import com.valbetec.activity.view.DriverMarkerItem;

import java.util.ArrayList;

public class DriverSeekMapFragment extends Fragment implements
		MKMapViewListener, PopupClickListener, StringCallback,
		LocationCallback {
	MapView mapView;
	MapController mapController;
	private LocationData locationData;
	private LocationOverlay locationOverlay;
	PopupOverlay popupOverlay;
	DriverItemOverlay driverOverlay;
	private DriverItemClickListener itemClickListener;
	DriverSeekApplication app;
	ArrayList<DriverEntity> drivers;
	private AQuery imageLoader;
	private LocationHelper locator;
	/**
	 * Stays true until updatePopup clears it; the next finished map animation then shows the popup
	 * once and sets it back.
	 */
	boolean popupSuppressed = true;
	/**
	 * Index into both drivers and driverOverlay; -1 means no driver is selected.
	 */
	int selectedIndex = -1;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		Log.d("DriverSeek", "DriverSeekMapFragment onAttach");
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		locator = new LocationHelper(getActivity());
		app = (DriverSeekApplication) getActivity().getApplication();
		
		itemClickListener = new DriverItemClickListener(this);
		// This only warns; the map is still built while offline. The host must be a BaseActivity
		// for this cast.
		if (!Utils.isNetworkAvailable(getActivity())) {
			((BaseActivity) getActivity())
					.showToastRes(R.string.network_error, Toast.LENGTH_SHORT);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View rootView = inflater.inflate(R.layout.activity_driver_seek, null);
		mapView = (MapView) rootView.findViewById(R.id.ds_bmap_view);
		mapView.regMapViewListener(app.mapManager, this);
		popupOverlay = new PopupOverlay(mapView, this);
		mapView.setBuiltInZoomControls(false);
		mapController = mapView.getController();
		// Starts at zoom 16. The location overlay is added with empty LocationData, which the
		// first fix fills.
		mapController.setZoom(16);
		locator.requestLocation(this);
		locationData = new LocationData();
		locationOverlay = new LocationOverlay(this, mapView);
		locationOverlay.setData(locationData);
		mapView.getOverlays().add(locationOverlay);
		mapView.refresh();

		return rootView;
	}

	/**
	 * selectedIndex must be valid in both driverOverlay and drivers. The popup view's tag holds
	 * the driver id for the shared click listener. The head image is loaded through
	 * RoundImageCallback, and the popup is placed at the marker point with a 50 dp offset
	 * converted to pixels.
	 */
	final void showPopup() {
		OverlayItem item = driverOverlay.getItem(selectedIndex);
		View rootView = getActivity().getLayoutInflater().inflate(
				R.layout.map_view_popup, null);
		rootView.setOnClickListener(itemClickListener);
		ImageView imgView = (ImageView) rootView
				.findViewById(R.id.iv_popup_head);
		TextView textView = (TextView) rootView.findViewById(R.id.txt_drivername);
		LinearLayout rankLayout = (LinearLayout) rootView.findViewById(R.id.rankLayout);
		DriverEntity drv = drivers.get(selectedIndex);
		rootView.setTag(drv.getDriverid());
		textView.setText(drv.getDrivername());

		if(imageLoader == null){
			imageLoader = new AQuery(this.getActivity());
		}
		AQuery aq = imageLoader.id(imgView);
		aq.image("http://www.driverservice.example:8080/" + drv.getDriverhead(), false, true, 0, R.drawable.ic_driver_default, new RoundImageCallback(this));
		// Only the first child is kept before the rating view is inflated.
		if(rankLayout.getChildCount() > 1){
			rankLayout.removeViewAt(1);
		}
		Utils.inflateRatingView(drv.getOcmrank(), getActivity().getLayoutInflater(), rankLayout);
		
		popupOverlay.showPopup(rootView, item.getPoint(),
				(int) Utils.dipToPx(getActivity(), 50));
	}

	/**
	 * Marker i is added for drivers entry i, which keeps the indices aligned for showPopup.
	 */
	void showDriverMarkers() {
		driverOverlay = new DriverItemOverlay(this,
				getResources().getDrawable(R.drawable.marker_seek_default), mapView);
		for (int i = 0; i < drivers.size(); i++) {
			DriverEntity drv = drivers.get(i);
			// Falls back to 19 when the pricing text is not an integer, e.g. "abc" or null gives
			// 19.
			int price = 19;
			try {
				price = Integer.parseInt(drv.getPricingprice());
			} catch (NumberFormatException e) {
				// keeps the default price
			}
			// Both values are scaled by 1e6 into the GeoPoint's integer form, e.g. 118.25 becomes
			// 118250000.
			GeoPoint point = new GeoPoint((int) (drv.getDriverdlxx() * 1e6),
					(int) (drv.getDriversafety() * 1e6));
			DriverMarkerItem marker = new DriverMarkerItem(getActivity(), point,
					drv.getDriverid() + " ", String.valueOf(price));
			// Prices of three digits or more get the wider marker, e.g. 120 uses the wide marker
			// and 19 the normal one.
			if (price > 99) {
				marker.setMarker(getResources().getDrawable(R.drawable.marker_price_wide));
			} else {
				marker.setMarker(getResources().getDrawable(R.drawable.marker_price_normal));
			}
			driverOverlay.addItem(marker);
		}
		mapView.getOverlays().add(driverOverlay);
		mapView.refresh();
	}

	void loadDrivers() {
		NetworkClient.addRequest(new DriverListRequest(this,
				"http://www.driverservice.example:8080/amoyDriver/mbtDriverList.do",
				new DriverListResponseListener(this),
				new DriverListErrorListener(this)));
	}

	// A new driver is selected: show its popup when the map has moved to it
	final void updatePopup() {
		popupSuppressed = false;
	}

	@Override
	public void onClickMapPoi(MapPoi point) {
	}

	@Override
	public void onClickedPopup(int index) {

	}

	@Override
	public void onGetCurrentMap(Bitmap bitmap) {

	}

	@Override
	public void onMapAnimationFinish() {
		// The flag is set again first, so each updatePopup call shows the popup only once.
		if (!popupSuppressed) {
			popupSuppressed = true;
			showPopup();
		}
	}

	@Override
	public void onMapLoadFinish() {
		// Asks for a fresh fix once the map has loaded, in addition to the request made in
		// onCreateView.
		if (locator != null) {
			locator.requestLocation(this);
		}
	}

	@Override
	public void onMapMoveFinish() {
	}

	@Override
	public final void onLocation(BDLocation location) {
		if (location != null) {
			locationData.latitude = location.getLatitude();
			locationData.longitude = location.getLongitude();
			locationData.accuracy = location.getRadius();
			locationData.direction = location.getDerect();
			locationOverlay.setData(locationData);
			// Stored app-wide in micro-degrees, e.g. latitude 24.5 becomes 24500000.
			app.location = new GeoPoint((int) (locationData.latitude * 1e6),
					(int) (locationData.longitude * 1e6));
			mapController.animateTo(app.location);

			locationOverlay
					.setLocationMode(MyLocationOverlay.LocationMode.FOLLOWING);
			mapView.refresh();
			if (locator != null) {
				// A false result shows the out-of-service hint. The host must be a DriverActivity
				// for this cast.
				boolean doFlag = locator.reverseGeocode(app.location,
						this);
				if (!doFlag)
					((DriverActivity) getActivity()).showToastRes(
							R.string.hint_out_of_service, Toast.LENGTH_SHORT);
			}
		}
	}

	@Override
	public final void onValue(String value) {
		// The city name is stored in both selectedCity and cityName. A fresh LocationHelper then
		// looks up its id, and the result goes to CityChangeHandler.
		app.selectedCity = value;
		app.cityName = value;
		new LocationHelper(getActivity()).lookupCityId(value,
				new CityChangeHandler(this));
	}
}
