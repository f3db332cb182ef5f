package com.valbetec.activity.promotion;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.android.volley.Response;
import com.valbetec.activity.R;
import com.valbetec.activity.adapter.MessageListAdapter;
import com.valbetec.activity.app.BaseActivity;
import com.valbetec.activity.entities.TDJMsgEntity;
import com.valbetec.activity.network.NetworkClient;
import com.valbetec.activity.network.ProgressErrorListener;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 推广---消息
 */
public class TDJMessageActivity extends BaseActivity implements Response.Listener<String> {
	private RelativeLayout progressLayout;
	private ListView messageList;
	private ArrayList<TDJMsgEntity> messages;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_tdj_msg);
		super.onCreate(savedInstanceState);
		if (app.userId == -1) {
			showToastRes(R.string.error_mobile_user_id, Toast.LENGTH_SHORT);
		} else {
			NetworkClient.addRequest(new MessageRequest(this, "http://www.service.example:8080/amoyDriver/mbtgetMeg.do", this,
					new ProgressErrorListener(this, progressLayout)));
		}
	}

	@Override
	protected void findViews() {
		super.findViews();
		messageList = (ListView) findViewById(R.id.promote_msg_list);
		progressLayout = (RelativeLayout) findViewById(R.id.progresslayout);
	}

	@Override
	protected void initViews() {
		titleText.setText(getString(R.string.info));
	}

	@Override
	protected void setListeners() {
		firstButton.setOnClickListener(this);
	}

	@Override
	protected void loadData() {
		firstButton.setBackgroundResource(R.drawable.button_back_selector);
		firstButton.setText(R.string.back);
	}

	@Override
	public void onBackPressed() {
		finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.first_btn: {
			this.finish();
			break;
		}
		}		
	}
	//网络请求
	@Override
	public final void onResponse(String msg) {
		if (progressLayout != null) {
			progressLayout.setVisibility(View.GONE);
		}
		try {
			JSONObject jobj = new JSONObject(msg);
			if (jobj.getBoolean("key")) {
				JSONArray msgarr = new JSONArray(jobj.getString("list"));
				messages=new ArrayList<TDJMsgEntity>();
				for (int i = 0; i < msgarr.length(); i++) {
					TDJMsgEntity entity=new TDJMsgEntity();
					JSONObject j = msgarr.getJSONObject(i);
					entity.setContent(j.getJSONObject("content").getString("content"));
					entity.setTitle(j.getJSONObject("content").getString("title"));
					entity.setTimeStamp(j.getJSONObject("message_send").getLong("sendtime"));
					messages.add(entity);
				}
				if (messages.size()>0) {
					MessageListAdapter adapter=new MessageListAdapter(this, messages);
					messageList.setAdapter(adapter);
				}
			}else {
				showToastRes(R.string.no_tdj_message, Toast.LENGTH_SHORT);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
