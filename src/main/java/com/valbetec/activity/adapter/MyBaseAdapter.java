package com.valbetec.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

public abstract class MyBaseAdapter extends BaseAdapter {

	protected Context context;
	protected LayoutInflater mInflater;

	public MyBaseAdapter(Context context) {
		this.context = context;
		mInflater = LayoutInflater.from(context);
	}
}
