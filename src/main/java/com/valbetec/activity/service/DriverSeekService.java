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

import com.valbetec.activity.R;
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
    	ConfirmDialog dialog;
        try
        {
        	dialog = new ConfirmDialog(this, (WindowManager)getSystemService(Context.WINDOW_SERVICE), (byte) 0);
            
        }
        catch (Exception e) {
        	dialog = new ConfirmDialog(this, (WindowManager)getSystemService(Context.WINDOW_SERVICE), (byte) 0);
        }
        dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        dialog.show();
        dialog.setTitleText(R.string.update_newest_title).setMessageText(R.string.update_newest_message).setPositiveText(R.string.ok);
        return dialog;
    }

	static JSONObject createOrderJson(DriverSeekService service, ArrayList<OrderCacheEntity> list) {
		return service.buildOrderJson(list);
	}
	
	private JSONObject buildOrderJson(ArrayList<OrderCacheEntity> list)
	{
		JSONObject json = new JSONObject();
		JSONArray orders = new JSONArray();
		
		try {
			int i = 0;
			while (true) {
				if (i >= list.size())
					break;
				OrderCacheEntity entity = list.get(i);
				String idKey = null;
				String emptyIdKey = null;
				switch (entity.getmType()) {
				case 0:
					idKey = "driverid";
					emptyIdKey = "companyid";
					break;
				default:
					idKey = "companyid";
					emptyIdKey = "driverid";
					break;
				}
				json.put("userid", app.userId);
				JSONObject order = new JSONObject();
				order.put(idKey, entity.getmServerId());
				order.put(emptyIdKey, "");
				order.put("count", 1);
				order.put("talk", entity.getmDuration());
				order.put("time", entity.getmTime());
				order.put("type", entity.getmApproach());
				orders.put(order);
				i += 1;
			}
			json.putOpt("list", orders);
			return json;
			
		} catch (JSONException e) {
			Log.e("DriverSeek", "gernerate json error");
		}
		return json;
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
			ConfirmDialog dialog = new ConfirmDialog(this, (WindowManager)getSystemService(Context.WINDOW_SERVICE));
			dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
			dialog.show();
			dialog.setTitleText(getString(R.string.update_title));
			dialog.setMessageText(R.string.update_message).setPositiveText(R.string.update_now).setNegativeText(R.string.update_later);
			DownloadDialogListener listener = new DownloadDialogListener(this, dialog, updateUrl);
			dialog.setOnConfirmListener(listener);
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
				if (callType == CallLog.Calls.OUTGOING_TYPE && duration >= 0) {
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
									
			SmsManager smsManager = SmsManager.getDefault();
			if ((contacts == null) || (contacts.size() <= 0)) {
				return;
			}
			for (int i = 0;i<contacts.size();i++) {		
				Log.d("sms","Start sending sms to the phone " + contacts.get(i));
				
				Intent sentIntent = new Intent("ACTION_SENT_SMS");
				sentIntent.setPackage(getPackageName());
				sentIntent.putExtra("phone", contacts.get(i));
				int hashCode = contacts.get(i).hashCode();
				PendingIntent pendingIntent = PendingIntent.getBroadcast(this, hashCode, sentIntent,
						PendingIntent.FLAG_UPDATE_CURRENT);
				smsManager.sendTextMessage(contacts.get(i),
						null, shareContent, pendingIntent, null);
			}
			Toast.makeText(this, getString(R.string.sms_sent), Toast.LENGTH_SHORT)
					.show();
		
	}

	// Update check callback 
	@Override
	public final void onFlag(boolean showNewest) {
		Log.e("DriverSeek","check version=======>"+versionChecked);
		NetworkClient.addRequest(new UpdateCheckRequest(this,
					"http://www.service.example:8080/amoyDriver/mbtmsg.do", new UpdateCheckResponseListener(this,showNewest), new ProgressErrorListener(this, false)));			
	}

	
	@Override
	public void onDestroy() {
		unregisterReceiver(sendSMSReceiver);
		unregisterReceiver(orderReceiver);
		getContentResolver().unregisterContentObserver(callObserver);
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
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
			
			
		LocationHelper locationHelper = new LocationHelper(this);
		LocationUpdateCallback locationCallback= new LocationUpdateCallback(this, locationHelper); 
		locationHelper.requestLocation(locationCallback);
						
	}
}
