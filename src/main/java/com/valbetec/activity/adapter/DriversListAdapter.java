/*
 * Feeds a list view with driver rows and, when an ad list is present, mixes in advertisement rows.
 * getCount adds one slot per full ten drivers plus one more. getView maps each row position either
 * to a driver index (position minus position/10) or to an ad chosen in rotation. Each recycled row
 * keeps a ViewHolder in its tag, and getView switches that row between the driver and ad layouts
 * and records which entity it shows. One click listener, built in the constructor and shared by
 * every row, handles the company button and the call icon using the id or entity stored in each
 * view's tag.
 */
package com.valbetec.activity.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxStatus;
import com.androidquery.callback.BitmapAjaxCallback;
import com.valbetec.activity.R;
import com.valbetec.activity.company.CompanyDetailActivity;
import com.valbetec.activity.entities.DriverEntity;
import com.valbetec.activity.entities.TopAndIntervalAdEntity;
import com.valbetec.activity.util.Utils;
import com.valbetec.activity.view.InClineTextView;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class DriversListAdapter extends MyBaseAdapter {
	private ArrayList<DriverEntity> mData;
	private ArrayList<TopAndIntervalAdEntity> mAds;

	private int mDriverListIndex;
	private int mAdListIndex;

	private View.OnClickListener mClickListener;
	
	/**
	 * Reference time compared with each driver's record date; getView treats the difference as
	 * milliseconds and turns it into whole hours.
	 */
	private long mServerTime;
	/**
	 * Spacing for ad rows: with ads present, every position that is a nonzero multiple of 10 is an
	 * ad slot, so rows 10, 20, 30 and so on show ads.
	 */
	private final int INTERVAL_VAULE = 10;

	/**
	 * Per-row cache of child views plus the entity the row currently shows; itemType is 2 for a
	 * driver row and 1 for an ad row, so code holding a row can tell whether driver or ad is
	 * current.
	 */
	public class ViewHolder {
		DriverEntity driver;
		TopAndIntervalAdEntity ad;
		int itemType;
		ImageView ivAd;
		LinearLayout lnMiddlePart;
		FrameLayout frmHeadImg;
		ImageView ivCircle;
		ImageView ivDriver;
		ImageView ivCall;

		TextView tvName;
		TextView tvDrivingAge;
		TextView tvDistance;
		TextView tvAge;
		TextView tvPrice;
		TextView tvBornPlace;
		InClineTextView ictvRecommend;
		LinearLayout lnRatingbarContainer;
		Button btnCorpOrPersonal;

		public TopAndIntervalAdEntity getAd() {
			return ad;
		}

		public DriverEntity getDriver() {
			return driver;
		}

		public int getItemType() {
			return itemType;
		}

		/**
		 * Ad rows hide the photo, middle details and call icon; because views are recycled, every
		 * bind must call this or showEntity to undo the previous row's layout.
		 */
		void showAd() {
			frmHeadImg.setVisibility(View.GONE);
			lnMiddlePart.setVisibility(View.GONE);
			ivCall.setVisibility(View.GONE);
			ivAd.setVisibility(View.VISIBLE);
		}

		void showEntity() {
			ivAd.setVisibility(View.GONE);
			frmHeadImg.setVisibility(View.VISIBLE);
			lnMiddlePart.setVisibility(View.VISIBLE);
			ivCall.setVisibility(View.VISIBLE);
		}
	}

	public DriversListAdapter(Context context,
			ArrayList<DriverEntity> data, long serverTime, ArrayList<TopAndIntervalAdEntity> adList) {
		super(context);
		mData = data;
		mAds = adList;
		mServerTime = serverTime;
		mDriverListIndex = 0;
		mAdListIndex = 0;
		// The listener finds its target from the clicked view's id and tag, and getView refreshes
		// both tags on each bind.
		mClickListener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.btnCorpOrderOrPersonalOrder:
					try {
						// The tag is the driver's company id set in getView; ids of zero or below
						// (personal drivers) open nothing, and a tag that does not parse as an int
						// is logged and ignored.
						int companyId = Integer.parseInt(v.getTag().toString());
						if (companyId > 0) {
							Intent intent = new Intent(DriversListAdapter.this.context,
									CompanyDetailActivity.class);
							intent.putExtra(
									CompanyDetailActivity.INTENT_KEY_COMP_ID,
									companyId);
							DriversListAdapter.this.context.startActivity(intent);
						}
					} catch (NumberFormatException e) {
						e.printStackTrace();
					}
					break;
				case R.id.ivCall:
					DriverEntity driver = (DriverEntity) v.getTag();
					// The tag is the DriverEntity bound to this row; the 0 matches the value
					// OrderListAdapter passes when dialling for driver orders.
					Utils.notifyAndDial(DriversListAdapter.this.context, driver.getDriverphone(),
							driver.getDriverid(), 0,
							"LIST_TYPE_LIST");
					break;

				default:
					break;
				}
			}
		};
	}

	@Override
	public int getCount() {
		if (mData != null) {
			if (mAds == null || mAds.size() == 0) {
				return mData.size();
			} else {
				// Adds one slot for every full ten drivers plus one more. Example: 25 drivers give
				// 25 + 2 + 1 = 28 rows, with ads at positions 10, 20 and 27; with no drivers it
				// returns 1, a single ad row.
				return mData.size() + mData.size() / INTERVAL_VAULE + 1;
			}
		}
		return 0;
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself rather than an entity; the bound driver or ad is reachable
		// through the row's ViewHolder getters.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Child views are looked up once per inflated row and cached in its tag, so recycled rows
		// skip the lookups.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_driver, null);
			holder = new ViewHolder();
			holder.ivCall = (ImageView) convertView.findViewById(R.id.ivCall);
			holder.ivDriver = (ImageView) convertView
					.findViewById(R.id.ivDriver);
			holder.tvName = (TextView) convertView.findViewById(R.id.tvDriverName);
			holder.tvDistance = (TextView) convertView
					.findViewById(R.id.tvDistance);
			holder.tvPrice = (TextView) convertView.findViewById(R.id.tvPrice);
			holder.tvDrivingAge = (TextView) convertView
					.findViewById(R.id.tvDrivingAge);
			holder.tvBornPlace = (TextView) convertView
					.findViewById(R.id.tvBornPlace);
			holder.tvAge = (TextView) convertView.findViewById(R.id.tvAge);
			holder.ivCircle = (ImageView) convertView
					.findViewById(R.id.ivCircle);
			holder.ictvRecommend = (InClineTextView) convertView
					.findViewById(R.id.ictvRecommend);
			holder.lnRatingbarContainer = (LinearLayout) convertView
					.findViewById(R.id.lnRatingbarContainer);
			holder.btnCorpOrPersonal = (Button) convertView
					.findViewById(R.id.btnCorpOrderOrPersonalOrder);
			holder.ivAd = (ImageView) convertView.findViewById(R.id.ivAd);
			holder.lnMiddlePart = (LinearLayout) convertView
					.findViewById(R.id.lnMiddlePart);
			holder.frmHeadImg = (FrameLayout) convertView
					.findViewById(R.id.frmHeadImg);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		AQuery aq = new AQuery(convertView);
		// A driver row when there are no ads, or when the position is 0 or not a multiple of 10
		// and the shifted index still falls inside mData; otherwise an ad row. Example with 25
		// drivers and ads: position 26 maps to 26 - 2 = 24, a driver, but position 27 maps to 25,
		// past the end, so it becomes an ad.
		if (mAds == null || mAds.size() == 0 || ((position == 0)
				|| (position % INTERVAL_VAULE != 0))
				&& (position - position / INTERVAL_VAULE < mData.size())) { // 显示
																			// driver
			if (mAds != null && mAds.size() != 0) {
				// Subtracts the ad slots above this position: position 11 has one ad above it (at
				// 10), so it shows driver 10.
				holder.driver = mData.get(position - position / INTERVAL_VAULE);
			} else {
				holder.driver = mData.get(position);
			}
			holder.showEntity();
			holder.tvName.setText(holder.driver.getDrivername());
			DecimalFormat df = new DecimalFormat("#.0");
			double distance = holder.driver.getLength();
			// Values above 1 are shown in km with one decimal (2.36 becomes 2.4km); 1 and below
			// become whole metres by truncation (0.4567 becomes 456m).
			if (distance > 1.0) {
				holder.tvDistance
						.setText(context.getString(R.string.tv_distance,
								df.format(distance) + "km"));
			} else {
				holder.tvDistance
						.setText(context.getString(R.string.tv_distance,
								(int) (distance * 1000) + "m"));
			}
			holder.tvPrice.setText(context.getString(R.string.tv_price,
					(int) holder.driver.getRenewalsstar()));
			holder.tvDrivingAge.setText(context.getString(R.string.tv_driving_age,
					holder.driver.getDriverexperience()));
			holder.tvBornPlace.setText(context.getString(R.string.tv_born_place,
					holder.driver.getDriverhometown()));
			holder.tvAge.setText(context.getString(R.string.tv_age, holder.driver .getDriverage()));
			long timeDiff = mServerTime - holder.driver.getRecorddate();
			// Integer division drops partial hours, so 5,400,000 ms (1.5 h) counts as 1; a result
			// within the driver's record threshold gives the green circle and shows the recommend
			// label.
			timeDiff = timeDiff / 1000 / 60 / 60;
			// 设置圆圈
			if (timeDiff <= holder.driver.getRecordguize()) {
				holder.ivCircle.setImageResource(R.drawable.btn_circle_green);
				holder.ictvRecommend.setVisibility(View.VISIBLE);
			} else {
				holder.ivCircle.setImageResource(R.drawable.btn_circle_dark);
				holder.ictvRecommend.setVisibility(View.GONE);
			}
			// 公司司机显示企业订单并标记为VIP，否则显示个人订单
			if (holder.driver.getCompanyid() > 0) {
				holder.btnCorpOrPersonal
						.setText(R.string.btn_corp_order);
				holder.driver.setIsVip(DriverEntity.VIP);
			} else {
				holder.btnCorpOrPersonal.setText(R.string.btn_personal_order);
				holder.driver.setIsVip(DriverEntity.COMMON);
			}
			// The company id tag feeds the shared click listener, which opens the company page
			// only for ids above zero.
			holder.btnCorpOrPersonal.setTag(holder.driver.getCompanyid());
			holder.btnCorpOrPersonal.setOnClickListener(mClickListener);
			holder.ivCall.setOnClickListener(mClickListener);
			holder.ivCall.setTag(holder.driver);
			// 设置5角星星
			holder.lnRatingbarContainer.removeAllViews();
			Utils.inflateRatingView(holder.driver.getOcmrank(), mInflater,
					holder.lnRatingbarContainer);

			// 下载头像
			aq.id(holder.ivDriver).image(
					"http://www.service.example:8080/" + holder.driver.getDriverhead(),
					true, true, 0, R.drawable.icon_def_user_btn,
					new BitmapAjaxCallback() {
						protected void callback(String url, ImageView iv,
								Bitmap image, AjaxStatus status) {
							iv.setImageBitmap(image);
							super.callback(url, iv, image, status);
						}
					});
			holder.itemType = 2;
		} else {// 显示ads
			if (mAds != null && mAds.size() > 0) {
				holder.itemType = 1;
				holder.showAd();
				// Ads rotate by slot number: position 10 is slot 1 and 20 is slot 2, so with two
				// ads they alternate 1, 0, 1; because position 0 is always a driver row, ad 0
				// first appears at slot 2.
				holder.ad = mAds.get((position / INTERVAL_VAULE) % mAds.size());
				// download ad
				aq.id(holder.ivAd).image(
						"http://www.service.example:8080/" + holder.ad.getAdImgPath(),
						true, true, 0, R.drawable.ic_default_ads, new BitmapAjaxCallback() {
							protected void callback(String url, ImageView iv,
									Bitmap image, AjaxStatus status) {
								iv.setImageBitmap(image);
								super.callback(url, iv, image, status);
							}
						});
			}
		}

		return convertView;
	}

}
