package com.valbetec.activity.service;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Handler;
import android.os.IBinder;
import android.provider.CallLog;
import android.telephony.SmsManager;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Toast;

import com.valbetec.activity.app.DriverSeekApplication;
import com.valbetec.activity.callbacks.CityCallback;
import com.valbetec.activity.callbacks.JsonCallback;
import com.valbetec.activity.entities.OrderCacheEntity;
import com.valbetec.activity.network.NetworkClient;
import com.valbetec.activity.network.ProgressErrorListener;
import com.valbetec.activity.ordercache.OrderCacheHelper;
import com.valbetec.activity.receivcer.DriverSeekSVReceiver;
import com.valbetec.activity.receivcer.OrderBroadCastReceier;
import com.valbetec.activity.receivcer.OrderPostListener;
import com.valbetec.activity.util.LocationHelper;
import com.valbetec.activity.view.ConfirmDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DriverSeekService extends Service implements CityCallback, OrderPostListener {

	final private IBinder binder;
	JsonCallback callback;
	Handler handler;
	DriverSeekApplication app;
	
	/**
	 * The broadcast receiver used to receive order number in the dialing phase
	 */
	private OrderBroadCastReceier	orderReceiver;	
	private DriverSeekSVReceiver sendSMSReceiver;
	private SettingsObserver callObserver;
	private boolean recordPending =	false;
	boolean orderPosted, versionChecked;

    private ConfirmDialog showFloatingWindow()
    {
    	ConfirmDialog localConfirmDialog1;
        try
        {
        	localConfirmDialog1 = new ConfirmDialog(this, (WindowManager)getSystemService(Context.WINDOW_SERVICE), (byte) 0);
            
        }
        catch (Exception localException) {
        	localConfirmDialog1 = new ConfirmDialog(this, (WindowManager)getSystemService(Context.WINDOW_SERVICE), (byte) 0);
        }
        localConfirmDialog1.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        localConfirmDialog1.show();
        localConfirmDialog1.setTitleText(2131034237).setMessageText(2131034238).setPositiveText(2131034192);
        return localConfirmDialog1;
    }

	static JSONObject createOrderJson(DriverSeekService service, ArrayList<OrderCacheEntity> list) {
		return service.buildOrderJson(list);
	}
	
	private JSONObject buildOrderJson(ArrayList<OrderCacheEntity> paramArrayList)
	{
		JSONObject localJSONObject = new JSONObject();
		JSONArray localJSONArray = new JSONArray();
		
		try {
			int i = 0;
			while (true) {
				if (i >= paramArrayList.size())
					break;
				OrderCacheEntity localOrderCacheEntity = (OrderCacheEntity) paramArrayList.get(i);
				String str1 = null;
				String str2 = null;
				switch (localOrderCacheEntity.getmType()) {
				case 0:
					str1 = "driverid";
					str2 = "companyid";
					break;
				default:
					str1 = "companyid";
					str2 = "driverid";
					break;
				}
				localJSONObject.put("userid", app.userId);
				JSONObject localJSONObject2 = new JSONObject();
				localJSONObject2.put(str1, localOrderCacheEntity.getmServerId());
				localJSONObject2.put(str2, "");
				localJSONObject2.put("count", 1);
				localJSONObject2.put("talk", localOrderCacheEntity.getmDuration());
				localJSONObject2.put("time", localOrderCacheEntity.getmTime());
				localJSONObject2.put("type", localOrderCacheEntity.getmApproach());
				localJSONArray.put(localJSONObject2);
				i += 1;
			}
			localJSONObject.putOpt("list", localJSONArray);
			return localJSONObject;
			
		} catch (JSONException localJSONException) {
			Log.e("DriverSeek", "gernerate json error");
		}
		return localJSONObject;
	}

	/**
	 * Shows the update dialog when the server version is newer than the
	 * installed version code.
	 */
	static void checkVersion(DriverSeekService service, String version, String updateUrl, boolean showNewest)
			throws PackageManager.NameNotFoundException {
		float serverVersion = 0.0F;
		try {
			serverVersion = Float.parseFloat(version);
		} catch (NumberFormatException e) {
		}
		int versionCode = service.getPackageManager().getPackageInfo(service.getPackageName(), 0).versionCode;
		Log.i("DriverSeek", "version " + serverVersion + "   currentversion-->" + versionCode + "   updateurl -->" + updateUrl);
		if (serverVersion > versionCode) {
			service.showUpdateDialog(false, updateUrl);
		} else if (showNewest) {
			service.showUpdateDialog(true, null);
		}
	}

	static void sendOrder(DriverSeekService service, JSONObject jsonObject) {
		service.postOrder(jsonObject);
	}
	
	/**
	 * 发送订单
	 * @param jsonObject
	 */
	private void postOrder(JSONObject jsonObject){
		NetworkClient.addRequest(new AddOrderRequest(this,
				"http://www.service.example:8080/amoyDriver/mbtaddorder.do", new AddOrderResponseListener(this), new RequestErrorHandler(this, this,
						jsonObject), jsonObject));		
	}
	
	private void showUpdateDialog(boolean showNewest,String updateUrl) {
		if (showNewest) {			
			ConfirmDialog showFloatingWandow = showFloatingWindow();
			showFloatingWandow.show();
			DialogDismissListener listener = new DialogDismissListener(this,showFloatingWandow) ;
			showFloatingWandow.setOnConfirmListener(listener);	
			
		} else {
			ConfirmDialog localObject3 = new ConfirmDialog(this, (WindowManager)getSystemService(Context.WINDOW_SERVICE));
			localObject3.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
			localObject3.show();
			localObject3.setTitleText(getString(2131034233));
			localObject3.setMessageText(2131034234).setPositiveText(2131034235).setNegativeText(2131034236);
			DownloadDialogListener localObject5 = new DownloadDialogListener(this, localObject3, updateUrl);
			localObject3.setOnConfirmListener(localObject5);
		}
	}

	/**
	 * Stores the orders of the given json object in the order cache.
	 */
	static void saveOrderCache(DriverSeekService service, JSONObject jsonObject) {
		try {
			int userId = jsonObject.has("userid") ? jsonObject.getInt("userid") : 0;
			JSONArray jsonArray = jsonObject.getJSONArray("list");
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject order = jsonArray.getJSONObject(i);
				int serverId;
				int type;
				try {
					serverId = order.getInt("companyid");
					type = 1;
				} catch (JSONException e) {
					// the company id is empty, so this is a driver order
					serverId = order.getInt("driverid");
					type = 0;
				}
				OrderCacheHelper.getInstance(service)
						.insertOrder(userId, order.getInt("talk"), serverId, type, order.getString("time"),
								order.getString("type"));
			}
			return;
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	static void markOrderPosted(DriverSeekService service) {
		service.orderPosted = true;
	}

	static void markVersionChecked(DriverSeekService service) {
		service.versionChecked = true;
	}
	
	/**
	 * Starts observing the call log for the call that places an order
	 */
	@Override
	public final void onPostOrder(int driverOrCompId, int serveType,
			String phoneNumber, String listType) {
		
		if (callObserver != null) {
			this.callObserver.setDriverOrCompId(driverOrCompId);
			this.callObserver.setPhoneNumber(phoneNumber);
			this.callObserver.setListType(listType);
			//开启监听与通话记录观察者
			getContentResolver().unregisterContentObserver(this.callObserver);
			getContentResolver().registerContentObserver(CallLog.Calls.CONTENT_URI, true,this.callObserver);								
			this.callObserver.setServeType(serveType);
		}
	}

	/**
	 * the task used to get last record in the phone record list
	 */
	public final void recordLastCall(Context context, int serverId,
			int type, String phoneNumber, String approach) {
		Log.d("DriverSeek", "getting dial record");
		Cursor cursor = null;
		try {
			cursor = context.getContentResolver().query(CallLog.Calls.CONTENT_URI,
					null, null, null, "date DESC" );
			if (cursor != null && cursor.moveToFirst()) {
				String calledNumber = cursor.getString(cursor
						.getColumnIndex("number"));
				int callType = cursor.getInt(cursor.getColumnIndex("type"));
				int duration = cursor.getInt(cursor.getColumnIndex("duration"));
				long callDate = cursor.getLong(cursor.getColumnIndex("date"));
				Log.d("DriverSeek", "number->" + calledNumber);
				Log.d("DriverSeek", "date->" + callDate);
				Log.d("DriverSeek", "type->" + callType);
				Log.d("DriverSeek", "duration->" + duration);
				/*
				 * An outgoing call (type 2) to the ordered number is posted
				 * as an order
				 */
				if (callType == 2 && duration >= 0) {
					if (calledNumber.equals(phoneNumber)) {
						/*
						 * stop observing the call log before posting the order
						 */
						try {
							getContentResolver().unregisterContentObserver(
									this.callObserver);
						} catch (Exception e) {
							Log.e("DriverSeek", "unregister content observer exception");
						}
						OrderCacheEntity entity = new OrderCacheEntity();
						entity.setmApproach(approach);
						entity.setmDuration(duration);
						entity.setmServerId(serverId);
						SimpleDateFormat format = new SimpleDateFormat(
								"yyyy-MM-dd HH:mm:ss");
						String time = format.format(callDate);
						entity.setmTime(time);
						entity.setmType(type);
						ArrayList<OrderCacheEntity> ce = new ArrayList<OrderCacheEntity>();
						ce.add(entity);
						postOrder(buildOrderJson(ce));
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}

	/**
	 * Register the json callback to the service
	 * 
	 * @param callback
	 */
	public final void setCallback(JsonCallback callback) {
		this.callback = callback;
	}
	
	public DriverSeekService() {
		super();
		handler = new Handler();
		recordPending = false;
		binder = new ServiceBinder(this);
		orderPosted = false;
		versionChecked = false;
	}
	/**
	 * Login to the server
	 * 
	 * @param username
	 *            the username to login
	 * @param password
	 *            the password that is used to login the server
	 */
	public final void login(String username, String password) {
		NetworkClient.addRequest(new LoginRequest(this,
				"http://www.service.example:8080/amoyDriver/mbtlogin.do", new LoginResponseListener(this),new ProgressErrorListener(this, true),username,password));
	}

	// Sms callback 
	/***
	 * @param contacts
	 *            the phone numbers of a sms
	 * @param shareContent
	 *            the share content of the sms
	 */
	@Override
	public final void onItems(ArrayList<String> contacts, String shareContent) {
									
			SmsManager localSmsManager = SmsManager.getDefault();
			if ((contacts == null) || (contacts.size() <= 0)) {
				return;
			}
			for (int i = 0;i<contacts.size();i++) {		
				Log.d("sms","Start sending sms to the phone " + (String) contacts.get(i));
				
				Intent sentIntent = new Intent("ACTION_SENT_SMS");
				sentIntent.setPackage(getPackageName());
				sentIntent.putExtra("phone", contacts.get(i));
				int hashCode = ((String) contacts.get(i)).hashCode();
				PendingIntent pendingIntent = PendingIntent.getBroadcast(this, hashCode, sentIntent,
						PendingIntent.FLAG_UPDATE_CURRENT);
				localSmsManager.sendTextMessage((String) contacts.get(i),
						null, shareContent, pendingIntent, null);
			}
			Toast.makeText(this, getString(2131034228), Toast.LENGTH_SHORT)
					.show();
		
	}

	// Update check callback 
	@Override
	public final void onFlag(boolean paramBoolean) {
		Log.e("DriverSeek","check version=======>"+versionChecked);
		NetworkClient.addRequest(new UpdateCheckRequest(this,
					"http://www.service.example:8080/amoyDriver/mbtmsg.do", new UpdateCheckResponseListener(this,paramBoolean), new ProgressErrorListener(this, false)));			
	}

	
	@Override
	public void onDestroy() {
		unregisterReceiver(sendSMSReceiver);
		unregisterReceiver(orderReceiver);
		getContentResolver().unregisterContentObserver(callObserver);
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent paramIntent) {
		return this.binder;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		Log.d("DriverSeek","Service starting");
		app = (DriverSeekApplication) getApplication();
	
		// Receives update, sms and login broadcasts and notifies the CityCallback
		sendSMSReceiver = new DriverSeekSVReceiver(this);		
			IntentFilter smsFilter = new IntentFilter();
			smsFilter.addAction("ACTION_CHECKUPDATE");
			smsFilter.addAction("ACTION_SENT_SMS");
			smsFilter.addAction("SEND_COMPLETE");
			smsFilter.addAction("ACTION_LOGINRECEIVER_LOGIN");
			smsFilter.addAction("ACTION_LOGINRECEIVER_LOGIN_COOMPLETE");
			registerReceiver(sendSMSReceiver, smsFilter);
			
		// Receives dialed numbers and notifies onPostOrder
		orderReceiver = new OrderBroadCastReceier(this);						
			IntentFilter orderFilter = new IntentFilter();
			orderFilter.addAction("android.intent.action.NEW_OUTGOING_CALL");
			orderFilter.addAction("action_driverseek_post_order_phonenumer");
			registerReceiver(orderReceiver,orderFilter);
			callObserver = new SettingsObserver(this);
			
			
		LocationHelper localLocationHelper = new LocationHelper(this);
		LocationUpdateCallback localObjectlocCb= new LocationUpdateCallback(this, localLocationHelper); 
		localLocationHelper.requestLocation(localObjectlocCb);
						
	}
}
