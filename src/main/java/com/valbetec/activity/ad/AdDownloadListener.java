package com.valbetec.activity.ad;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

import com.valbetec.activity.entities.PromotAppEntity;

final class AdDownloadListener implements DownloadListener {
	final AdvertiseActivity activity;

	AdDownloadListener(AdvertiseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onDownloadStart(String url, String userAgent,
			String contentDisposition, String mimetype, long contentLength) {
		PromotAppEntity entity = new PromotAppEntity();
		entity.setMobilesystem(url);
		entity.setModelname(Uri.parse(url).getLastPathSegment());
		Intent i = new Intent("ACTION_DOMNLOAD");
		i.putExtra("app_entity", entity);
		activity.sendBroadcast(i);
	}
}
