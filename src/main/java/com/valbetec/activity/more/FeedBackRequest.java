package com.valbetec.activity.more;

import com.android.volley.o;
import com.android.volley.p;
import com.android.volley.toolbox.y;
import com.valbetec.activity.network.RequestParams;

final class FeedBackRequest extends y {

	private final String content;
	final FeedBackActivity feedBackActivity;

	FeedBackRequest(FeedBackActivity feedBackActivity, String url,
			p resonseListener, o errorListener,
			String feedbackContent) {
		super(url, resonseListener, errorListener);
		this.feedBackActivity = feedBackActivity;
		this.content = feedbackContent;
	}

	@Override
	public final byte[] j() {
		RequestParams p = new RequestParams();
		p.put("type", "USER_USER");
		p.put("content", content);
		p.put("udid", feedBackActivity.app.udid);
		return p.toString().getBytes();
	}
}
