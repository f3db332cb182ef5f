package com.valbetec.activity.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.valbetec.activity.driver.BaseFragmentCmtList;

import java.util.ArrayList;

/**
 * 司机评论页（全部、好评、中评、差评）的adapter
 */
public class DriverComtsPagerAdapter extends FragmentPagerAdapter {

	private ArrayList<BaseFragmentCmtList> mFragments;

	public DriverComtsPagerAdapter(FragmentManager fm, ArrayList<BaseFragmentCmtList> fragments) {
		super(fm);
		this.mFragments = fragments;
	}

	@Override
	public int getCount() {
		return mFragments == null ? 0 : mFragments.size();
	}

	@Override
	public Fragment getItem(int position) {
		return mFragments.get(position);
	}
}
