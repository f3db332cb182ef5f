/*
 * Lists companies with an ad row slotted in every ten positions when ads exist. getCount and
 * getView share one mapping from list position to company or ad, and both must change together.
 * Each recycled row holds both layouts. ViewHolder.showCompany or showAd switches which parts are
 * visible before data is bound. The phone icon's tag carries its company so the shared click
 * listener can dial it.
 */
package com.valbetec.activity.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxStatus;
import com.androidquery.callback.BitmapAjaxCallback;
import com.valbetec.activity.R;
import com.valbetec.activity.entities.CompanyEntity;
import com.valbetec.activity.entities.TopAndIntervalAdEntity;
import com.valbetec.activity.util.Utils;
import com.valbetec.activity.view.InClineTextView;

import java.util.ArrayList;

/**
 * 公司列表适配器
 */
public class CompanyListAdapter extends MyBaseAdapter{
	/**
	 * Spacing of ad rows. Positions 10, 20, 30 and so on become ads.
	 */
	private final int INTERVAL_VAULE = 10;//每隔10个间隔一个广告
	private ArrayList<CompanyEntity> mData;
	private ArrayList<TopAndIntervalAdEntity> mAds;
	private AQuery aq;
	/**
	 * One listener is shared by all rows. It reads the company from the clicked view's tag, which
	 * getView sets on every bind.
	 */
	private View.OnClickListener mClickListener;
	public CompanyListAdapter(final Context context,ArrayList<CompanyEntity> data,ArrayList<TopAndIntervalAdEntity> ads) {

		super(context);
		this.mData = data;
		this.mAds = ads;
		this.mClickListener = new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				CompanyEntity ent = (CompanyEntity) v.getTag();
				Utils.notifyAndDial(context,ent.getCompanyphon(),ent.getCompanyid(),1,"LIST_TYPE_LIST");
			}
		};
	}

	@Override
	public int getCount() {
		if(mData == null){
			return 0;
		}else{
			int count = mData.size() ;
			// Adds one ad per full ten companies plus one extra row. For example, 25 companies
			// give 25 + 2 + 1 = 28 rows.
			if(mAds!=null&&mAds.size() != 0){
				count += mData.size() / INTERVAL_VAULE + 1;
			}
			return count;
		}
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
		ViewHolder vh = null;
		if(convertView==null){
			convertView = mInflater.inflate(R.layout.item_list_company, null);
			vh = new ViewHolder();
			vh.ivMakePhoneCall = (ImageView) convertView.findViewById(R.id.iv_make_phone_call);
			vh.tvAddr = (TextView) convertView.findViewById(R.id.tv_company_address);
			vh.tvBasicPrice = (TextView) convertView.findViewById(R.id.tv_basic_price);
			vh.tvCompanyName = (TextView) convertView.findViewById(R.id.tv_company_name_list);
			vh.tvTel = (TextView) convertView.findViewById(R.id.tv_company_tel);
			vh.ivCompanyImg = (ImageView) convertView.findViewById(R.id.iv_company_logo);
			vh.ictvRecommed = (InClineTextView) convertView.findViewById(R.id.ict_recommed);
			vh.lnRatingbarContainer = (LinearLayout) convertView.findViewById(R.id.rbar_container);
			vh.ivAd = (ImageView) convertView.findViewById(R.id.iv_ad_content);
			vh.frmCompanyLogo = (FrameLayout) convertView.findViewById(R.id.frm_company_logo);
			vh.lnMidPart = (LinearLayout) convertView.findViewById(R.id.ln_mid_part);
			
			convertView.setTag(vh);
		}else{
			vh = (ViewHolder) convertView.getTag();
		}
		// A row shows a company unless it is a nonzero multiple of ten or its mapped company index
		// runs past the data. For 25 companies, positions 10 and 20 are ads, and position 27 maps
		// to 27 - 2 = 25, which is past the end, so it becomes a trailing ad.
		if(mAds == null || mAds.size() == 0|| ((position == 0 || position % INTERVAL_VAULE != 0)&&(position-position/INTERVAL_VAULE < mData.size()))){//显示company
			// 2 marks a company row and 1 an ad row, as read by getItemType.
			vh.itemType = 2;
			vh.showCompany();
			//设置具体数据
			if(mAds!=null&& mAds.size()!=0){//显示了广告
				// Removes the ad slots before this position. Position 15 becomes company 15 - 1 =
				// 14.
				vh.company = mData.get(position - position / INTERVAL_VAULE);
			}else{//没有显示广告
				vh.company = mData.get(position);
			}
			vh.ivMakePhoneCall.setTag(vh.company);
			vh.ivMakePhoneCall.setOnClickListener(mClickListener);
			vh.tvAddr.setText(context.getString(R.string.company_address,vh.company.getCompanyaddress()));
			vh.tvBasicPrice.setText(context.getString(R.string.basic_price,vh.company.getRenewalsstar()));
			vh.tvCompanyName.setText(vh.company.getCompanyname());
			vh.tvTel.setText(context.getString(R.string.company_tel,vh.company.getCompanyphon()));
			
			// A fresh AQuery is bound to this row. The ad branch reuses it when it exists.
			aq = new AQuery(convertView);
			aq.id(vh.ivCompanyImg).image("http://www.server.example:8080/"+vh.company.getCompanylogo(),true,true,60,R.drawable.ic_driver_icon );
			// Cleared first because a recycled row still holds the previous company's rating
			// views.
			vh.lnRatingbarContainer.removeAllViews();
			Utils.inflateRatingView((int)(vh.company.getOcmrank()),mInflater,vh.lnRatingbarContainer);
			
			if("VIP_IS".equals(vh.company.getCompanyVip())){//是vip
				vh.ictvRecommed.setVisibility(View.VISIBLE);
			}else{
				// INVISIBLE rather than GONE keeps the badge's space, so row layout doesn't shift
				// between VIP and other companies.
				vh.ictvRecommed.setVisibility(View.INVISIBLE);
			}
		}else{//显示ad
			vh.itemType = 1;
			vh.showAd();
			if(mAds!=null &&mAds.size() > 0){
				// Ads repeat in turn by slot number. With 3 ads, position 10 uses ad 1, 20 uses ad
				// 2 and 30 uses ad 0.
				vh.ad = mAds.get((position / INTERVAL_VAULE) % mAds.size());
				if(aq == null){
					aq = new AQuery(convertView);
				}
				aq.id(vh.ivAd).image("http://www.server.example:8080/"+vh.ad.getAdImgPath(),true,true,0,R.drawable.default_ads,new BitmapAjaxCallback(){
					@Override
					protected void callback(String url, ImageView iv, Bitmap bm,
							AjaxStatus status) {
						iv.setImageBitmap(bm);
						super.callback(url, iv, bm, status);
					}
				});
			}
		}

		return convertView;
	}
	/**
	 * @Description: 该viewHolder用于复用item，共用部分，根据数据不同，分别显示company内容，或是ad内容
	 */
	public class ViewHolder{
		int itemType;//用来判断当前item展示的是广告还是company
		ImageView ivAd;
		TopAndIntervalAdEntity ad;//当前为ad_type时需要的广告数据
		CompanyEntity company;//当前为company_type时需要的company数据
		ImageView ivCompanyImg;//company的logo
		TextView tvCompanyName;//company名称
		TextView tvTel;//company的电话
		TextView tvBasicPrice;//起步价
		TextView tvAddr;//company的地址
		LinearLayout lnRatingbarContainer;//评分显示区域
		InClineTextView ictvRecommed;//仅当为VIP的时候显示
		ImageView ivMakePhoneCall;//点击后拨打电话
		
		FrameLayout frmCompanyLogo;
		LinearLayout lnMidPart;
		public ViewHolder(){
			
		}
		public TopAndIntervalAdEntity getAd() {
			return ad;
		}
		public CompanyEntity getCompany() {
			return company;
		}
		public int getItemType() {
			return this.itemType;
		}
		/**
		 * @Description: 将该ViewItem中降至为了显示广告类型数据
		 */
		public void showAd(){
			// Hides every company part so a recycled company row shows only the ad image.
			lnMidPart.setVisibility(View.GONE);
			frmCompanyLogo.setVisibility(View.GONE);
			ivMakePhoneCall.setVisibility(View.GONE);
			ivAd.setVisibility(View.VISIBLE);
		}
		/**
		 * @Description: 将该ViewItem中降至为了显示company类型数据
		 */
		public void showCompany(){
			// Reverses showAd. This is needed because the row may have been used for an ad before.
			lnMidPart.setVisibility(View.VISIBLE);
			frmCompanyLogo.setVisibility(View.VISIBLE);
			ivMakePhoneCall.setVisibility(View.VISIBLE);
			ivAd.setVisibility(View.GONE);
		}
	}
	
}
