/*
 * Receives the ad list, stores it on the fragment, and decides what happens next. On the first
 * load it chains into loading orders. After a forced reload it only refreshes the list already on
 * screen.
 */
package com.valbetec.activity.mydriver;

import android.util.Log;
import android.view.View;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valbetec.activity.entities.TopAndIntervalAdEntity;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

final class AdListResponseListener implements Response.Listener<String> {
  final OrderListFragment fragment;
  AdListResponseListener(OrderListFragment olf) {
    fragment = olf;
  }
  @Override
  public void onResponse(String response) {
    fragment.loadingLayout.setVisibility(View.GONE);
    try {
      Log.d("DriverSeek", "->" + response);
      JSONObject jsonObject = new JSONObject(response);
      Gson gson = new Gson();
      TypeToken<ArrayList<TopAndIntervalAdEntity>> typeToken = new AdListTypeToken(this);
      fragment.ads = gson.fromJson(jsonObject.getString("list"),
          typeToken.getType());
      // adPending is set by onResume when a reload was forced. In that case the orders are already
      // present and only need redrawing with the new ads. Otherwise ads always load before orders.
      if (fragment.adPending) {
        fragment.adPending = false;
        if (fragment.adapter != null) {
          fragment.adapter.notifyDataSetChanged();
        }
      } else {
        fragment.loadOrders();
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }
}
