package com.valbetec.activity.promotion;

import android.content.Intent;
import android.util.Log;
import android.view.View;

final class PromoteAdClickListener implements View.OnClickListener {
	final PromoteAdMapActivity activity;

	PromoteAdClickListener(PromoteAdMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		try {
			Intent intent = new Intent(activity,PromotionThirdActivity.class);
			intent.putExtra("ad", activity.ads.get(activity.selectedIndex));
			activity.startActivity(intent);
		} catch (NumberFormatException e) {
			Log.e("DriverTool", "DriverSeek Baidumap driver index parser wrong");
		}
	}
}
