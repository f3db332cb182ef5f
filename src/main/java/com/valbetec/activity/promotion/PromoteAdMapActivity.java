/*
 * Map screen that places one marker per ad and can show a popup with an ad's name and summary. Its
 * mode depends on the intent_key_adname extra. With a name, it also requests the device location,
 * draws a location overlay and zooms to 13. Without one, it starts at zoom 20 and, once the map
 * loads, centres on the first ad at zoom 17. Popups follow a two-step handshake: onMarkerSelected
 * clears pendingPopup, and the next finished map animation shows the popup for selectedIndex.
 */
package com.valbetec.activity.promotion;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.LocationData;
import com.baidu.mapapi.map.MKMapViewListener;
import com.baidu.mapapi.map.MapController;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationOverlay.LocationMode;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.mapapi.map.PopupClickListener;
import com.baidu.mapapi.map.PopupOverlay;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.valbetec.activity.R;
import com.valbetec.activity.app.BaseActivity;
import com.valbetec.activity.callbacks.LocationCallback;
import com.valbetec.activity.util.LocationHelper;
import com.valbetec.activity.util.Utils;
import com.valbetec.activity.entities.PromotionNormAdEntity;

import java.util.ArrayList;

public class PromoteAdMapActivity extends BaseActivity implements
        MKMapViewListener, PopupClickListener, LocationCallback {
    private MapView mapView;
    MapController mapController;
    private LocationData locationData;
    private PromoteAdLocationOverlay locationOverlay;
    PopupOverlay popupOverlay;
    PromoteAdMarkerOverlay markerOverlay;
    private PromoteAdClickListener clickListener;
    private LocationHelper locationHelper;
    ArrayList<PromotionNormAdEntity> ads;
    private String adName;
    /**
     * Index into both ads and the marker overlay; -1 means no selection, so showAdPopup needs it
     * set to a valid index first.
     */
    int selectedIndex = -1;
    /**
     * False only between onMarkerSelected and the next onMapAnimationFinish; true otherwise.
     */
    boolean pendingPopup = true;

    @Override
    protected final void setListeners() {
        firstButton.setOnClickListener(this);
    }

    @Override
    public final void onLocation(BDLocation location) {
        if (location != null) {
            locationData.latitude = location.getLatitude();
            locationData.longitude = location.getLongitude();
            locationData.accuracy = location.getRadius();
            locationData.direction = location.getDerect();
            // 更新定位数据
            locationOverlay.setData(locationData);

            // The map API uses integer microdegrees: a latitude of 30.5 becomes 30500000 and a
            // longitude of 120.25 becomes 120250000, with any digits past the sixth decimal
            // truncated.
            GeoPoint geoPoint = new GeoPoint((int) (locationData.latitude * 1e6), (int) (locationData.longitude * 1e6));
            app.location = geoPoint;
            mapController.animateTo(geoPoint);
            // 跟随模式并刷新地图
            locationOverlay.setLocationMode(LocationMode.FOLLOWING);
            mapView.refresh();
        }
    }

    @Override
    protected final void findViews() {
        super.findViews();
        mapView = (MapView) findViewById(R.id.mapview);
        mapView.regMapViewListener(app.mapManager, this);
        popupOverlay = new PopupOverlay(mapView, this);
        mapView.setBuiltInZoomControls(false);
        mapController = mapView.getController();
        // PromotionSecActivity passes this name extra for a whole category; a single-ad launch
        // omits it and gets no location overlay.
        if (getIntent().getStringExtra("intent_key_adname") != null) {
            // 定位自己的位置
            locationHelper.requestLocation(this);
            // 定位图层初始化
            locationData = new LocationData();
            locationOverlay = new PromoteAdLocationOverlay(this, mapView);
            // 设置定位数据
            locationOverlay.setData(locationData);
            // 添加定位图层
            mapView.getOverlays().add(locationOverlay);
            mapController.setZoom(13);
        } else
            mapController.setZoom(20);
        mapView.refresh();

    }

    @Override
    protected final void initViews() {
        titleText.setText(adName);
    }

    @Override
    protected final void loadData() {
        firstButton.setVisibility(View.VISIBLE);
        firstButton.setBackgroundResource(R.drawable.btn_back_selector);
        firstButton.setText(R.string.back);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onClick(View v) {
        onBackPressed();
    }

    @Override
    public void onClickMapPoi(MapPoi poi) {
    }

    @Override
    public void onClickedPopup(int index) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // locationHelper and adName are prepared before super.onCreate, and findViews and
        // initViews read them.
        locationHelper = new LocationHelper(this);
        // Without a network at start, clickListener stays null, so popups shown later get no click
        // handler, and a toast reports the bad network.
        if (Utils.isNetworkAvailable(this))
            clickListener = new PromoteAdClickListener(this);
        else
            showToastRes(R.string.error_network_too_bad, Toast.LENGTH_SHORT);
        ads = getIntent().getParcelableArrayListExtra("intent_key_adslist");
        if (ads != null && ads.size() == 1) {
            adName = ads.get(0).getAdname();
        } else
            adName = getIntent().getStringExtra("intent_key_adname");
        setContentView(R.layout.promote_ad_map);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onGetCurrentMap(Bitmap bitmap) {
    }

    @Override
    public void onMapAnimationFinish() {
        // This runs the popup only once per selection: resetting the flag first keeps later
        // animations from reopening it.
        if (! pendingPopup) {
            pendingPopup = true;
            showAdPopup();
        }
    }

    @Override
    public void onMapLoadFinish() {
        // Markers are added in ads order, so marker index i and ads.get(i) describe the same ad.
        // ads must be non-null here, and non-empty in the no-name mode.
        markerOverlay = new PromoteAdMarkerOverlay(this, getResources()
                .getDrawable(R.drawable.ad_bulk_map_marker), mapView);
        for (int index = 0; index < ads.size(); index++) {
            PromotionNormAdEntity data = ads.get(index);
            Log.d("DriverSeek", "lat:" + data.getLat() + " lng:" + data.getLng());
            GeoPoint geoPoint = new GeoPoint(
                    (int) (data.getLat() * 1e6),
                    (int) (data.getLng() * 1e6));
            OverlayItem item = new OverlayItem(geoPoint, null, null);
            item.setMarker(getResources().getDrawable(
                    R.drawable.ad_bulk_map_marker));
            markerOverlay.addItem(item);
        }
        mapView.getOverlays().add(markerOverlay);
        // Without a name extra the map centres on the first ad at zoom 17, overriding the zoom 20
        // set in findViews.
        if (getIntent().getStringExtra("intent_key_adname") == null) {
            GeoPoint geoPoint = new GeoPoint(
                    (int) (ads.get(0).getLat() * 1e6),
                    (int) (ads.get(0).getLng() * 1e6));
            mapController.animateTo(geoPoint);
            mapController.setCenter(geoPoint);
            mapController.setZoom(17);
        }
        mapView.refresh();
    }

    @Override
    public void onMapMoveFinish() {
    }

    // 选中新的标注：地图移动结束后显示其弹出框
    static void onMarkerSelected(PromoteAdMapActivity activity) {
        // This only arms the popup. selectedIndex must already point at the chosen marker, and the
        // popup appears when the next map animation finishes.
        activity.pendingPopup = false;
    }

    final void showAdPopup() {
        OverlayItem item = markerOverlay.getItem(selectedIndex);
        View popup = getLayoutInflater()
                .inflate(R.layout.layout_popup, null);
        popup.setOnClickListener(clickListener);
        TextView adNameView = (TextView) popup
                .findViewById(R.id.ad_name);
        TextView adContentView = (TextView) popup
                .findViewById(R.id.ad_content);
        PromotionNormAdEntity ad = ads.get(selectedIndex);
        popup.setTag(ad);
        adNameView.setText(ad.getAdname());
        // Line breaks written as </br> in the summary become newlines, so "Open 9-5</br>Free
        // parking" shows on two lines.
        adContentView.setText(ad.getAdSummary().replace("</br>", "\n"));
        // The popup is anchored at the marker's point and raised by 35 dp converted to pixels.
        popupOverlay.showPopup(popup, item.getPoint(),
                (int) Utils.dipToPx(this, 35));
    }
}
