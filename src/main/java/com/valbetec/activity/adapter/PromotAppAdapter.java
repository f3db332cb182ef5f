/*
 * Binds a list of promoted-app entries to rows that each show a name and an image fetched from a
 * server. getCount returns zero for a null list and otherwise the list size. getView inflates
 * promotion_ad_content only when no recycled view is passed in; otherwise it reuses the ViewHolder
 * stored in that view's tag, so findViewById runs once per inflated row.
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
import com.valbetec.activity.entities.PromotAppEntity;

import java.util.ArrayList;

public class PromotAppAdapter extends MyBaseAdapter {
	private ArrayList<PromotAppEntity> mData;

	public PromotAppAdapter(Context context,ArrayList<PromotAppEntity> data) {
		super(context);
		mData = data;
	}

	@Override
	public int getCount() {
		return mData==null?0:mData.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder vh=null;
		if(convertView==null){
			convertView=mInflater.inflate(R.layout.promotion_ad_content, null);
			vh=new ViewHolder();
			vh.tvDescription=(TextView) convertView.findViewById(R.id.content);
			vh.ivAdContent=(ImageView) convertView.findViewById(R.id.iv_ad_content);
			convertView.setTag(vh);
		}else{
			vh=(ViewHolder) convertView.getTag();
		}
		// Positions map one-to-one onto the list. The row text comes from getModelname, and the
		// image path comes from getMobileexpand, which is appended to a fixed server base address.
		final PromotAppEntity ppEntity=mData.get(position);
		vh.tvDescription.setText(ppEntity.getModelname());
		AQuery ai=new AQuery(convertView);
		String url="http://www.adserver.example:8080/"+ppEntity.getMobileexpand();
		// The AQuery arguments skip the memory cache, use the file cache, set no target width and
		// fall back to default_head. The callback lets super run first and then puts the bitmap on
		// the view directly.
		ai.id(vh.ivAdContent).image(url, false, true, 0, R.drawable.default_head, new BitmapAjaxCallback(){
			@Override
			protected void callback(String url, ImageView iv, Bitmap bm,AjaxStatus status) {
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
