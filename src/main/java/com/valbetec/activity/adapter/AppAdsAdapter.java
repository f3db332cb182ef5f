/*
 * Fills a list of app promotion ads, each row showing the ad name and an image loaded by AQuery.
 * Rows are inflated from the layout inherited through MyBaseAdapter and recycled with a ViewHolder
 * kept in the row's tag. A null list shows no rows.
 */
package com.valbetec.activity.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxStatus;
import com.androidquery.callback.BitmapAjaxCallback;
import com.valbetec.activity.R;
import com.valbetec.activity.entities.PromotionNormAdEntity;

import java.util.ArrayList;

/**
 * 该Adapter用于显示应用推广广告列表
 */
public class AppAdsAdapter extends MyBaseAdapter {

	private ArrayList<PromotionNormAdEntity> mData;
	public AppAdsAdapter(Context context,ArrayList<PromotionNormAdEntity> data) {
		super(context);
		this.mData = data;
	}

	@Override
	public int getCount() {
		return mData == null?0:mData.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position, not the entity. Callers must index the data themselves.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder vh = null;
		// A new row is inflated only when there is no recycled one. Its child views are looked up
		// once and kept in the tag.
		if(convertView==null){
			convertView = mInflater.inflate(R.layout.item_appads, null);
			vh = new ViewHolder();
			vh.tvDescription = (TextView) convertView.findViewById(R.id.tv_app_ads_description);
			vh.ivAdContent = (ImageView) convertView.findViewById(R.id.iv_ad_app_content);
			convertView.setTag(vh);
		}else{
			vh = (ViewHolder) convertView.getTag();
		}
		PromotionNormAdEntity ad = mData.get(position);
		vh.tvDescription.setText(ad.getAdname());
		// The memory cache is off and the file cache on, and default_ads is the fallback drawable.
		// The callback sets the bitmap again after the default handling.
		new AQuery(convertView).id(vh.ivAdContent).image("http://www.server.example:8080/"+ad.getAdImgPath(),false,true,0,R.drawable.default_ads,new BitmapAjaxCallback(){
			@Override
			protected void callback(String url, ImageView iv, Bitmap bm,
					AjaxStatus status) {
				super.callback(url, iv, bm, status);
				iv.setImageBitmap(bm);
			}
		});
		return convertView;
	}

	class ViewHolder{
		TextView tvDescription;
		ImageView ivAdContent;
	}
}
