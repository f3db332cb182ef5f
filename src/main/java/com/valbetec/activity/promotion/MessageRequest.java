package com.valbetec.activity.promotion;

import com.android.volley.o;
import com.android.volley.p;
import com.android.volley.toolbox.y;
import com.valbetec.activity.network.RequestParams;

/**
 * 推广---消息---请求
 * 
 */
final class MessageRequest extends y {
	final TDJMessageActivity activity;
	MessageRequest(TDJMessageActivity messageActivity,String url,p listener,o errorlistenr){
		super(url,listener,errorlistenr);
		this.activity=messageActivity;
	}

	@Override
	public final byte[] j() {
		RequestParams params = new RequestParams();
		params.put("type", "USER_USER");
		params.put("id", activity.app.userId);
		return params.toString().getBytes();
	}
	
}
