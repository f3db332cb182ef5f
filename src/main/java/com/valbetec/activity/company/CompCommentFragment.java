/*
 * Loads a company's comments, sorts them by rank into best, normal and bad groups, and shows the
 * four groups (all first) as counted tabs over a ViewPager of CompCmtsPageFragment pages. Tabs and
 * pager stay in step through one path: a tab click sets the pager item, the pager calls
 * onPageSelected, and that calls selectFilter. selectFilter restyles the old and new tab and
 * records currentFilter. Positions 0 to 3 mean all, best, normal and bad in onClick, in
 * onPageSelected and in the page list built by onResponse.
 */
package com.valbetec.activity.company;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.valbetec.activity.R;
import com.valbetec.activity.adapter.CompComtsPagerAdapter;
import com.valbetec.activity.app.BaseActivity;
import com.valbetec.activity.app.BaseFragment;
import com.valbetec.activity.entities.CommentEntity;
import com.valbetec.activity.network.NetworkClient;
import com.valbetec.activity.network.ProgressErrorListener;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class CompCommentFragment extends BaseFragment implements
		ViewPager.OnPageChangeListener, View.OnClickListener, com.android.volley.Response.Listener<String> {
	private ArrayList<CompCmtsPageFragment> pages;

	private ArrayList<CommentEntity> allComments;
	private ArrayList<CommentEntity> bestComments;
	private ArrayList<CommentEntity> normalComments;
	private ArrayList<CommentEntity> badComments;

	/**
	 * The tab currently styled as selected; selectFilter compares against it and then updates it.
	 */
	private CommentFilter currentFilter;
	private TextView allCount;
	private TextView bestCount;
	private TextView normalCount;
	private TextView badCount;
	private TextView allLabel;
	private TextView bestLabel;
	private TextView normalLabel;
	private TextView badLabel;

	private RelativeLayout allTab;
	private RelativeLayout bestTab;
	private RelativeLayout normalTab;
	private RelativeLayout badTab;

	private ViewPager pager;
	int companyId;

	public static CompCommentFragment newInstance(int companyId) {
		CompCommentFragment fragment = new CompCommentFragment();
		Bundle args = new Bundle();
		args.putInt("key_companyid", companyId);
		fragment.setArguments(args);

		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (getArguments() != null)
			companyId = getArguments().getInt("key_companyid");

		// The lists start empty so the later clear calls never see null.
		allComments = new ArrayList<CommentEntity>();
		bestComments = new ArrayList<CommentEntity>();
		normalComments = new ArrayList<CommentEntity>();
		badComments = new ArrayList<CommentEntity>();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_company_comment, null);
		// Reset on each new view, so the first selectFilter call restyles relative to ALL.
		currentFilter = CommentFilter.ALL;

		allLabel = (TextView) rootView.findViewById(R.id.all);
		allCount = (TextView) rootView.findViewById(R.id.all_count);

		bestLabel = (TextView) rootView.findViewById(R.id.best);
		bestCount = (TextView) rootView.findViewById(R.id.best_count);

		normalLabel = (TextView) rootView.findViewById(R.id.normal);
		normalCount = (TextView) rootView.findViewById(R.id.normal_count);

		badLabel = (TextView) rootView.findViewById(R.id.bad);
		badCount = (TextView) rootView.findViewById(R.id.bad_count);

		allTab = (RelativeLayout) rootView.findViewById(R.id.tab_all);
		bestTab = (RelativeLayout) rootView.findViewById(R.id.tab_best);
		normalTab = (RelativeLayout) rootView.findViewById(R.id.tab_normal);
		badTab = (RelativeLayout) rootView.findViewById(R.id.tab_bad);

		pager = (ViewPager) rootView.findViewById(R.id.viewpager);

		String url = "http://www.service.example:8080/amoyDriver/mbtCompanyList.do";

		// This fragment is the response listener, so the result arrives in onResponse.
		CommentRequest rl = new CommentRequest(this, url, this,
				new ProgressErrorListener(getActivity(), true));
		NetworkClient.addRequest(rl);

		allTab.setOnClickListener(this);
		bestTab.setOnClickListener(this);
		normalTab.setOnClickListener(this);
		badTab.setOnClickListener(this);

		pager.setOnPageChangeListener(this);

		// Goes through onClick to setCurrentItem(0). Any resulting selectFilter(ALL) call returns
		// at once, because currentFilter is already ALL.
		allTab.performClick();

		return rootView;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		// Positions outside 0 to 3 are ignored.
		switch (position) {
		case 0:
			selectFilter(CommentFilter.ALL);
			break;
		case 1:
			selectFilter(CommentFilter.BEST);
			break;
		case 2:
			selectFilter(CommentFilter.NORMAL);
			break;
		case 3:
			selectFilter(CommentFilter.BAD);
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		// Only moves the pager; the tab styling follows from onPageSelected.
		switch (v.getId()) {
		case R.id.tab_all:
			pager.setCurrentItem(0);
			break;
		case R.id.tab_best:
			pager.setCurrentItem(1);
			break;
		case R.id.tab_normal:
			pager.setCurrentItem(2);
			break;
		case R.id.tab_bad:
			pager.setCurrentItem(3);
			break;

		default:
			break;
		}
	}

	/**
	 * Restyles in two steps. First the previous tab loses its background and gets the gray label
	 * and the filter_pressed_color count. Then the new tab gets tab_selector and
	 * filter_normal_color for both texts. Going from ALL to BAD, for example, resets the all tab
	 * and highlights the bad tab. Choosing the current filter again returns early and leaves the
	 * styling as it is.
	 */
	private void selectFilter(CommentFilter filter) {
		if (filter == currentFilter) {
			return;
		}

		switch (currentFilter) {
		case ALL:
			allTab.setBackgroundResource(0);
			allLabel.setTextColor(getResources().getColor(R.color.gray_label));
			allCount.setTextColor(getResources().getColor(
					R.color.filter_pressed_color));
			break;
		case BEST:
			bestTab.setBackgroundResource(0);
			bestLabel
					.setTextColor(getResources().getColor(R.color.gray_label));
			bestCount.setTextColor(getResources().getColor(
					R.color.filter_pressed_color));
			break;
		case NORMAL:
			normalTab.setBackgroundResource(0);
			normalLabel.setTextColor(getResources()
					.getColor(R.color.gray_label));
			normalCount.setTextColor(getResources().getColor(
					R.color.filter_pressed_color));
			break;
		case BAD:
			badTab.setBackgroundResource(0);
			badLabel.setTextColor(getResources().getColor(R.color.gray_label));
			badCount.setTextColor(getResources().getColor(
					R.color.filter_pressed_color));
			break;
		default:
			break;
		}

		switch (filter) {
		case ALL:
			allTab.setBackgroundResource(R.drawable.tab_selector);
			allLabel.setTextColor(getResources().getColor(
					R.color.filter_normal_color));
			allCount.setTextColor(getResources().getColor(
					R.color.filter_normal_color));
			break;
		case BEST:
			bestTab.setBackgroundResource(R.drawable.tab_selector);
			bestLabel.setTextColor(getResources().getColor(
					R.color.filter_normal_color));
			bestCount.setTextColor(getResources().getColor(
					R.color.filter_normal_color));
			break;
		case NORMAL:
			normalTab.setBackgroundResource(R.drawable.tab_selector);
			normalLabel.setTextColor(getResources().getColor(
					R.color.filter_normal_color));
			normalCount.setTextColor(getResources().getColor(
					R.color.filter_normal_color));
			break;
		case BAD:
			badTab.setBackgroundResource(R.drawable.tab_selector);
			badLabel.setTextColor(getResources().getColor(
					R.color.filter_normal_color));
			badCount.setTextColor(getResources().getColor(
					R.color.filter_normal_color));
			break;
		default:
			break;
		}

		// Recorded last, since the first switch needs the old value.
		currentFilter = filter;
	}

	@Override
	public final void onResponse(String strResponse) {

		Log.d("DriverSeek", "response-->" + strResponse);

		// A response that arrives after the fragment has left its activity is dropped.
		if (getActivity() == null)
			return;

		try {
			JSONObject obj = new JSONObject(strResponse);
			// When the key flag is false nothing changes. A missing flag or list throws
			// JSONException and ends in the error toast.
			if (obj.getBoolean("key")) {
				Gson gson = new Gson();
				allComments = gson.fromJson(obj.getString("list"),
						new CommentListType(this).getType());

				// An empty or null list shows the error toast and returns. allComments has already
				// been replaced by then, but the counts and pages stay as before.
				if (allComments == null || allComments.size() == 0) {
					((BaseActivity) getActivity()).showToastRes(
							R.string.error_msg_response, Toast.LENGTH_SHORT);
					return;
				}

				// Cleared before refilling so that a repeated response does not add the same
				// comments twice.
				bestComments.clear();
				normalComments.clear();
				badComments.clear();

				// rank 0 is a normal comment, above 0 good, below 0 bad
				for (int i = 0; i < allComments.size(); i++) {
					CommentEntity e = allComments.get(i);

					// Ranks 2, 0, -1 and 0 give best 1, normal 2 and bad 1, with 4 in all.
					if (e.getOcmrank() == 0)
						normalComments.add(e);
					else if (e.getOcmrank() > 0)
						bestComments.add(e);
					else
						badComments.add(e);
				}

				allCount.setText("" + allComments.size());
				bestCount.setText("" + bestComments.size());
				normalCount.setText("" + normalComments.size());
				badCount.setText("" + badComments.size());

				// The page order has to match positions 0 to 3 as used by onClick and
				// onPageSelected.
				pages = new ArrayList<CompCmtsPageFragment>();
				pages.add(CompCmtsPageFragment.newInstance(allComments));
				pages.add(CompCmtsPageFragment.newInstance(bestComments));
				pages.add(CompCmtsPageFragment.newInstance(normalComments));
				pages.add(CompCmtsPageFragment.newInstance(badComments));

				// The child fragment manager is used because the pages live inside this fragment.
				CompComtsPagerAdapter adapter = new CompComtsPagerAdapter(
						getChildFragmentManager(), pages);

				pager.setAdapter(adapter);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			((BaseActivity) getActivity()).showToastRes(
					R.string.error_msg_response, Toast.LENGTH_SHORT);
		}
	}
}
