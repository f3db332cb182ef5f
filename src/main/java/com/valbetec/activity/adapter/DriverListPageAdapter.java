/*
 * Pages through a caller-built list of DriverListPageFragment ranking views and titles each page
 * from four fixed string resources. getItem hands back the existing fragments, and the pager
 * manages their lifecycle through the fragment manager it was given. With no fragment list, the
 * adapter reports zero pages.
 */
package com.valbetec.activity.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.valbetec.activity.R;
import com.valbetec.activity.driver.DriverListPageFragment;

import java.util.ArrayList;

/**
 * 显示排行榜界面的adapter
 */
public class DriverListPageAdapter extends FragmentPagerAdapter {

	//各排序方式对应的页面标题
	private static final int[] CONTENT = new int[] { 
		R.string.driver_rank_type1 ,
		R.string.driver_rank_type2 ,
		R.string.driver_rank_type3 ,
		R.string.driver_rank_type4};

    private ArrayList<DriverListPageFragment> mFragments;
    private Context mCtx;
    /**
     * Leaves the fragment list and context null, so getCount is 0.
     */
    public DriverListPageAdapter(FragmentManager fm) {
        super(fm);
    }
    
    public DriverListPageAdapter(FragmentManager fm,ArrayList<DriverListPageFragment> fs,Context ctx) {
        super(fm);
        this.mFragments = fs;
        this.mCtx = ctx;
    }
    public DriverListPageAdapter(FragmentManager fm,ArrayList<DriverListPageFragment> fs,Context ctx,Fragment frg) {
    	// Ignores fm and uses frg's child fragment manager, so the pages can live inside another
    	// fragment.
    	super(frg.getChildFragmentManager());
    	this.mFragments = fs;
    	this.mCtx = ctx;
    }

    @Override
    public int getCount() {
        return mFragments == null?0:(mFragments.size());
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the prebuilt fragment and relies on getCount to keep position in range.
        return mFragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Because position is below getCount, the modulo leaves it as is, so page i gets the i-th
        // title.
        return mCtx.getString(CONTENT[position % getCount()]);
    }

}
