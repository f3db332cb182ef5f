package com.valbetec.activity.adapter;

import android.support.v4.app.FragmentManager;

import com.valbetec.activity.driver.BaseFragmentCmtList;

import java.util.ArrayList;

/**
 * 司机评论页（全部、好评、中评、差评）的adapter
 */
public class DriverComtsPagerAdapter extends CompComtsPagerAdapter {

	public DriverComtsPagerAdapter(FragmentManager fm, ArrayList<BaseFragmentCmtList> fragments) {
		super(fm, fragments);
	}
}
