/*
 * Loads a driver's comments with one request and shows them in a four-page ViewPager: all, best,
 * normal and bad, each page a BaseFragmentCmtList. onResponse parses the reply, sorts comments
 * into groups by the sign of their rank, builds the pages and writes each group's count into its
 * tab. A tab click only moves the pager. The highlight changes when the pager reports a page
 * selection and calls switchTab, which uses currentTab to restyle the old and new tab.
 */
package com.valbetec.activity.driver;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.valbetec.activity.R;
import com.valbetec.activity.adapter.DriverComtsPagerAdapter;
import com.valbetec.activity.app.BaseFragment;
import com.valbetec.activity.entities.CommentEntity;
import com.valbetec.activity.network.NetworkClient;
import com.valbetec.activity.network.ProgressErrorListener;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class DriverCommentFragment extends BaseFragment implements
		ViewPager.OnPageChangeListener, View.OnClickListener,
		Response.Listener<String> {

	/**
	 * -1 when the fragment has no arguments.
	 */
	int driverId;

	private TextView allLabel;
	private TextView allCount;
	private TextView bestLabel;
	private TextView bestCount;
	private TextView normalLabel;
	private TextView normalCount;
	private TextView badLabel;
	private TextView badCount;

	private RelativeLayout allTab;
	private RelativeLayout bestTab;
	private RelativeLayout normalTab;
	private RelativeLayout badTab;

	private ViewPager pager;

	/**
	 * Set to ALL in onCreateView; switchTab reads it to know which tab to reset.
	 */
	private CommentFilter currentTab;
	private ArrayList<BaseFragmentCmtList> fragments;// 评论列表Fragment集合

	// 评论列表
	private ArrayList<CommentEntity> allComments;// 全部评论
	private ArrayList<CommentEntity> bestComments;// 好评
	private ArrayList<CommentEntity> normalComments;// 中评
	private ArrayList<CommentEntity> badComments;// 差评

	private RelativeLayout loadingLayout;

	public static DriverCommentFragment newInstance(int id) {
		DriverCommentFragment fragment = new DriverCommentFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("key_driverid", id);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		driverId = getArguments() != null ? getArguments()
				.getInt("key_driverid") : -1;
		// The three group lists must exist before onResponse clears them; allComments is replaced
		// by the parsed list.
		allComments = new ArrayList<CommentEntity>();
		bestComments = new ArrayList<CommentEntity>();
		normalComments = new ArrayList<CommentEntity>();
		badComments = new ArrayList<CommentEntity>();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_comment, null);
		currentTab = CommentFilter.ALL;
		View root = rootView;
		// 评论切换标签
		allLabel = (TextView) root.findViewById(R.id.all_label);
		allCount = (TextView) root.findViewById(R.id.all_count);
		bestLabel = (TextView) root.findViewById(R.id.best_label);
		bestCount = (TextView) root.findViewById(R.id.best_count);
		normalLabel = (TextView) root.findViewById(R.id.normal_label);
		normalCount = (TextView) root.findViewById(R.id.normal_count);
		badLabel = (TextView) root.findViewById(R.id.bad_label);
		badCount = (TextView) root.findViewById(R.id.bad_count);
		allTab = (RelativeLayout) root.findViewById(R.id.all_tab);
		bestTab = (RelativeLayout) root.findViewById(R.id.best_tab);
		normalTab = (RelativeLayout) root.findViewById(R.id.normal_tab);
		badTab = (RelativeLayout) root.findViewById(R.id.bad_tab);
		loadingLayout = (RelativeLayout) root.findViewById(R.id.loading_layout);
		pager = (ViewPager) root.findViewById(R.id.comment_pager);
		// 设置监听
		allTab.setOnClickListener(this);
		bestTab.setOnClickListener(this);
		normalTab.setOnClickListener(this);
		badTab.setOnClickListener(this);
		pager.setOnPageChangeListener(this);
		NetworkClient.addRequest(new DriverCommentRequest(this,
				"http://www.chauffeur.example:8080/amoyDriver/mbtCharges.do",
				this, new ProgressErrorListener(getActivity(), loadingLayout)));
		return rootView;
	}

	// 不同标签页之间的切换
	private void switchTab(CommentFilter tab) {
		// Picking the tab already current changes nothing. Otherwise the old tab gets no
		// background, a red label and a gray count, and the new tab gets the red background and
		// white text.
		if (tab != currentTab) {
			switch (currentTab) {
			case ALL:
				allTab.setBackgroundResource(0);
				allLabel.setTextColor(getResources()
						.getColor(R.color.custom_red));
				allCount.setTextColor(getResources().getColor(R.color.gray));
				break;
			case BEST:
				bestTab.setBackgroundResource(0);
				bestLabel.setTextColor(getResources()
						.getColor(R.color.custom_red));
				bestCount.setTextColor(getResources().getColor(R.color.gray));
				break;
			case NORMAL:
				normalTab.setBackgroundResource(0);
				normalLabel.setTextColor(getResources().getColor(
						R.color.custom_red));
				normalCount
						.setTextColor(getResources().getColor(R.color.gray));
				break;
			case BAD:
				badTab.setBackgroundResource(0);
				badLabel.setTextColor(getResources()
						.getColor(R.color.custom_red));
				badCount.setTextColor(getResources().getColor(R.color.gray));
				break;
			default:
				break;
			}
			switch (tab) {
			case ALL:
				allTab.setBackgroundResource(R.drawable.red_bg_center);
				allLabel.setTextColor(getResources().getColor(R.color.white));
				allCount.setTextColor(getResources().getColor(R.color.white));
				break;
			case BEST:
				bestTab.setBackgroundResource(R.drawable.red_bg_center);
				bestLabel.setTextColor(getResources().getColor(R.color.white));
				bestCount.setTextColor(getResources().getColor(R.color.white));
				break;
			case NORMAL:
				normalTab.setBackgroundResource(R.drawable.red_bg_center);
				normalLabel
						.setTextColor(getResources().getColor(R.color.white));
				normalCount.setTextColor(getResources()
						.getColor(R.color.white));
				break;
			case BAD:
				badTab.setBackgroundResource(R.drawable.red_bg_center);
				badLabel.setTextColor(getResources().getColor(R.color.white));
				badCount.setTextColor(getResources().getColor(R.color.white));
				break;
			default:
				break;
			}
			currentTab = tab;
		}
	}

	// 根据请求返回的信息初始化界面数据等相关事宜
	@Override
	public final void onResponse(String res) {
		// The loading view is hidden for every reply, including failures and parse errors.
		loadingLayout.setVisibility(View.GONE);
		try {
			JSONObject json = new JSONObject(res);
			// A missing or non-boolean "key" throws JSONException, which is only logged below.
			boolean key = json.getBoolean("key");
			if (key) {// 信息读取是否成功
				// getString returns the JSON text of "list", which Gson then parses with the
				// element type from CommentListType.
				allComments = new Gson().fromJson(json.getString("list"),
						new CommentListType(this).getType());
				// An empty list shows a toast and returns early, leaving the pager without pages
				// and the counts unchanged. The cast requires the host to be DriverDetailActivity.
				if (allComments.size() == 0) {// 评论总数
					((DriverDetailActivity) getActivity()).showToastRes(
							R.string.empty_tip, Toast.LENGTH_SHORT);
					return;
				} else {
					// Clearing keeps a repeated response from duplicating comments in the groups.
					bestComments.clear();
					normalComments.clear();
					badComments.clear();
					for (int i = 0; i < allComments.size(); i++) {
						CommentEntity e = allComments.get(i);
						// The sign of the rank picks the group: ranks 3, 0 and -2 go to best,
						// normal and bad. The three group sizes therefore add up to the total.
						if (e.getOcmrank() == 0) {
							normalComments.add(e);
						} else if (e.getOcmrank() > 0) {
							this.bestComments.add(e);
						} else {
							badComments.add(e);
						}
					}
					// Page order 0 all, 1 best, 2 normal, 3 bad must match the indices used in
					// onClick and onPageSelected.
					fragments = new ArrayList<BaseFragmentCmtList>();
					fragments.add(BaseFragmentCmtList
							.newInstance(allComments));
					fragments.add(BaseFragmentCmtList.newInstance(bestComments));
					fragments
							.add(BaseFragmentCmtList.newInstance(normalComments));
					fragments.add(BaseFragmentCmtList.newInstance(badComments));
					DriverComtsPagerAdapter adapter = new DriverComtsPagerAdapter(
							getChildFragmentManager(), fragments);
					pager.setAdapter(adapter);
					// currentTab is already ALL, so landing on page 0 needs no restyling.
					pager.setCurrentItem(0);
					allCount.setText(allComments.size() + "");
					badCount.setText(badComments.size() + "");
					bestCount.setText(bestComments.size() + "");
					normalCount.setText(normalComments.size() + "");
				}
			} else {
				((DriverDetailActivity) getActivity()).showToast(
						json.getString("msg"), Toast.LENGTH_SHORT);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// The log runs after both the success and failure branches, but the empty-list early
		// return skips it.
		Log.d("DriverSeek", "response-->" + res);
	}

	// 标签切换事件
	@Override
	public void onClick(View v) {
		// Before a successful response the pager has no adapter, so these calls have no pages to
		// move to.
		switch (v.getId()) {
		case R.id.all_tab:
			pager.setCurrentItem(0);// 设置当前页为第一页
			break;
		case R.id.best_tab:
			pager.setCurrentItem(1);// 设置当前页为第二页
			break;
		case R.id.normal_tab:
			pager.setCurrentItem(2);// 设置当前页为第三页
			break;
		case R.id.bad_tab:
			pager.setCurrentItem(3);// 设置当前页为第四页
			break;
		default:
			break;
		}
	}

	// 页面切换事件
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		// Only positions 0 to 3 exist; any other position leaves the tabs as they are.
		switch (position) {
		case 0:
			switchTab(CommentFilter.ALL);// 进入全部评论页
			break;
		case 1:
			switchTab(CommentFilter.BEST);// 进入优评页
			break;
		case 2:
			switchTab(CommentFilter.NORMAL);// 进入中评页
			break;
		case 3:
			switchTab(CommentFilter.BAD);// 进入差评页
			break;
		default:
			break;
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

}
