/*
 * Handles taps on city entries in SelectCityActivity, where each entry also works as an
 * expand/collapse toggle. A view's tag holds how many rows were inserted below its row. If the tag
 * is set, those rows are removed and the tag is cleared. Otherwise, a city id tag on the parent
 * row means the city is chosen, and its name is saved on app. With no id, a loading dialog opens
 * and a second-level request is queued. CitySubListListener then inserts the child rows.
 */
package com.valbetec.activity.more;

import android.util.Log;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TextView;

import com.valbetec.activity.R;
import com.valbetec.activity.network.NetworkClient;
import com.valbetec.activity.network.ProgressErrorListener;
import com.valbetec.activity.view.LoadingDialog;

final class CityClickListener implements View.OnClickListener {

	final SelectCityActivity activity;

	CityClickListener(SelectCityActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		Object tag = v.getTag();
		if (tag != null) {
			// Already expanded: remove the rows inserted below this item
			Log.d("DriverSeek",
					"childnumber-->" + tag.toString());
			int cnumber = Integer.parseInt(tag.toString());
			TableLayout tb = (TableLayout) v.getParent().getParent();
			int selfIndex = tb.indexOfChild((View) v.getParent());
			// For example, tag "3" on a row at index 2 removes children 3, 4 and 5.
			tb.removeViews(selfIndex + 1, cnumber);
			v.setTag(null);
		} else {
			Log.d("DriverSeek", "child item clicked-->");

			Object cid = ((View) v.getParent()).getTag();
			if (cid != null) {
				activity.app.cityName = ((TextView) v).getText().toString();
				activity.resetToLevel(Integer.parseInt(cid.toString()));
			} else {
				// No city id yet: load the second level for this item
				if (activity.loadingDialog == null)
					activity.loadingDialog = new LoadingDialog(activity);
				activity.loadingDialog
						.setMessage(R.string.get_citylist_waiting_second_level);
				activity.loadingDialog.show();
				NetworkClient.addRequest(new CitySubListRequest(activity,
						"http://www.citylist.example:8080/amoyDriver/mbtgetCitylist.do",
						new CitySubListListener(activity, v),
						new ProgressErrorListener(activity,
								activity.loadingDialog), v));
			}
		}
	}
}
