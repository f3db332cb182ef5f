/*
 * Lays out promotion ads two per list row and opens a detail screen when either ad is tapped.
 * getCount halves the ad count, rounding up, and getView maps row n to ads 2n and 2n+1, hiding the
 * right cell when the count is odd. Each cell carries its ad as its view tag. One shared click
 * listener, built in the constructor, reads that tag and starts PromotionThirdActivity with the ad
 * under the "ad" extra. Summary text is trimmed in place on the entity before display.
 */
package com.valbetec.activity.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxStatus;
import com.androidquery.callback.BitmapAjaxCallback;
import com.valbetec.activity.R;
import com.valbetec.activity.entities.PromotionNormAdEntity;
import com.valbetec.activity.promotion.PromotionThirdActivity;

import java.util.ArrayList;

public class PromotionResAdapter extends MyBaseAdapter {
	private ArrayList<PromotionNormAdEntity>mData;
	private View.OnClickListener myClickListener;
	public PromotionResAdapter(Context context,ArrayList<PromotionNormAdEntity>data) {
		super(context);
		mData=data;
		// One listener serves every cell. It relies on getView having set the cell's tag to its
		// PromotionNormAdEntity before any click arrives.
		myClickListener=new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				Intent intent=new Intent(PromotionResAdapter.this.context, PromotionThirdActivity.class);
				PromotionNormAdEntity promotionEntity=(PromotionNormAdEntity)view.getTag();
				// putExtra accepts the entity only as Serializable or Parcelable, so the entity
				// type must remain one of those.
				intent.putExtra("ad", promotionEntity);
				PromotionResAdapter.this.context.startActivity(intent);
			}
		};
	}
	/**
	 * Example: 5 ads give 5/2+1 = 3 rows, 4 ads give 2 rows, and a null list gives 0.
	 */
	@Override
	public int getCount() {
		// two ads per row
		return mData==null?0:(mData.size()%2==0?mData.size()/2:mData.size()/2+1);
	}

	@Override
	public Object getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder vh=null;
		if(convertView==null){
			convertView=mInflater.inflate(R.layout.promotion_res_list_item, null);
			vh=new ViewHolder();
			vh.resLeft=(LinearLayout) convertView.findViewById(R.id.res_left);
			vh.resRight=(LinearLayout) convertView.findViewById(R.id.res_right);
			// Both halves use the same child ids, so each half's views are looked up inside its
			// own container rather than across the whole row.
			vh.initLeftView();
			vh.initRightView();
			convertView.setTag(vh);
		}else{
			vh=(ViewHolder) convertView.getTag();
		}
		AQuery ai=new AQuery(convertView);
		// In a 5-ad list, row 2 reads index 4 for the left cell. Index 5 fails the inner check, so
		// that row's right cell is hidden.
		if(position*2<mData.size()){
			final PromotionNormAdEntity promotionNormAdEntity=mData.get(position*2);
			vh.tvNameLeft.setText(promotionNormAdEntity.getAdname());
			// drop a trailing line break before showing the summary
			if(promotionNormAdEntity.getAdSummary().endsWith("</br>")){
				// Cuts the five characters of one trailing "</br>" and writes the result back onto
				// the entity, so later binds start from the trimmed text. For example,
				// "Tel</br>Price</br>" becomes "Tel</br>Price" and displays as "Tel", a newline,
				// then "Price".
				promotionNormAdEntity.setAdSummary(promotionNormAdEntity.getAdSummary().substring(0, promotionNormAdEntity.getAdSummary().length()-5));
			}
			vh.tvPerPriceOrTelLeft.setText(promotionNormAdEntity.getAdSummary().replace("</br>", "\n"));
			String leftAdSummary=promotionNormAdEntity.getAdSummary();
			String url="http://www.adserver.example:8080/"+promotionNormAdEntity.getAdImgPath();
			// Unlike the other promotion adapters, both the memory and the file cache are enabled
			// here, and default_head is the fallback image.
			ai.id(vh.ivLeft).image(url, true, true, 0, R.drawable.default_head, new BitmapAjaxCallback(){
				@Override
				protected void callback(String url, ImageView iv, Bitmap bm,AjaxStatus status) {
					super.callback(url, iv, bm, status);
					iv.setImageBitmap(bm);
				}
			});
			Log.d("DriverSeek", "ddd->"+leftAdSummary);
			// The shared listener reads this tag. It is reset on every bind so that a recycled
			// cell opens the ad it now shows.
			vh.resLeft.setTag(promotionNormAdEntity);
			vh.resLeft.setOnClickListener(myClickListener);
			if(position*2+1<mData.size()){
				PromotionNormAdEntity promotionNormAdEntity2=mData.get(position*2+1);
				vh.resRight.setVisibility(View.VISIBLE);
				vh.tvNameRight.setText(promotionNormAdEntity2.getAdname());
				if(promotionNormAdEntity2.getAdSummary().endsWith("</br>")){
					promotionNormAdEntity2.setAdSummary(promotionNormAdEntity2.getAdSummary().substring(0, promotionNormAdEntity2.getAdSummary().length()-5));
				}
				vh.tvPerPriceOrTelRight.setText(promotionNormAdEntity2.getAdSummary().replace("</br>", "\n"));
				String rightAdSummary=promotionNormAdEntity2.getAdSummary();
				Log.d("DriverSeek", "ddd->"+rightAdSummary);
				String url2="http://www.adserver.example:8080/"+promotionNormAdEntity2.getAdImgPath();
				ai.id(vh.ivRight).image(url2, true, true, 0, R.drawable.default_head, new BitmapAjaxCallback(){
					@Override
					protected void callback(String url, ImageView iv, Bitmap bm,AjaxStatus status) {
						super.callback(url, iv, bm, status);
						iv.setImageBitmap(bm);
					}
				});
				vh.resRight.setTag(promotionNormAdEntity2);
				vh.resRight.setOnClickListener(myClickListener);
			}else{
				// INVISIBLE rather than GONE keeps the empty half's space, so the lone left cell
				// on the last row keeps its width.
				vh.resRight.setVisibility(View.INVISIBLE);
			}
		}
		
		return convertView;
	}

	/**
	 * Holds the views of both halves. initLeftView and initRightView must run after resLeft and
	 * resRight are assigned, because they search inside those containers.
	 */
	public class ViewHolder{
		LinearLayout resLeft;
		LinearLayout resRight;
		ImageView ivLeft;
		ImageView ivRight;
		TextView tvPerPriceOrTelLeft;
		TextView tvPerPriceOrTelRight;
		TextView tvNameLeft;
		TextView tvNameRight;
		
		TextView tvWhatLeft;
		TextView tvWhatRight;
		ProgressBar pgbLeft;
		ProgressBar pgbRight;
		
		public void initLeftView(){
			ivLeft=(ImageView) resLeft.findViewById(R.id.res_logo);
			tvNameLeft=(TextView) resLeft.findViewById(R.id.res_name);
			tvPerPriceOrTelLeft=(TextView) resLeft.findViewById(R.id.summary);
			tvWhatLeft=(TextView) resLeft.findViewById(R.id.res_atr);
		}
		public void initRightView(){
			ivRight=(ImageView) resRight.findViewById(R.id.res_logo);
			tvNameRight=(TextView) resRight.findViewById(R.id.res_name);
			tvPerPriceOrTelRight=(TextView) resRight.findViewById(R.id.summary);
			tvWhatRight=(TextView) resRight.findViewById(R.id.res_atr);
		}
	}
}
