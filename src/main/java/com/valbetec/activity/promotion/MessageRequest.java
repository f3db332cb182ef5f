package com.valbetec.activity.promotion;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.valbetec.activity.network.RequestParams;

/**
 * 推广---消息---请求
 * 
 */
final class MessageRequest extends StringRequest {
	final TDJMessageActivity activity;
	MessageRequest(TDJMessageActivity messageActivity,String url,Response.Listener<String> listener,Response.ErrorListener errorlistenr){
		super(Method.POST,url,listener,errorlistenr);
		this.activity=messageActivity;
	}

	@Override
	public final byte[] getBody() {
		RequestParams params = new RequestParams();
		params.put("type", "USER_USER");
		params.put("id", activity.app.userId);
		return params.toString().getBytes();
	}
	
}
