/*
 * Feeds a list view with the user's orders and, when an ad list is present, puts an advertisement
 * row every ten positions, using the same position arithmetic as the driver list. getView binds
 * either an order, laid out for a driver or a company by its type, or an ad chosen in rotation. It
 * tags the call and edit icons with the bound OrderEntity. Two listeners built in the constructor
 * read that tag: one dials the order's phone number, and the other opens the comment screen or a
 * detail page. The edit listener casts the context to MyDriverActivity in both branches, so the
 * adapter must be created with that activity.
 */
package com.valbetec.activity.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxStatus;
import com.androidquery.callback.BitmapAjaxCallback;
import com.valbetec.activity.R;
import com.valbetec.activity.company.CompanyDetailActivity;
import com.valbetec.activity.driver.DriverDetailActivity;
import com.valbetec.activity.entities.OrderEntity;
import com.valbetec.activity.entities.TopAndIntervalAdEntity;
import com.valbetec.activity.mydriver.MyDriverActivity;
import com.valbetec.activity.mydriver.OrderComtActivity;
import com.valbetec.activity.util.Utils;

import java.util.ArrayList;

public class OrderListAdapter extends MyBaseAdapter {
	private ArrayList<OrderEntity> mData;
	private ArrayList<TopAndIntervalAdEntity> mAds;

	private View.OnClickListener mClickListenerCall;
	private View.OnClickListener mClickListenerCompanyEdit;
	/**
	 * With ads present, every position that is a nonzero multiple of 10 becomes an ad slot.
	 */
	private final int INTERVAL_VAULE = 10;

	/**
	 * itemType is set by showAd (1) and showOrder (2), so code holding a row can tell whether its
	 * order or ad is current.
	 */
	public class ViewHolder {
		int itemType;
		ImageView ivAd;
		LinearLayout lnOrder;

		ImageView ivCircle;
		ImageView ivDriver;
		ImageView ivCall;
		ImageView ivEdit;

		TextView tvName; // driver name/公司名
		TextView tvDrivingAge;
		TextView tvPrice;
		TextView tvTel; // 电话号码
		TextView tvAppointment;
		RelativeLayout llRatingbar;
		RelativeLayout lnRatingbarContainer1;

		OrderEntity order;
		TopAndIntervalAdEntity ad;

		public TopAndIntervalAdEntity getAd() {
			return ad;
		}

		public int getItemType() {
			return itemType;
		}

		public OrderEntity getOrder() {
			return order;
		}

		public void showAd() {
			itemType = 1;
			lnOrder.setVisibility(View.GONE);
			ivAd.setVisibility(View.VISIBLE);
		}

		public void showOrder() {
			itemType = 2;
			lnOrder.setVisibility(View.VISIBLE);
			ivAd.setVisibility(View.GONE);
		}
	}

