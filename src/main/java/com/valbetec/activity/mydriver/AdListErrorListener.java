/*
 * Handles a failed ad-list request for the order list. After the base error handling runs, it
 * still shows whatever orders the fragment already holds, with no ads.
 */
package com.valbetec.activity.mydriver;

import android.content.Context;

import com.android.volley.VolleyError;
import com.valbetec.activity.adapter.OrderListAdapter;
import com.valbetec.activity.network.ProgressErrorListener;

final class AdListErrorListener extends ProgressErrorListener {
  final OrderListFragment fragment;
  public AdListErrorListener(OrderListFragment olf, Context context) {
    super(context, false);
    fragment = olf;
  }
  @Override
  public void onErrorResponse(VolleyError error) {
    super.onErrorResponse(error);
    // When no orders have loaded yet, nothing is built. Otherwise the adapter is created once (ads
    // passed as null) or simply refreshed.
    if (fragment.orders != null) {
      if (fragment.adapter == null) {
        fragment.adapter = new OrderListAdapter(fragment.getActivity(),
            fragment.orders, null);
        fragment.listView.setAdapter(fragment.adapter);
      } else {
        fragment.adapter.notifyDataSetChanged();
      }
    }
  }
}
