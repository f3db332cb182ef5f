package com.valbetec.activity.more;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.valbetec.activity.network.RequestParams;

final class FeedBackRequest extends StringRequest {

	private final String content;
	final FeedBackActivity feedBackActivity;

	FeedBackRequest(FeedBackActivity feedBackActivity, String url,
			Response.Listener<String> resonseListener, Response.ErrorListener errorListener,
			String feedbackContent) {
		super(Method.POST, url, resonseListener, errorListener);
		this.feedBackActivity = feedBackActivity;
		this.content = feedbackContent;
	}

	@Override
	public final byte[] getBody() {
		RequestParams p = new RequestParams();
		p.put("type", "USER_USER");
		p.put("content", content);
		p.put("udid", feedBackActivity.app.udid);
		return p.toString().getBytes();
	}
}
