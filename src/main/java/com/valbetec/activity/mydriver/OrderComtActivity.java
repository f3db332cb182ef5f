/*
 * Shows one order passed as "key_order" and lets the user submit a rating and comment for it. The
 * order's type picks which half of the layout is filled, and finished or evaluated orders also
 * trigger a request for the stored order data. On submit, the server reply comes back to
 * onResponse, which updates the order's state, hands the order back as the result with code 1 and
 * closes the screen.
 */
package com.valbetec.activity.mydriver;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.androidquery.AQuery;
import com.valbetec.activity.R;
import com.valbetec.activity.app.BaseActivity;
import com.valbetec.activity.entities.OrderEntity;
import com.valbetec.activity.network.NetworkClient;
import com.valbetec.activity.network.ProgressErrorListener;
import com.valbetec.activity.util.Utils;
import com.valbetec.activity.view.LoadingDialog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单评价界面
 *
 */
public class OrderComtActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener,Response.Listener{
	
	private TextView driverNameView,expView,priceView,timeView,telView,stateView,extraView;
	private TextView customerNameView;
	private LinearLayout rankLayout;
	private LinearLayout typeOneLayout,typeZeroLayout;
	private LayoutInflater inflater;
	private RadioGroup ratingGroup;
	RadioButton goodRadio,nomRadio,badRadio;
	EditText commentInput;
	OrderEntity order;
	LoadingDialog loadingDialog;
	/**
	 * Not read anywhere in this class.
	 */
	private boolean initialized = true;
	String comment;
	/**
	 * Rating sent when the radio group is never changed; onCheckedChanged replaces it with the
	 * chosen value.
	 */
	String ratingType = "NOM_COMMENTS";
	private Button submitButton;
	private AQuery query;
	
	/**
	 * The dialog is created on first use and shared with the submit path; the error listener is
	 * given it as well.
	 */
	private void requestOrder(int oid){
		if (loadingDialog == null) {
			loadingDialog = new LoadingDialog(this);
		}      
		loadingDialog.setMessage(R.string.loading);
	    loadingDialog.show(); 
	    NetworkClient.addRequest(new OrderIdRequest(this, "http://www.driverhub.example:8080/amoyDriver/mbtgetUserOrder.do",
	    		new HistoryCommentListener(this), new ProgressErrorListener(this, loadingDialog),oid));
	}

