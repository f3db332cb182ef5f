package com.valbetec.activity.receivcer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * The broadcast receiver used to receive order number in the dialing phase
 * 
 */
public class OrderBroadCastReceier extends BroadcastReceiver {
	private OrderPostListener callback;
	private String phoneNumber;
	private int driverOrCompId, serveType;
	private String listType;

	public OrderBroadCastReceier(OrderPostListener callback) {
		this.callback = callback;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if ("action_driverseek_post_order_phonenumer".equals(intent
				.getAction())) {
			phoneNumber = intent.getStringExtra("phonenum");
			driverOrCompId = intent.getIntExtra("driverorcompid", -1);
			serveType = intent.getIntExtra("servetype", -1);
			this.listType = intent.getStringExtra("listtype");
			Log.d("DriverSeek", "\ufffd\ufffd\ufffd\u043a\ufffd\ufffd\ufffd->\ufffd\ufffd" + phoneNumber);
		} else {
			/* 为了防止用户在获取phoneNumber之前就打电话，所以要判断phoneNumber是否为null */
			if (phoneNumber != null && phoneNumber.equals(getResultData())
					&& callback != null) {
				Log.d("DriverSeek", "xxxx id-->" + driverOrCompId);
				callback.onPostOrder(driverOrCompId, serveType,
						phoneNumber, listType);
			}
		}
	}
}
