package com.valbetec.activity.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * 公司评论页（全部、好评、中评、差评）的adapter
 */
public class CompComtsPagerAdapter extends FragmentPagerAdapter {

	private ArrayList<? extends Fragment> mFragments;

	public CompComtsPagerAdapter(FragmentManager fm, ArrayList<? extends Fragment> fragments) {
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
