package com.valbetec.activity.util;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.valbetec.activity.callbacks.IntCallback;
import com.valbetec.activity.callbacks.LocationCallback;
import com.valbetec.activity.callbacks.StringCallback;
import com.valbetec.activity.network.NetworkClient;
import com.valbetec.activity.network.RequestParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * 定位、地址解析及城市id查询
 */
public final class LocationHelper implements BDLocationListener {

	private final Context context;
	private LocationClient locationClient;
	private LocationCallback locationCallback;

	public LocationHelper(Context context) {
		this.context = context;
	}

	/** 请求一次定位，结果交给callback */
	public void requestLocation(LocationCallback callback) {
		locationCallback = callback;
		if (locationClient == null) {
			locationClient = new LocationClient(context);
			locationClient.registerLocationListener(this);
		}
		if (!locationClient.isStarted())
			locationClient.start();
		locationClient.requestLocation();
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		locationClient.stop();
		if (locationCallback != null)
			locationCallback.onLocation(location);
	}

	/**
	 * 由坐标取得所在城市名，交给callback
	 * 
	 * @return 无法解析（无Geocoder或无地址）时为false
	 */
	public boolean reverseGeocode(GeoPoint point, StringCallback callback) {
		if (!Geocoder.isPresent())
			return false;
		try {
			List<Address> addresses = new Geocoder(context, Locale.getDefault())
					.getFromLocation(point.getLatitudeE6() / 1E6,
							point.getLongitudeE6() / 1E6, 1);
			if (addresses != null && addresses.size() > 0
					&& !Utils.isEmpty(addresses.get(0).getLocality())) {
				callback.onValue(addresses.get(0).getLocality());
				return true;
			}
		} catch (IOException e) {
			Log.e("DriverSeek", "geocode error->" + e.getMessage());
		}
		return false;
	}

	/** 向服务器查询城市名对应的城市id（名称相符者，否则第一个），未找到时回调-1 */
	public void lookupCityId(String name, IntCallback callback) {
		CityIdListener listener = new CityIdListener(name, callback);
		NetworkClient.addRequest(new CityIdRequest(
				"http://www.citylist.example:8080/amoyDriver/mbtgetCitylist.do",
				name, listener, listener));
	}

	static final class CityIdRequest extends StringRequest {
		private final String name;

		CityIdRequest(String url, String name, Response.Listener<String> listener,
				Response.ErrorListener errorListener) {
			super(Method.POST, url, listener, errorListener);
			this.name = name;
		}

		@Override
		public byte[] getBody() {
			RequestParams p = new RequestParams();
			p.put("name", name);
			p.put("type", "AMOY_CITY_TWO");
			return p.toString().getBytes();
		}
	}

	static final class CityIdListener implements Response.Listener<String>,
			Response.ErrorListener {
		private final String name;
		private final IntCallback callback;

		CityIdListener(String name, IntCallback callback) {
			this.name = name;
			this.callback = callback;
		}

		@Override
		public void onResponse(String response) {
			Log.d("DriverSeek", "city id->" + response);
			int cityId = -1;
			try {
				JSONArray cities = new JSONArray(new JSONObject(response)
						.getString("list"));
				for (int i = 0; i < cities.length(); i++) {
					JSONObject city = cities.getJSONObject(i);
					String cityName = city.getString("cityname");
					if (name.startsWith(cityName) || cityName.startsWith(name)) {
						cityId = city.getInt("cityid");
						break;
					}
					if (i == 0)
						cityId = city.getInt("cityid");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			callback.onCode(cityId);
		}

		@Override
		public void onErrorResponse(VolleyError error) {
			callback.onCode(-1);
		}
	}
}
