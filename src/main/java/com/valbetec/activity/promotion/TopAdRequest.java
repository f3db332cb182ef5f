package com.valbetec.activity.promotion;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.valbetec.activity.network.RequestParams;

final class TopAdRequest extends StringRequest {
	
	final PromotionSecActivity activity;
	
	TopAdRequest(PromotionSecActivity secActivity,String url,Response.Listener<String> listener,Response.ErrorListener errorlistenr){
		super(Method.POST,url,listener,errorlistenr);
		this.activity=secActivity;
	}

	@Override
	public final byte[] getBody() {
		RequestParams params=new RequestParams();
		params.put("apptype","TDAIJIA_USER");
		params.put("phonetype","MS_ANDROID");
		params.put("adtype","TUIJIAN");
		params.put("advId", activity.category.getAdvId());
		params.put("cityid",activity.app.cityId);
		params.put("pageNum", 1);
		Log.d("DriverSeek", "top ad param-->"+params.toString());
		return params.toString().getBytes();
	}

}
