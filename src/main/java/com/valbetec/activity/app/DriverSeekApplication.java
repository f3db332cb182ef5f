package com.valbetec.activity.app;

import android.app.Application;

import com.baidu.mapapi.BMapManager;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.valbetec.activity.network.NetworkClient;
import com.valbetec.activity.util.ConfigPrefs;

import java.util.UUID;

public class DriverSeekApplication extends Application {

	public int userId = -1, cityId, cityCode, savedCityId, loginStatus = -1, cityLevel, rootLevel;
	public String cityName, cityKey, selectedCity, udid;
	/** refresh flags: 0-3 the driver lists, 4 the companies, 5 the orders */
	public boolean[] flags = new boolean[6];
	/** province, city, district */
	public boolean[] levelExpanded = new boolean[3];
	/** the map's centre (Xiamen until the first location fix) */
	public GeoPoint location = new GeoPoint(24479834, 118089425);
	public BMapManager mapManager;
	public Object provinceData, cityData, districtData;

	@Override
	public void onCreate() {
		super.onCreate();
		NetworkClient.init(this);
		udid = ConfigPrefs.getString(this, "udid");
		if (udid == null) {
			udid = UUID.randomUUID().toString();
			ConfigPrefs.putString(this, "udid", udid);
		}
		mapManager = new BMapManager(this);
	}
}
