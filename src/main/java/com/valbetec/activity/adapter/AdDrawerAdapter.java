/*
 * Shows one full-size ad image per page of a ViewPager, built from the ad list passed in. Each
 * page's ImageView is created on first use, loaded through AQuery, tagged with its
 * TopAndIntervalAdEntity and kept in list so later visits reuse it. Tapping a page opens
 * AdvertiseActivity with that entity and type 2. Pages removed by destroyItem stay in the cache.
 */
package com.valbetec.activity.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.androidquery.AQuery;
import com.valbetec.activity.ad.AdvertiseActivity;
import com.valbetec.activity.entities.TopAndIntervalAdEntity;

import java.util.ArrayList;
import java.util.List;

public class AdDrawerAdapter extends PagerAdapter {

	/**
	 * Used both to build the ImageViews and to start AdvertiseActivity.
	 */
	Context context;
	/**
	 * Cache of created pages. An index equals a page position only when positions are first
	 * created in increasing order, because new views are always appended.
	 */
	private List<ImageView> list;
	private ArrayList<TopAndIntervalAdEntity> mData;
	private MyOnclickListener mListener;
	public AdDrawerAdapter(Context context,ArrayList<TopAndIntervalAdEntity> data) {
		super();
		this.context = context;
		this.mData = data;
		list=new ArrayList<ImageView>();
		this.mListener = new MyOnclickListener();
	}
	/**
	 * Reads the ad back from the view's tag, so a view must be tagged before this listener fires.
	 */
	private class MyOnclickListener implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			Intent intent = new Intent(context, AdvertiseActivity.class);
			intent.putExtra("key_intent_ad", (TopAndIntervalAdEntity)(v.getTag()));
			intent.putExtra("key_intent_type", 2);
			context.startActivity(intent);
		}
		
	}
	@Override
	public void destroyItem(View container, int position, Object object) {
		// Only detaches the view from the pager. It stays in list, so instantiateItem can reattach
		// the same object.
		if (list!=null&&position<list.size()) {
			((ViewPager)container).removeView(list.get(position));
			
		}
		
	}

	@Override
	public int getCount() {
		return mData!=null?mData.size():0;
	}

	@Override
	public Object instantiateItem(View container, int position) {
		ImageView imageView = null;
		// Positions already cached are reused without reloading the image.
		if(position<list.size()){
			imageView=list.get(position);
		}else{
			imageView=new ImageView(context);
			imageView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			imageView.setOnClickListener(new View.OnClickListener() {
                
                @Override
                public void onClick(View v) {
                   System.out.println("intent to detail");
                }
            });
			// The server path is prefixed to the ad's relative image path.
			new AQuery(context).id(imageView).image("http://www.server.example:8080/" + mData.get(position).getAdImgPath());
			imageView.setTag(mData.get(position));
			imageView.setOnClickListener(mListener);
			list.add(imageView);
		}
		((ViewPager) container).addView(imageView);
		return imageView;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		Log.d("k", "isViewFromObject");
		// instantiateItem returns the ImageView itself as the page key, so an identity check is
		// enough.
		return view == object;
	}

	
}
