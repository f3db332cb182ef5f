/*
 * Shows one driver's charge rules: a table of charge standards and a web view with an additional
 * rule. onCreateView inflates the layout, sets up the web view and queues a request to the charges
 * endpoint. The request, its response listener and the web client all receive this fragment. The
 * two static helpers read the fields standards, ruleType, totalCount, additionalRule and
 * companyRule, so those fields must be filled before either helper runs. loadAdditionalRule fills
 * the web view, and showChargeStandards builds the table rows.
 */
package com.valbetec.activity.driver;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.valbetec.activity.R;
import com.valbetec.activity.app.BaseFragment;
import com.valbetec.activity.entities.AddtionalRule;
import com.valbetec.activity.entities.ChargeStandar;
import com.valbetec.activity.network.NetworkClient;
import com.valbetec.activity.network.ProgressErrorListener;
import com.valbetec.activity.util.Utils;

import java.io.IOException;
import java.util.ArrayList;

public class DriverChargeFragment extends BaseFragment {

	WebView webView;
	TextView priceTitle;
	TextView emptyText;
	ImageView emptyIcon;
	TableLayout ruleTable;

	ArrayList<ChargeStandar> standards;// 费用标准列表
	AddtionalRule additionalRule;
	String companyRule;
	String ruleType;

	/**
	 * -1 when the fragment has no arguments.
	 */
	int driverId;// 司机标识
	int totalCount;

	public static DriverChargeFragment newInstance(int driverId) {
		DriverChargeFragment fragment = new DriverChargeFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("key_driverid", driverId);
		fragment.setArguments(bundle);
		return fragment;
	}

	// 按附加规则类型加载本地模板，否则显示公司规则
	static void loadAdditionalRule(DriverChargeFragment fragment) {
		// additionalRule takes precedence over companyRule; when both are null the web view is
		// left untouched.
		if (fragment.additionalRule != null) {
			try {
				String template = Utils.streamToString(fragment.getActivity()
						.getAssets().open("html.html"));
				// If the renewal rule equals the charge_by_distance string, the by-distance text
				// replaces the "@@@" marker in the template. Any other value, null included, gets
				// the by-time text.
				String html = fragment.getString(R.string.charge_by_distance)
						.equals(fragment.additionalRule.getRenewalsrules())
						? template.replace("@@@", Utils.streamToString(fragment
								.getActivity().getAssets()
								.open("addtionalrule_standar_bydistance.txt")))
						: template.replace("@@@", Utils.streamToString(fragment
								.getActivity().getAssets()
								.open("addtionalrule_standar_bytime.txt")));
				fragment.webView.loadDataWithBaseURL("", html, "text/html",
						"utf-8", "");
			} catch (IOException e) {
				e.printStackTrace();
			}
		} else if (fragment.companyRule != null) {
			Log.d("DriverSeek", "company rewal->" + fragment.companyRule);
			fragment.webView.loadDataWithBaseURL("", fragment.companyRule,
					"text/html", "utf-8", "");
		}
	}

	// 将费用标准逐行填入表格，无数据时显示提示
	static void showChargeStandards(DriverChargeFragment fragment) {
		// A null or empty list takes the else branch and shows the empty message instead of a
		// table.
		if (fragment.standards != null && fragment.standards.size() != 0) {
			// ruleType chooses the title format in the same way, and totalCount is inserted into
			// the chosen string.
			String title = fragment.getString(R.string.charge_by_distance)
					.equals(fragment.ruleType)
					? fragment.getString(R.string.price_title_by_distance,
							fragment.totalCount)
					: fragment.getString(R.string.price_title_by_time,
							fragment.totalCount);
			fragment.priceTitle.setText(title);
			// Child 0 is the header row; its width and height are copied to every new row. The
			// cast requires TableLayout params on it.
			TableLayout.LayoutParams headerParams = (TableLayout.LayoutParams) fragment.ruleTable
					.getChildAt(0).getLayoutParams();
			LayoutInflater inflater = LayoutInflater.from(fragment
					.getActivity());
			for (int i = 0; i < fragment.standards.size(); i++) {
				TableRow row = (TableRow) inflater.inflate(
						R.layout.item_charge_row, null);
				TextView timeText = (TextView) row
						.findViewById(R.id.charge_time);
				TextView priceText = (TextView) row
						.findViewById(R.id.charge_price);
				timeText.setText(fragment.standards.get(i).getPricingged());
				priceText.setText(fragment.getString(R.string.price_format,
						fragment.standards.get(i).getPricingprice()));
				// Only the final row gets the bottom background; for a list of 3 that is index 2.
				if (i == fragment.standards.size() - 1) {
					row.setBackgroundResource(R.drawable.table_row_bottom_bg);
				}
				TableLayout.LayoutParams params = new TableLayout.LayoutParams(
						headerParams.width, headerParams.height);
				// The negative top margin makes each row overlap the one above by 2 pixels.
				params.setMargins(0, -2, 0, 0);
				row.setLayoutParams(params);
				// Rows are appended after the existing ones, so a second call would add every row
				// again.
				fragment.ruleTable.addView(row);
			}
		} else {
			fragment.priceTitle.setVisibility(View.GONE);
			fragment.emptyIcon.setVisibility(View.GONE);
			fragment.emptyText.setText(R.string.no_charge_standard);
			// Background resource 0 clears the header row's background in the empty state.
			fragment.ruleTable.getChildAt(0).setBackgroundResource(0);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		driverId = getArguments() != null ? getArguments()
				.getInt("key_driverid") : -1;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The root is inflated again on every call, so each new view also queues a new request
		// below.
		rootView = inflater.inflate(R.layout.fragment_charge, null);
		webView = (WebView) rootView.findViewById(R.id.additional_rule);
		priceTitle = (TextView) rootView
				.findViewById(R.id.driver_detail_price_title);
		emptyText = (TextView) rootView
				.findViewById(R.id.driver_detail_empty_text);// 提示文本
		emptyIcon = (ImageView) rootView
				.findViewById(R.id.driver_detail_empty_icon);// 提示图标
		ruleTable = (TableLayout) rootView.findViewById(R.id.rule_table);
		// The web view is not focusable and is disabled, so it only displays the rule text.
		webView.setFocusable(false);
		webView.setEnabled(false);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setSupportZoom(false);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new DriverChargeWebClient(this));
		NetworkClient.addRequest(new DriverChargeRequest(this,
				"http://www.chauffeur.example:8080/amoyDriver/mbtCharges.do",
				new DriverChargeResponseListener(this),
				new ProgressErrorListener(getActivity(), true)));
		return rootView;
	}

}
