/*
 * Binds a list of messages, one recycled row per entry, showing each message's title, formatted
 * timestamp and content; the row count is the list size, or 0 when the list is null.
 */
package com.valbetec.activity.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valbetec.activity.R;
import com.valbetec.activity.entities.TDJMsgEntity;
import com.valbetec.activity.util.Utils;

import java.util.ArrayList;

public class MessageListAdapter extends MyBaseAdapter {
	private ArrayList<TDJMsgEntity> mData;

	public MessageListAdapter(Context context, ArrayList<TDJMsgEntity> data) {
		super(context);
		mData = data;
	}

	@Override
	public int getCount() {
		if (mData != null) {
			return mData.size();
		}
		return 0;
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the message.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		View view;
		// Child views are looked up once per inflated row and stored in its tag, so recycled rows
		// skip the lookups.
		if (convertView == null) {
			view = mInflater.inflate(R.layout.item_list_message, null);
			holder = new ViewHolder();
			holder.ivTDJ = (ImageView) view.findViewById(R.id.ivDriver);
			holder.tvName = (TextView) view.findViewById(R.id.tvName);
			holder.tvMesgContent = ((TextView) view
					.findViewById(R.id.tvMesgContent));
			holder.tvTime = (TextView) view.findViewById(R.id.tvTime);
			holder.ivCircle = (ImageView) view.findViewById(R.id.ivCircle);
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (ViewHolder) view.getTag();
		}

		// The position maps straight to the list index, and the timestamp goes through
		// Utils.formatDate before display.
		TDJMsgEntity msg = mData.get(position);
		holder.tvName.setText(msg.getTitle());
		holder.tvTime.setText(Utils.formatDate(msg.getTimeStamp()));
		holder.tvMesgContent.setText(msg.getContent());
		return view;
	}

	class ViewHolder {
		TextView tvTime;
		TextView tvName;
		TextView tvMesgContent;
		ImageView ivTDJ;
		ImageView ivCircle;
	}

}
