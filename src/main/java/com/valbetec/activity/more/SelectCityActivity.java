/*
 * Shows a two-level city picker. onCreate queues a first-level request whose response comes back
 * to onResponse here. onResponse inflates one table per first-level key and fills it with that
 * key's cities. Every row shares one CityClickListener. That listener either loads and inserts
 * second-level rows or calls resetToLevel to store a chosen id and close. loadingDialog and
 * cityClickListener are package-visible so the helper classes reuse them.
 */
package com.valbetec.activity.more;

import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.valbetec.activity.R;
import com.valbetec.activity.app.BaseActivity;
import com.valbetec.activity.network.NetworkClient;
import com.valbetec.activity.network.ProgressErrorListener;
import com.valbetec.activity.util.Utils;
import com.valbetec.activity.view.LoadingDialog;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SelectCityActivity extends BaseActivity implements
		Response.Listener<String> {

	private TextView cityTextView;
	private Button backButton;
	private ScrollView cityScrollView;

	LoadingDialog loadingDialog;

	CityClickListener cityClickListener;

	/**
	 * Clears the cached province, city and district data, stores the id, and sets every flag to
	 * true. It then shows a hint and closes, since onBackPressed only calls finish.
	 */
	final void resetToLevel(int cityId) {
		app.provinceData = null;
		app.cityData = null;
		app.districtData = null;
		app.cityId = cityId;
		for (int i = 0; i < app.flags.length; i++)
			app.flags[i] = true;
		showToastRes(R.string.select_a_city, Toast.LENGTH_SHORT);
		onBackPressed();
	}

	@Override
	protected final void setListeners() {
		firstButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
	}

	@Override
	public final void onResponse(String cityListJsonString) {
		Log.d("DriverSeek", "city list->" + cityListJsonString);
		if (loadingDialog != null)
			loadingDialog.dismiss();

		LinearLayout cityListLinearLayout = (LinearLayout) cityScrollView
				.getChildAt(0);
		try {
			// The "list" value must itself parse as a JSON object that maps each first-level name
			// to an array of city names.
			JSONObject allLevel = new JSONObject(cityListJsonString);
			JSONObject firstLevelMap = new JSONObject(
					allLevel.getString("list"));
			Iterator<?> it = firstLevelMap.keys();
			// Created once and shared by every row, including the second-level rows added later.
			if (cityClickListener == null)
				cityClickListener = new CityClickListener(this);
			while (it.hasNext()) {
				String c = it.next().toString();
				TableLayout cityItem = (TableLayout) this.getLayoutInflater()
						.inflate(R.layout.city_item, null);
				TableRow firstCityTableRow = (TableRow) cityItem.getChildAt(0);
				TextView firstCityTextView = (TextView) firstCityTableRow
						.findViewById(R.id.city_first_TextView);
				firstCityTextView.setText(c);

				JSONArray jsonArray = firstLevelMap.getJSONArray(c);
				for (int i = 0; i < jsonArray.length(); i++) {
					TextView city = new TextView(this);
					// For a key with three cities, index 2 gets the last-row background, and 0 and
					// 1 get the item background.
					if (i == jsonArray.length() - 1) {
						city.setBackgroundResource(R.drawable.bg_last_no_click);
					} else {
						city.setBackgroundResource(R.drawable.bg_item_no_click);
					}
					city.setTextColor(getResources()
							.getColor(R.color.black_25));
					city.setGravity(Gravity.CENTER_VERTICAL);
					city.setTextSize(16.0f);
					city.setPadding(25, 0, 0, 3);
					city.setText(jsonArray.getString(i));
					city.setOnClickListener(cityClickListener);
					TableRow tableRow = new TableRow(this);
					TableRow.LayoutParams firstTextViewLP = (TableRow.LayoutParams) firstCityTextView
							.getLayoutParams();
					TableRow.LayoutParams cityLP = new TableRow.LayoutParams(
							firstTextViewLP.width, firstTextViewLP.height);
					cityLP.setMargins(0, -2, 0, 0);
					tableRow.addView(city, cityLP);
					// These rows carry no tag, so tapping one loads the second level for its name.
					cityItem.addView(tableRow, new TableLayout.LayoutParams());
				}
				cityListLinearLayout.addView(cityItem);
			}
		} catch (JSONException e) {
			// A malformed part stops the loop. Tables already added stay on screen, the rest are
			// dropped, and a server error toast appears.
			e.printStackTrace();
			showToastRes(R.string.server_error, Toast.LENGTH_SHORT);
		}
	}

	@Override
	protected final void findViews() {
		super.findViews();
		cityTextView = (TextView) findViewById(R.id.user_data_cityTextView);
		backButton = (Button) findViewById(R.id.backButton);
		cityScrollView = (ScrollView) findViewById(R.id.city_scrollView);
		if (Utils.isEmpty(app.cityName))
			cityTextView.setText(R.string.no_city_selected);
		else
			cityTextView.setText(app.cityName);
	}

	@Override
	protected final void initViews() {
		titleText.setText(getString(R.string.city_select_title));
	}

	@Override
	protected final void loadData() {
		secondButton.setVisibility(View.GONE);
		firstButton.setVisibility(View.VISIBLE);
		firstButton.setBackgroundResource(R.drawable.bg_back_btn);
		firstButton.setText(R.string.back);

	}

	@Override
	public void onBackPressed() {
		this.finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backButton:
			// When cityLevel is not rootLevel, it resets to the root level, which also closes the
			// screen. Otherwise it just closes.
			if (app.cityLevel != app.rootLevel)
				resetToLevel(app.rootLevel);
			else
				onBackPressed();
			break;
		case R.id.first_btn: {
			this.finish();
		}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate, so it is already in place while the base class
		// runs.
		setContentView(R.layout.city_select);
		super.onCreate(savedInstanceState);
		if (loadingDialog == null)
			loadingDialog = new LoadingDialog(this);
		loadingDialog.setMessage(R.string.get_citylist_waiting);
		loadingDialog.show();
		NetworkClient.addRequest(new CityListRequest(SelectCityActivity.this,
				"http://www.citylist.example:8080/amoyDriver/mbtgetCitylist.do",
				SelectCityActivity.this,
				new ProgressErrorListener(SelectCityActivity.this,
						loadingDialog)));
	}
}
