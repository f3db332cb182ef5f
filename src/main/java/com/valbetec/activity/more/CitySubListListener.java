/*
 * Parses the second-level response for one tapped entry and inserts one table row per city just
 * below that entry's row. The entry's tag gets the inserted count, which CityClickListener uses to
 * collapse them. Each new row's tag holds the city id, so a tap on it selects that city. An empty
 * list shows a toast instead. JSON errors are only printed.
 */
package com.valbetec.activity.more;

import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.valbetec.activity.R;
import com.valbetec.activity.util.Utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class CitySubListListener implements Response.Listener<String> {


	private final View anchorView;
	final SelectCityActivity activity;

	CitySubListListener(SelectCityActivity activity,
			View anchorView) {
		this.activity = activity;
		this.anchorView = anchorView;
	}

	@Override
	public final void onResponse(String cityListJsonString) {
		// The dialog is closed before parsing, so it also goes away when the JSON is bad.
		if (activity.loadingDialog != null) {
			activity.loadingDialog.dismiss();
		}
		Log.d("DriverSeek", "second level->"
				+ cityListJsonString);
		JSONObject allLevel;
		try {
			allLevel = new JSONObject(cityListJsonString);
			JSONArray secondLevelArray = new JSONArray(allLevel
					.getString("list"));

			TableLayout tbLayout = (TableLayout) anchorView.getParent()
					.getParent();
			int index = tbLayout.indexOfChild((View) anchorView
					.getParent());

			// The tag keeps the number of rows inserted below this item
			anchorView.setTag(secondLevelArray.length());
			if (secondLevelArray.length() == 0) {

				Utils.showToast(
						activity,
						activity.getString(R.string.no_more_city_data_found),
						activity.getWindowManager(), Toast.LENGTH_SHORT);
			} else
				for (int i = 0; i < secondLevelArray.length(); i++) {
					TextView city = new TextView(activity);
					// Only the final new row can get the last-row background, and only when the
					// anchor row is the second-to-last child. For example, index 4 in a table of 6
					// children.
					if (i == secondLevelArray.length() - 1
							&& index == tbLayout.getChildCount() - 2) {
						city.setBackgroundResource(R.drawable.bg_last_no_click);
					} else {
						city.setBackgroundResource(R.drawable.bg_item_no_click);
					}
					JSONObject temp = secondLevelArray.getJSONObject(i);
					city.setTextColor(activity.getResources().getColor(
							R.color.black_25));
					city.setGravity(Gravity.CENTER_VERTICAL);
					city.setTextSize(16.0f);
					city.setPadding(75, 0, 0, 3);
					city.setText(temp.getString("cityname"));
					city.setOnClickListener(activity.cityClickListener);
					TableRow tableRow = new TableRow(activity);
					TableRow.LayoutParams firstTextViewLP = (TableRow.LayoutParams) anchorView
							.getLayoutParams();
					TableRow.LayoutParams cityLP = new TableRow.LayoutParams(
							firstTextViewLP.width, firstTextViewLP.height);
					cityLP.setMargins(0, -2, 0, 0);
					tableRow.addView(city, cityLP);
					tableRow.setTag(temp.getInt("cityid"));
					// Row i goes to index+i+1, so rows keep response order. With the anchor at 2,
					// they land at 3, 4 and 5.
					tbLayout.addView(tableRow, index + i + 1,
							new TableLayout.LayoutParams());
				}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
