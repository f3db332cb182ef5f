/*
 * Shows drivers in a list, one row per DriverEntity, with a rank line, a signature, a distance and
 * a head image. Rows are recycled through a ViewHolder kept in the view's tag. getView sets every
 * field on each call, so nothing from a previously shown driver remains on a reused row. The head
 * image is fetched from a server path built from the entity.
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
import com.valbetec.activity.entities.DriverEntity;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class VipDriverAdapter extends MyBaseAdapter {
	private ArrayList<DriverEntity> mData;

	public VipDriverAdapter(Context context, ArrayList<DriverEntity> data) {
		super(context);
		mData = data;
	}

	@Override
	public int getCount() {
		return mData == null ? 0 : mData.size();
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
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.vip_driver_item, null);
			vh = new ViewHolder();
			vh.ivDriver = (ImageView) convertView.findViewById(R.id.iv_driver);
			vh.tvDistance = (TextView) convertView.findViewById(R.id.distance);
			vh.tvName = (TextView) convertView.findViewById(R.id.driver_name);
			vh.tvSign = (TextView) convertView.findViewById(R.id.driver_gra);
			vh.tvLayer = (TextView) convertView.findViewById(R.id.driver_layer);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		DriverEntity driverEntity = mData.get(position);
		// The star value is cast to int, dropping any fraction, before it fills the
		// driver_rank_content format string.
		vh.tvName.setText(context.getString(R.string.driver_rank_content,
				(int) driverEntity.getRenewalsstar()));
		// A null signature falls back to the default_what_say string resource.
		if (driverEntity.getPgname() != null)
			vh.tvSign.setText(driverEntity.getPgname());
		else
			vh.tvSign.setText(R.string.default_what_say);
		DecimalFormat formatKm = new DecimalFormat("#.0");
		double distance = driverEntity.getLength();
		// Above 1 the value is shown as kilometres with one decimal; for example, 2.36 gives
		// "2.4km". Otherwise it is converted to whole metres by truncation, so 0.4567 gives "456m"
		// and exactly 1 gives "1000m".
		if (distance > 1) {
			vh.tvDistance.setText(formatKm.format(distance) + "km");
		} else {
			vh.tvDistance.setText((int) (1000 * distance) + "m");
		}
		// The layer label is hidden on every row but still takes up its space.
		vh.tvLayer.setVisibility(View.INVISIBLE);
		AQuery ai = new AQuery(convertView);
		String url = "http://www.adserver.example:8080/"
				+ driverEntity.getDriverhead();
		// The fallback image is default_head_driver, and only the file cache is used. This
		// callback sets the bitmap before calling super.callback, the reverse order of the
		// promotion adapters.
		ai.id(vh.ivDriver).image(url, false, true, 0, R.drawable.default_head_driver,
				new BitmapAjaxCallback() {
					@Override
					protected void callback(String url, ImageView iv,
							Bitmap bm, AjaxStatus status) {
						iv.setImageBitmap(bm);
						super.callback(url, iv, bm, status);
					}
				});
		return convertView;
	}

	class ViewHolder {
		ImageView ivDriver;
		TextView tvName;
		TextView tvLayer;
		TextView tvDistance;
		TextView tvSign;
	}
}
