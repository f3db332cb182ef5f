/*
 * Shows a company's charging rules: a WebView holds the rule text and a TableLayout lists one row
 * per price band under a header row. onCreateView binds the widgets, sets up the WebView and
 * queues a ChargeRequest that is given this fragment and a ChargeResponseListener. The static
 * helpers showRules and showChargeStandard read the rule, rule text, standards and interval fields
 * of the fragment passed to them and write into its views. They may therefore run only after
 * onCreateView has bound those views.
 */
package com.valbetec.activity.company;

import android.os.Bundle;
import android.text.TextUtils;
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

public class CompChargeFragment extends BaseFragment {
	WebView mWebView;
	/**
	 * Compared with the rule_by_distance string to choose the distance or the time wording for the
	 * interval line.
	 */
	String mRulesType;
	String mRuleHtml;
	/**
	 * When non-null it takes precedence over mRuleHtml in showRules, and its renewal rule decides
	 * which bundled rule text is loaded.
	 */
	AddtionalRule mAddtionalRule;
	ArrayList<ChargeStandar> mChargeStandard;
	int mInterval;
	TextView mCompanyProfile;

	TextView mIntervalDesc;

	ImageView mEmptyIcon;
	TableLayout mRuleTable;
	TextView mEmptyDesc;

	int mCompanyId;

	/**
	 * Create instances here: onCreate reads the company id from the arguments, and a fragment
	 * built with the plain constructor has none.
	 */
	public static CompChargeFragment newInstance(int companyId) {
		CompChargeFragment fragment = new CompChargeFragment();
		Bundle args = new Bundle();
		args.putInt("key_companyid", companyId);
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * Loads one source into the WebView. With mAddtionalRule set, it loads the html.html template
	 * filled with a bundled text. Otherwise it loads the plain rule text, and with neither it
	 * loads nothing.
	 */
	static void showRules(CompChargeFragment fragment) {
		if (fragment.mAddtionalRule != null) {
			try {
				String html = Utils.streamToString(fragment.getActivity().getAssets().open("html.html"));
				// the html template holds an @@@ placeholder for the rule text
				String content = fragment.getString(R.string.rule_by_distance).equals(
						fragment.mAddtionalRule.getRenewalsrules())
						? html.replace("@@@",
								Utils.streamToString(fragment.getActivity().getAssets()
										.open("addtionalrule_standar_bydistance.txt")))
						: html.replace("@@@",
								Utils.streamToString(fragment.getActivity().getAssets()
										.open("addtionalrule_standar_bytime.txt")));
				fragment.mWebView.loadDataWithBaseURL("", content, "text/html", "utf-8", "");
			} catch (IOException e) {
				// On a failed asset read the WebView keeps whatever it showed before.
				e.printStackTrace();
			}
		} else if (fragment.mRuleHtml != null) {
			Log.d("DriverSeek", "company rewal->" + fragment.mRuleHtml);
			// Escaping has to come before the two replacements, or the inserted &nbsp; and <br>
			// would be escaped as well. For example "a  b\nc" becomes "a&nbsp;&nbsp;b<br>c", which
			// keeps runs of spaces and line breaks that HTML would otherwise collapse.
			fragment.mRuleHtml = TextUtils.htmlEncode(fragment.mRuleHtml);
			fragment.mRuleHtml = fragment.mRuleHtml.replace(" ", "&nbsp;");
			fragment.mRuleHtml = fragment.mRuleHtml.replace("\n", "<br>");
			fragment.mWebView.loadDataWithBaseURL("", fragment.mRuleHtml, "text/html", "utf-8", "");
		}
	}

	/**
	 * Adds one row per charge standard below the header row, or switches to the empty state when
	 * the list is null or empty.
	 */
	static void showChargeStandard(CompChargeFragment fragment) {
		if (fragment.mChargeStandard != null && fragment.mChargeStandard.size() != 0) {
			String intervalText = fragment.getString(R.string.rule_by_distance).equals(fragment.mRulesType)
					? fragment.getString(R.string.charge_interval_distance, fragment.mInterval)
					: fragment.getString(R.string.charge_interval_time, fragment.mInterval);
			fragment.mIntervalDesc.setText(intervalText);

			// every added row takes the size of the header row
			TableLayout.LayoutParams headerParams = (TableLayout.LayoutParams) fragment.mRuleTable.getChildAt(0)
					.getLayoutParams();
			LayoutInflater inflater = LayoutInflater.from(fragment.getActivity());
			for (int i = 0; i < fragment.mChargeStandard.size(); i++) {
				TableRow row = (TableRow) inflater.inflate(R.layout.charge_table_row, null);
				TextView rangeView = (TextView) row.findViewById(R.id.row_range);
				TextView priceView = (TextView) row.findViewById(R.id.row_price);
				rangeView.setText(fragment.mChargeStandard.get(i).getPricingged());
				priceView.setText(fragment.getString(R.string.price_format,
						fragment.mChargeStandard.get(i).getPricingprice()));
				// Only the final row, at index size-1, gets the closing background; with three
				// standards that is the row at index 2.
				if (i == fragment.mChargeStandard.size() - 1) {
					row.setBackgroundResource(R.drawable.table_row_last_bg);
				}
				TableLayout.LayoutParams params = new TableLayout.LayoutParams(headerParams.width,
						headerParams.height);
				// The -2 pixel top margin pulls each row 2 pixels up onto the row above.
				params.setMargins(0, -2, 0, 0);
				row.setLayoutParams(params);
				fragment.mRuleTable.addView(row);
			}
		} else {
			// Empty state: the interval line and empty icon are hidden, the description shows the
			// no-standard text and the header row loses its background.
			fragment.mIntervalDesc.setVisibility(View.GONE);
			fragment.mEmptyIcon.setVisibility(View.GONE);
			fragment.mEmptyDesc.setText(R.string.no_charge_standard);
			fragment.mRuleTable.getChildAt(0).setBackgroundResource(0);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mCompanyId = getArguments().getInt("key_companyid");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_company_charge, null);

		mCompanyProfile = (TextView) rootView.findViewById(R.id.company);

		mIntervalDesc = (TextView) rootView.findViewById(R.id.rule_interval);

		mEmptyDesc = (TextView) rootView.findViewById(R.id.empty_desc);

		mEmptyIcon = (ImageView) rootView.findViewById(R.id.empty_icon);

		mRuleTable = (TableLayout) rootView.findViewById(R.id.rules_table);

		mWebView = (WebView) rootView.findViewById(R.id.webview);
		// Not focusable and disabled, so the WebView only displays the rules and does not take
		// focus.
		mWebView.setFocusable(false);
		mWebView.setEnabled(false);
		mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		mWebView.getSettings().setSupportZoom(false);
		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.setWebViewClient(new ChargeWebViewClient(this));

		// 设置请求
		String url = "http://www.service.example:8080/amoyDriver/mbtCompanyList.do";
		// A new request is queued every time the view is created.
		ChargeRequest rl = new ChargeRequest(this, url,
				new ChargeResponseListener(this),
				new ProgressErrorListener(getActivity(), true));
		NetworkClient.addRequest(rl);
		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Relies on onCreateView having run, since mWebView is only assigned there.
		mWebView.destroy();
	}
}
