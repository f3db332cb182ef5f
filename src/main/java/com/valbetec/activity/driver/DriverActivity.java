/*
 * Drives the driver search screen: one container holds a list fragment and a map fragment, and the
 * second title button toggles between them. Each fragment is created and added on first use, then
 * only shown or hidden, so each keeps its state. isShowingMap records which one is visible and
 * decides what the next click shows. onCreate starts it false and simulates a click so the map
 * appears first. The container's bottom margin follows the ad banner through onAdClicked and
 * onAdClosed.
 */
package com.valbetec.activity.driver;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.valbetec.activity.R;
import com.valbetec.activity.app.LevelOneRootActivity;
import com.valbetec.activity.callbacks.CountCallback;

/**
 * 
 * 司机搜索界面
 * 
 */
public class DriverActivity extends LevelOneRootActivity implements
		CountCallback {

	/**
	 * false means the list is showing or nothing is shown yet, so the next toggle click shows the
	 * map.
	 */
	private boolean isShowingMap;// 标识当前是否显示的是地图视图
	private FrameLayout container;
	private FragmentManager fragmentManager;
	private DriverSeekListFragment listFragment;
	private DriverSeekMapFragment mapFragment;

	@Override
	protected final void setListeners() {
		super.setListeners();
		firstButton.setOnClickListener(this);
		secondButton.setOnClickListener(this);
	}

	@Override
	protected final void findViews() {
		super.findViews();
		// The button names the view the next click switches to; after onCreate's simulated click
		// the map is showing and the label reads list.
		secondButton.setBackgroundResource(R.drawable.toggle_list);
		secondButton.setText(R.string.list);
		secondButton.setVisibility(View.VISIBLE);
		container = (FrameLayout) findViewById(R.id.container);
	}

	@Override
	protected final void loadData() {
		secondButton.setVisibility(View.VISIBLE);
	}

	@Override
	protected final void initViews() {
		titleText.setText(getString(R.string.driver));
	}

	@Override
	public final void onCount(int size) {
	}

	@Override
	protected void onResume() {
		super.onResume();
		refreshBottomAd();
	}

	@Override
	public final void onAdClosed() {
		// The cast requires the container to sit in a RelativeLayout; any other parent throws
		// ClassCastException.
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) container
				.getLayoutParams();
		params.bottomMargin = 0;
		container.setLayoutParams(params);
	}

	@Override
	public final void onAdClicked(View adView) {
		if (adView != null) {
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) container
					.getLayoutParams();
			// Reserves the ad's measured height under the container so the banner does not cover
			// the fragments; an unmeasured ad gives 0.
			params.bottomMargin = adView.getMeasuredHeight();
			container.setLayoutParams(params);
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		FragmentTransaction transaction;
		switch (view.getId()) {
		case R.id.first_btn:
			sendBroadcast(new Intent("showslidingmenu_action"));
			break;
		case R.id.second_btn:
			// fragmentManager must already be set, which onCreate does just before its simulated
			// click.
			transaction = fragmentManager.beginTransaction();
			if (isShowingMap) {// 显示List视图
				if (listFragment == null) {
					listFragment = new DriverSeekListFragment();
					// Only the first switch adds the fragment; later switches only show it, so at
					// most one instance of each exists.
					transaction.add(R.id.container, listFragment);
				} else {
					transaction.show(listFragment);
				}
				if (mapFragment != null) {
					transaction.hide(mapFragment);
				}
				isShowingMap = false;
				secondButton.setBackgroundResource(R.drawable.toggle_map);
				secondButton.setText(R.string.map);
			} else {// 显示地图视图
				if (mapFragment == null) {
					mapFragment = new DriverSeekMapFragment();
					transaction.add(R.id.container, mapFragment);
				} else {
					transaction.show(mapFragment);
				}
				if (listFragment != null) {
					transaction.hide(listFragment);
				}
				isShowingMap = true;
				secondButton.setBackgroundResource(R.drawable.toggle_list);
				secondButton.setText(R.string.list);
			}
			// The show and hide steps are committed together, so both fragments change in one
			// transaction.
			transaction.commit();
			break;
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The layout is set before the base class onCreate runs, and the views are used only after
		// it.
		setContentView(R.layout.activity_driver);
		super.onCreate(savedInstanceState);
		fragmentManager = getSupportFragmentManager();
		isShowingMap = false;
		// With isShowingMap false, this click takes the map branch and adds the map fragment.
		secondButton.performClick();// 初始为显示地图视图，所以初始为false
		sendBroadcast(new Intent("ACTION_CHECKUPDATE"));
		refreshBottomAd();
		// 延迟发送打开侧边抽屉的广播
		Intent intent = new Intent();
		intent.setAction("openddrawer_action");
		Handler handler = new Handler();
		// The drawer broadcast goes out 300 ms after onCreate, through a Runnable given this
		// activity and the intent.
		handler.postDelayed(new ActivityBroadcaster(this, intent), 300);
	}

}
