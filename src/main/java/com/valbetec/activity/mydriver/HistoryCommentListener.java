/*
 * Fills the comment screen with the comment previously saved for an order. It sets the text and
 * selects the rating button matching the stored rank; if the server reports none, it shows a
 * toast.
 */
package com.valbetec.activity.mydriver;

import android.util.Log;

import com.android.volley.Response;
import com.valbetec.activity.R;
import com.valbetec.activity.util.Utils;

import org.json.JSONException;
import org.json.JSONObject;

final class HistoryCommentListener implements Response.Listener<String> {
  final OrderComtActivity activity;
  HistoryCommentListener(OrderComtActivity oca) {
    activity = oca;
  }
  @Override
  public void onResponse(String response) {
    Log.d("DriverSeek", "history comt->" + response);
    try {
      JSONObject object = new JSONObject(response);
      if (object.getBoolean("key")) {
        // oneOrder arrives as a JSON string nested inside the response, so it is parsed a second
        // time.
        object = new JSONObject(object.getString("oneOrder"));
        String content = object.getString("ocmcontent");
        // An empty saved comment leaves whatever is already in the input box.
        if (!Utils.isEmpty(content)) {
          activity.commentInput.setText(content);
        }
        int ocmRank = object.getInt("ocmrank");
        // Only the sign of the rank matters: 0 selects normal, any positive value selects good,
        // any negative value selects bad.
        if (ocmRank == 0) {
          activity.nomRadio.setChecked(true);
        } else if (ocmRank > 0) {
          activity.goodRadio.setChecked(true);
        } else {
          activity.badRadio.setChecked(true);
        }
      } else {
        Utils.showToast(activity, activity.getString(R.string.has_not_comted),
            activity.getWindowManager(), 400);
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }
    // Reached after success, the no-comment toast, and a parse failure alike, so the dialog closes
    // in every case.
    if (activity.loadingDialog != null) {
      activity.loadingDialog.dismiss();
    }
  }
}
