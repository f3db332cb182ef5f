package com.valbetec.activity.more;

import com.android.volley.o;
import com.android.volley.p;
import com.android.volley.toolbox.y;
import com.valbetec.activity.network.RequestParams;

final class MoreRequest extends y {

	private final String client;
	private final String requestType;
	final MoreActivity moreActivity;
	
	MoreRequest(MoreActivity moreActivity, String url, p resonseListener,
			o errorListener, String type, String client) {
		super(url, resonseListener, errorListener);
		this.moreActivity = moreActivity;
		requestType = type;
		this.client = client;
	}

	@Override
	public final byte[] j() {
		RequestParams p = new RequestParams();
		p.put("type", requestType);
		p.put("client", client);
		return p.toString().getBytes();
	}
}
