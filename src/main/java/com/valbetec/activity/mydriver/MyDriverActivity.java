/*
 * Hosts either the login or the order list fragment in one container, chosen at start by whether
 * app.userId is -1. Login success, or broadcasts received while the activity is paused, swap
 * between the two fragments. The activity also binds the driver seek service on request from the
 * login fragment, forwards evaluated orders from the order detail screen to the order list, and
 * shrinks the container when a bottom ad appears.
 */
package com.valbetec.activity.mydriver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.valbetec.activity.R;
import com.valbetec.activity.app.LevelOneRootActivity;
import com.valbetec.activity.entities.OrderEntity;
import com.valbetec.activity.service.DriverSeekService;

/**
 * 我的代驾界面
 */
public class MyDriverActivity extends LevelOneRootActivity {
	
	/**
	 * Action "action_showlogin" removes the order list and shows the login fragment; any other
	 * action the filter admits ("action_showroderlist") hides login and shows the order list,
	 * creating a fragment when none exists.
	 */
	public static class ChangeFragmentReceiver extends BroadcastReceiver{
	
		final MyDriverActivity activity;
		
		public ChangeFragmentReceiver(MyDriverActivity a){
			activity = a;
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			if(intent.getAction().equals("action_showlogin")){
				FragmentTransaction ft = activity.fragmentManager.beginTransaction();
				if(activity.orderFragment != null){
					ft.detach(activity.orderFragment);
					ft.remove(activity.orderFragment);
					// Clearing the reference makes the next swap to the order list create a new
					// fragment.
					activity.orderFragment = null;
				}
				if(activity.loginFragment != null){
					ft.show(activity.loginFragment);
				}else {
					activity.loginFragment = new LoginFragment();
					ft.add(R.id.fl_container,activity.loginFragment);
				}
				// Allowing state loss is needed because the receiver runs only while the activity
				// is paused, when its state may already be saved.
				ft.commitAllowingStateLoss();
			}else {
				FragmentTransaction ft = activity.fragmentManager.beginTransaction();
				if(activity.loginFragment != null){
					ft.hide(activity.loginFragment);
				}
				if(activity.orderFragment != null){
					ft.show(activity.orderFragment);
				}else {
					activity.orderFragment = new OrderListFragment();
					ft.add(R.id.fl_container, activity.orderFragment);
				}
				ft.commitAllowingStateLoss();
			}
			
		}
		
	}
		
	private FrameLayout fragmentContainer;
	FragmentManager fragmentManager;
	OrderListFragment orderFragment;
    LoginFragment loginFragment;
    DriverSeekService seekService = null;
    private ChangeFragmentReceiver changeReceiver;
	private ServiceConnection seekConnection = new MyDriverServiceConnection(this);
    /**
     * Decides in bindSeekService whether to bind first or start login with seekService at once.
     */
    boolean serviceBound = false;
    
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_mydriver);
		// findViews builds its fragment transaction with this manager, so it must be set before
		// findViews runs.
		fragmentManager = getSupportFragmentManager();
		super.onCreate(savedInstanceState);
	}
	    
	public final void bindSeekService(){
    	if(!serviceBound){
    		Intent intent = new Intent(this,DriverSeekService.class);
    		// Bound through the application context, and onDestroy unbinds through the same
    		// context.
    		getApplicationContext().bindService(intent, seekConnection, Context.BIND_AUTO_CREATE);
    	}else{
    		// With the service already bound, login starts immediately; nothing happens if no
    		// login fragment exists.
    		if(loginFragment != null){
    			loginFragment.startLogin(seekService);
    		}
    	}
    }
    
    public final void showOrderList(){
    	FragmentTransaction ft = fragmentManager.beginTransaction();
    	if(loginFragment != null){
    		ft.hide(loginFragment);
    	}
    	// An existing order fragment may have been detached, so it is reattached, cleared and
    	// shown instead of being added again.
    	if(orderFragment ==null){
    		orderFragment = new OrderListFragment();
    		ft.add(R.id.fl_container, orderFragment);
    	} else {
			ft.attach(orderFragment);
			orderFragment.clearData();
			ft.show(orderFragment);
		}   
      ft.commit();
    }
		
	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.d("DriverSeek", "result----------------------------------");
        switch(requestCode) {
	        //订单详情，处理评价
	        case 0:
	        	// Result code 1 with a "key_order" extra is what OrderComtActivity sets after a
	        	// comment is accepted.
	        	switch(resultCode){
	        		//提交评价成功
	        		case 1:
	        			OrderEntity order = (OrderEntity)data.getSerializableExtra("key_order");
	                if(order!=null){
	        		orderFragment.updateOrder(order);
	                }
		        }
			break;	
        }
    }
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// on receive change fragment event
		if(changeReceiver == null){
			changeReceiver = new ChangeFragmentReceiver(this);
			IntentFilter filter = new IntentFilter("action_showlogin");
			filter.addAction("action_showroderlist");
			MyDriverActivity.this.registerReceiver(changeReceiver,filter);
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// fragment change events are only handled while paused
		if(changeReceiver != null){
			MyDriverActivity.this.unregisterReceiver(changeReceiver);
			changeReceiver = null;
		}
		refreshBottomAd();
	}

	@Override
	protected void onDestroy() {
		// The activity may be destroyed while paused with the receiver still registered, so it is
		// released here as well.
		if(changeReceiver != null){
			MyDriverActivity.this.unregisterReceiver(changeReceiver);
			changeReceiver = null;
		}
		if(serviceBound){
			getApplicationContext().unbindService(seekConnection);
		}
		super.onDestroy();
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.first_btn:
			// The first title button asks for the sliding menu by broadcast.
			MyDriverActivity.this.sendBroadcast(new Intent("showslidingmenu_action"));
			break;
        default:
            break;
		}
	}

	@Override
	protected final void findViews() {
		super.findViews();
		fragmentContainer = (FrameLayout)findViewById(R.id.fl_container);	
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();	
		// if registered, show the order list fragment
		if (app.userId == -1){
			// show login user interface
			loginFragment = new LoginFragment();
			fragmentTransaction.add(R.id.fl_container, loginFragment);
			
		} else {
			// show order list
			orderFragment = new OrderListFragment();
			fragmentTransaction.add(R.id.fl_container, orderFragment);
			
		}		
		fragmentTransaction.commitAllowingStateLoss();
	}

	@Override
	protected final void setListeners() {
		super.setListeners();
		firstButton.setOnClickListener(this);
	}

	@Override
	protected final void initViews() {
		titleText.setText(R.string.mydriver_title);
	}

	@Override
	protected final void loadData() {
		
	}

	@Override
	public final void onAdClicked(View view) {
		if(view != null){
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) fragmentContainer.getLayoutParams();
			// Raises the container's bottom margin to the ad's measured height, e.g. a 100px ad
			// gives a 100px margin, so fragments are not hidden under it; onAdClosed sets it back
			// to 0.
			params.bottomMargin = view.getMeasuredHeight();
			fragmentContainer.setLayoutParams(params);
		}
	}

	@Override
	public final void onAdClosed() {
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) fragmentContainer.getLayoutParams();
		params.bottomMargin = 0;
		fragmentContainer.setLayoutParams(params);
		
	}
	
}