	@Override
	protected final void setListeners() {
		firstButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		ratingGroup.setOnCheckedChangeListener(this);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_order);
		// The order must be set before findViews, which switches on its type and state; the views
		// filled below are the ones findViews picked.
		order = (OrderEntity)getIntent().getSerializableExtra("key_order");
		super.onCreate(savedInstanceState);
		query = new AQuery(this);
		inflater = getLayoutInflater();
		// Only the driver and company types are filled here; although findViews treats any
		// non-company type like a driver order, other types leave those views empty.
		switch (order.getmType()) {
		//代驾
		case OrderEntity.ORDERTYPE_DRIVER:
			timeView.setText(getString(R.string.gen_time, order.getmGenTime()));
			driverNameView.setText(order.getmName());
			priceView.setText(getString(R.string.order_price, order.getmStartPrice()));
			expView.setText(getString(R.string.driver_exp, order.getmDriverExp()));
			Utils.inflateRatingView(order.getmRank(), getLayoutInflater(), rankLayout);
			// The image path from the order is appended to the server base address and loaded by
			// AQuery.
			query.id(R.id.iv_driver_image).image("http://www.driverhub.example:8080/" + order.getmImage());
			Log.d("DriverSeek", "img url-->http://www.driverhub.example:8080/" + order.getmImage());
			break;
		//找车
		case OrderEntity.ORDERTYPE_COMPANY:
			timeView.setText(getString(R.string.gen_time, order.getmGenTime()));
			customerNameView.setText(order.getmName());
			priceView.setText(getString(R.string.order_price, order.getmStartPrice()));
			telView.setText(getString(R.string.tel, order.getmTel()));
			Utils.inflateRatingView(order.getmRank(), getLayoutInflater(), rankLayout);
			query.id(R.id.iv_cusomer_image).image("http://www.driverhub.example:8080/" + order.getmImage());
			Log.d("DriverSeek", "img url-->http://www.driverhub.example:8080/" + order.getmImage());
			break;
		}
	}
	
	@Override
	public final void onResponse(Object response) {
		// The request is expected to deliver the reply body as a String, which is parsed here.
		String result = (String) response;
		try {
			JSONObject json = new JSONObject(result);
			if (json.getBoolean("key")) {
				// An ORDER_GENERATE order moves to ORDER_EVALUATE with the first-comment toast;
				// any other state, e.g. ORDER_EVALUATE, becomes ORDER_EVALUATE_AEGIN with the
				// other toast.
				if ("ORDER_GENERATE".equals(order.getmState())) {
					Utils.showResultToast(this, true, getWindowManager());
					order.setmState("ORDER_EVALUATE");
				}else{
					Utils.showResultToast(this, false, getWindowManager());
					order.setmState("ORDER_EVALUATE_AEGIN");
				}
				Intent intent = new Intent();
				intent.putExtra("key_order", order);
				// Result code 1 with the updated order is what MyDriverActivity.onActivityResult
				// passes to the order list.
				setResult(1,intent);
				this.finish();
				// 跳回列表界面
			}else {
				showToast(json.getString("msg"), Toast.LENGTH_SHORT);
			}
		} catch (JSONException e) {}
		// onClick creates and shows the dialog before sending, so it exists here.
		loadingDialog.dismiss();
		Log.d("DriverSeek", "modify comt response->" + result);
	}

	@Override
	protected final void findViews() {
		super.findViews();
		//找车
		typeOneLayout = (LinearLayout) findViewById(R.id.ll_type_one);
		//代驾
		typeZeroLayout = (LinearLayout) findViewById(R.id.ll_type_zero);
		stateView = (TextView) findViewById(R.id.tv_state);
		// The default branch covers every type other than company. Only ORDER_SUCCESS and
		// ORDER_EVALUATE orders fetch stored data; ORDER_GENERATE just gets its state text, and
		// any other state leaves the state view unchanged.
		switch (order.getmType()) {
		default:
			typeOneLayout.setVisibility(View.GONE);
			rankLayout = (LinearLayout) findViewById(R.id.ll_rank);
			driverNameView = (TextView) findViewById(R.id.tv_driver_name);
			expView = (TextView) findViewById(R.id.tv_experience);
			priceView = (TextView) findViewById(R.id.tv_price);
			timeView = (TextView) findViewById(R.id.tv_time);
			if ("ORDER_GENERATE".equals(order.getmState())){
				stateView.setText(R.string.un_finish_order);
			}else if("ORDER_SUCCESS".equals(order.getmState()) || "ORDER_EVALUATE".equals(order.getmState())){
				stateView.setText(getString(R.string.finished_order));
				// Runs during findViews, so the loading dialog can be created and shown before
				// onCreate finishes.
				requestOrder(order.getmId());
			}
			break;       
		case OrderEntity.ORDERTYPE_COMPANY:
			typeZeroLayout.setVisibility(View.GONE);
			typeOneLayout.setVisibility(View.VISIBLE);
			rankLayout = (LinearLayout) findViewById(R.id.ll_rank_one);
			customerNameView = (TextView) findViewById(R.id.tv_c_name);
			priceView = (TextView) findViewById(R.id.tv_price_one);
			telView = (TextView) findViewById(R.id.tv_tel);
			timeView = (TextView) findViewById(R.id.tv_time_one);
			extraView = (TextView) findViewById(R.id.tv_extra_one);
			if ("ORDER_GENERATE".equals(order.getmState())){
				stateView.setText(R.string.un_rec_order);
			}else if("ORDER_SUCCESS".equals(order.getmState()) || "ORDER_EVALUATE".equals(order.getmState())){
				stateView.setText(getString(R.string.finished_order));
				requestOrder(order.getmId());
			}
			break;
		}
		commentInput = (EditText) findViewById(R.id.etbox_comt);
		submitButton = (Button) findViewById(R.id.btn_common);
		ratingGroup = (RadioGroup) findViewById(R.id.rg_rating);
		goodRadio = (RadioButton) findViewById(R.id.rb_good);
		nomRadio = (RadioButton) findViewById(R.id.rb_nom);
		badRadio = (RadioButton) findViewById(R.id.rb_bad);
	}
	
	@Override
	protected final void initViews() {
		titleText.setText(R.string.mydriver_title);
	}

	@Override
	protected final void loadData() {
		firstButton.setBackgroundResource(R.drawable.btn_back);
		firstButton.setText(R.string.back);
	}
	
	@Override
	public void onBackPressed() {
		this.finish();
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int id) {
		// Reads the group's checked id rather than the id parameter; an unknown id keeps the
		// previous rating.
		switch (group.getCheckedRadioButtonId()) {
		case R.id.rb_good:
			ratingType = "GOOD_COMMENTS";
			break;
		case R.id.rb_nom:
			ratingType = "NOM_COMMENTS";
			break;
		case R.id.rb_bad:
			ratingType = "BAD_COMMENTS";
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {     
		case R.id.first_btn:
			this.finish();
			break;     
		//提交评价
        case R.id.btn_common:
        	comment = commentInput.getText().toString().trim();
			// An empty comment after trimming is rejected before any dialog or request.
			if (Utils.isEmpty(comment)) {
				showToastRes(R.string.comment_must_input, Toast.LENGTH_SHORT);
				return;
			}
			if (loadingDialog == null) {
				loadingDialog = new LoadingDialog(this);
			}
			loadingDialog.setMessage(R.string.submitting);
			loadingDialog.show(); 
			// This activity receives the success reply in onResponse, and the error listener gets
			// the activity and the dialog.
			NetworkClient.addRequest(new OrderCommentRequest(this, "http://www.driverhub.example:8080/amoyDriver/mbtUpdateOrder.do",
					this, new CommentErrorListener(this, this, loadingDialog)));
        	break;
        default:
            break;
		}
	}
}
