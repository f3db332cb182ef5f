/*
 * POSTs user feedback with type USER_USER, the content and contact given at construction, and the
 * device udid. The udid is read from the activity's app when the body is built.
 */
package com.valbetec.activity.more;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.valbetec.activity.network.RequestParams;

final class FeedBackRequest extends StringRequest {

	private final String content;
	private final String contact;
	final FeedBackActivity feedBackActivity;

	FeedBackRequest(FeedBackActivity feedBackActivity, String url,
			Response.Listener<String> resonseListener, Response.ErrorListener errorListener,
			String feedbackContent, String contact) {
		super(Method.POST, url, resonseListener, errorListener);
		this.feedBackActivity = feedBackActivity;
		this.content = feedbackContent;
		this.contact = contact;
	}

	@Override
	public final byte[] getBody() {
		RequestParams p = new RequestParams();
		p.put("type", "USER_USER");
		p.put("content", content);
		p.put("contact", contact);
		p.put("udid", feedBackActivity.app.udid);
		// getBytes with no argument encodes with the platform default charset.
		return p.toString().getBytes();
	}
}
