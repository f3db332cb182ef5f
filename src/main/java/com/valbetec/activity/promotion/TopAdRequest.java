package com.valbetec.activity.promotion;

import android.util.Log;

import com.android.volley.o;
import com.android.volley.p;
import com.android.volley.toolbox.y;
import com.valbetec.activity.network.RequestParams;

final class TopAdRequest extends y {
	
	final PromotionSecActivity activity;
	
	TopAdRequest(PromotionSecActivity secActivity,String url,p listener,o errorlistenr){
		super(url,listener,errorlistenr);
		this.activity=secActivity;
	}

	@Override
	public final byte[] j() {
		RequestParams params=new RequestParams();
		params.put("apptype","TDAIJIA_USER");
		params.put("phonetype","MS_ANDROID");
		params.put("adtype","TUIJIAN");
		params.put("advId", activity.adEntity.getAdvId());
		params.put("cityid",activity.app.cityId);
		params.put("pageNum", 1);
		Log.d("DriverSeek", "top ad param-->"+params.toString());
		return params.toString().getBytes();
	}

}