	public OrderListAdapter(Context context,
			ArrayList<OrderEntity> data, ArrayList<TopAndIntervalAdEntity> adList) {
		super(context);
		this.mData = data;
		mAds = adList;

		mClickListenerCall = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Maps the order type to the dial flag: company orders send 1, and driver orders
				// or any other type send 0, together with the order's phone number and service id.
				OrderEntity entity = (OrderEntity) v.getTag();
				int type = 0; // 1 企业订单，0，司机订单
				switch (entity.getmType()) {
				case OrderEntity.ORDERTYPE_DRIVER:
					type = 0;
					break;
				case OrderEntity.ORDERTYPE_COMPANY:
					type = 1;
					break;
				default:
					type = 0;
					break;
				}
				Utils.notifyAndDial(OrderListAdapter.this.context, entity.getmTel(),
						entity.getmServId(), type, "LIST_TYPE_LIST");
			}
		};
		mClickListenerCompanyEdit = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				OrderEntity entity = (OrderEntity) v.getTag();
				String mState = entity.getmState();
				// Orders in the evaluate, success or generate states open the comment screen with
				// the whole order under key_order, launched for result with request code 0; other
				// states open the driver or company detail page for the order's service id.
				if ("ORDER_EVALUATE".equals(mState)
						|| "ORDER_SUCCESS".equals(mState) ||"ORDER_GENERATE".equals(mState)) {
					Intent intent = new Intent(OrderListAdapter.this.context, OrderComtActivity.class);
					intent.putExtra("key_order", (OrderEntity) v.getTag());
					 ((MyDriverActivity) OrderListAdapter.this.context).startActivityForResult(intent, 0);
				} else {
					Intent intent = new Intent();
					switch (entity.getmType()) {
					case OrderEntity.ORDERTYPE_DRIVER: // 代驾
						intent.setClass(OrderListAdapter.this.context, DriverDetailActivity.class);
						intent.putExtra("driver_id", entity.getmServId());
						break;
					case OrderEntity.ORDERTYPE_COMPANY: // 企业
						intent.setClass(OrderListAdapter.this.context, CompanyDetailActivity.class);
						intent.putExtra(
								CompanyDetailActivity.INTENT_KEY_COMP_ID,
								entity.getmServId());
						break;
					default:
						break;
					}
					MyDriverActivity activity = (MyDriverActivity) OrderListAdapter.this.context;
					activity.startActivity(intent);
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
				// Same sizing as the driver list: one extra slot per full ten orders plus one
				// more. Example: 12 orders give 12 + 1 + 1 = 14 rows, with ads at positions 10 and
				// 13; no orders give a single ad row.
				return mData.size() + mData.size() / INTERVAL_VAULE + 1;
			}
		}
		return 0;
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
		ViewHolder holder;
		// Child views are looked up once per inflated row and cached in its tag, so recycled rows
		// reuse the holder.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_order_list, null);
			holder = new ViewHolder();

			holder.ivCall = (ImageView) convertView.findViewById(R.id.ivCall);
			holder.ivEdit = (ImageView) convertView.findViewById(R.id.ivEdit);
			holder.ivDriver = (ImageView) convertView
					.findViewById(R.id.ivDriver);
			holder.ivAd = (ImageView) convertView.findViewById(R.id.ivOrderAd);
			holder.tvName = (TextView) convertView.findViewById(R.id.tvName);
			holder.tvDrivingAge = (TextView) convertView
					.findViewById(R.id.tvDrivingAge);
			holder.tvPrice = (TextView) convertView.findViewById(R.id.tvPrice);
			holder.tvTel = (TextView) convertView.findViewById(R.id.tvTel);
			holder.tvAppointment = (TextView) convertView
					.findViewById(R.id.tvAppointment);
			holder.llRatingbar = (RelativeLayout) convertView
					.findViewById(R.id.lnRatingbarContainer);
			holder.tvAppointment = (TextView) convertView
					.findViewById(R.id.tvAppointment);
			holder.lnRatingbarContainer1 = (RelativeLayout) convertView
					.findViewById(R.id.lnRatingbarContainer1);
			holder.lnOrder = (LinearLayout) convertView
					.findViewById(R.id.lnOrder);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		AQuery aq = new AQuery(convertView);
		// An order row when there are no ads, or when the position is 0 or not a multiple of 10
		// and the shifted index stays inside mData; every other row is an ad.
		if (mAds == null || mAds.size() == 0
				|| (((position == 0) || (position % INTERVAL_VAULE != 0))
						&& (position - position / INTERVAL_VAULE < mData.size()))) {// 显示order
			if (mAds != null && mAds.size() != 0) {
				// Subtracts the ad slots above this position: position 15 has one ad slot above it
				// (at 10), so it shows order 14.
				holder.order = mData.get(position - position / INTERVAL_VAULE);
			} else {
				holder.order = mData.get(position);
			}
			// Records the order's index within mData rather than the row position, which also
			// counts ad slots, so position 11 stores 10; indexOf returns the first element equal
			// to this order.
			holder.order.setmListIndex(mData.indexOf(holder.order));
			holder.showOrder();
			holder.ivCall.setTag(holder.order);
			holder.ivCall.setOnClickListener(mClickListenerCall);
			holder.ivEdit.setTag(holder.order);
			holder.ivEdit.setOnClickListener(mClickListenerCompanyEdit);
			// The icon follows the same states as the edit listener: evaluate and success show the
			// editable icon, generate shows its own icon, and any other state shows the editing
			// icon.
			String mState = holder.order.getmState();
			if ("ORDER_EVALUATE".equals(mState)
					|| "ORDER_SUCCESS".equals(mState)) {
				holder.ivEdit.setImageResource(R.drawable.btn_gray_editable);
			} else if ("ORDER_GENERATE".equals(mState)) {
				holder.ivEdit.setImageResource(R.drawable.btn_gray_delay_sepat);
			} else {
				holder.ivEdit.setImageResource(R.drawable.btn_gray_editing);
			}

			// Stays null for an order type other than driver or company, in which case the
			// clearing step below is skipped.
			RelativeLayout rLRatingLayout = null;
			// 根据order type 来设置driver or company的图标
			switch (holder.order.getmType()) {
			case OrderEntity.ORDERTYPE_DRIVER: // 关于代驾的UI设置
				// Driver orders load the photo with memory and file caching and the default user
				// icon, use the first rating area, and show driving age while hiding the phone
				// number; the id lookup runs inside convertView because AQuery was built on it.
				aq.id(R.id.ivDriver).image(
						"http://www.service.example:8080/" + holder.order.getmImage(),
								true, true, 0, R.drawable.icon_def_user_btn);
				rLRatingLayout = holder.llRatingbar;
				holder.ivAd.setVisibility(View.GONE);
				holder.tvDrivingAge.setVisibility(View.VISIBLE);
				holder.tvDrivingAge.setText(context.getString(
						R.string.tv_driving_age, holder.order.getmDriverExp()));
				holder.llRatingbar.setVisibility(View.VISIBLE);
				holder.lnRatingbarContainer1.setVisibility(View.GONE);
				holder.tvTel.setVisibility(View.GONE);
				break;
			case OrderEntity.ORDERTYPE_COMPANY: // 公司的图标
				// Company orders switch to the second rating area, hide driving age and show the
				// phone number, with the default company icon as the image fallback.
				holder.ivAd.setVisibility(View.GONE);
				holder.tvDrivingAge.setVisibility(View.GONE);
				holder.lnRatingbarContainer1.setVisibility(View.VISIBLE);
				rLRatingLayout = holder.lnRatingbarContainer1;
				holder.llRatingbar.setVisibility(View.GONE);
				aq.id(R.id.ivDriver).image(
						"http://www.service.example:8080/" + holder.order.getmImage(),
								true, true, 0, R.drawable.icon_def_comp);
				holder.tvTel.setVisibility(View.VISIBLE);
				holder.tvTel.setText(context.getString(
						R.string.tv_phone_number, holder.order.getmTel()));
				break;
			default:
				break;
			}
			// Cleared before the stars are inflated because a recycled row may still hold the
			// previous order's rating views.
			if (rLRatingLayout != null) {
				rLRatingLayout.removeAllViews();
			}
			holder.tvName.setText(holder.order.getmName());
			Utils.inflateRatingView(holder.order.getmRank(), mInflater,
					rLRatingLayout);
			holder.tvPrice.setText(context.getString(R.string.tv_price,
					holder.order.getmStartPrice()));
			holder.tvAppointment.setText(context.getString(
					R.string.tv_appointment_time, holder.order.getmGenTime()));
		} else {// 显示ads
			if (mAds != null && mAds.size() > 0) {
				holder.itemType = 1;
				holder.showAd();
				// Ads rotate by slot number, (position / 10) % number of ads: with three ads,
				// positions 10, 20 and 30 show ads 1, 2 and 0.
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
