/*
 * Caches orders in a local SQLite database named "ordercache", schema version 2, with one table,
 * "orderlist". getInstance hands out a single shared helper. insertOrder adds a row, getOrderList
 * reads every row back into entities, and clearOrders deletes the rows whose order type is zero or
 * more. onCreate builds the table the first time the database is opened. onUpgrade is empty, so
 * opening a version 1 database keeps its table unchanged.
 */
package com.valbetec.activity.ordercache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.valbetec.activity.entities.OrderCacheEntity;

import java.util.ArrayList;

public final class OrderCacheHelper extends SQLiteOpenHelper {
	private static OrderCacheHelper instance = null;

	private OrderCacheHelper(Context context) {
		super(context, "ordercache", null, 2);
	}

	/**
	 * Created lazily from the first context passed in; contexts passed on later calls are ignored.
	 */
	public final static OrderCacheHelper getInstance(Context context) {
		if (instance == null)
			instance = new OrderCacheHelper(context);
		return instance;
	}

	public final ArrayList<OrderCacheEntity> getOrderList() {
		final ArrayList<OrderCacheEntity> list = new ArrayList<OrderCacheEntity>();

		final StringBuffer sb = new StringBuffer();
		sb.append("select * from ");
		sb.append("orderlist");

		// Uses the writable handle even for this read-only query.
		final SQLiteDatabase db = getWritableDatabase();
		final Cursor c = db.rawQuery(sb.toString(), null);

		// Each row becomes one entity; the id and userId columns are not copied into it.
		while (c.moveToNext()) {
			final OrderCacheEntity orderEntity = new OrderCacheEntity();
			orderEntity.setmApproach(c.getString(c.getColumnIndex("approach")));
			orderEntity.setmDuration(c.getInt(c.getColumnIndex("duration")));
			orderEntity.setmServerId(c.getInt(c.getColumnIndex("serverId")));
			orderEntity.setmTime(c.getString(c.getColumnIndex("time")));
			orderEntity.setmType(c.getInt(c.getColumnIndex("orderType")));

			list.add(orderEntity);
		}
		c.close();

		return list;
	}

	@Override
	public final void onCreate(SQLiteDatabase db) {
		final StringBuffer sql = new StringBuffer();
		sql.append("create table ");
		sql.append("orderlist");
		sql.append("( ");
		sql.append("id");
		// With an autoincrement id, inserting identical values twice produces two separate rows.
		sql.append(" integer primary key   autoincrement,");
		sql.append("approach");
		sql.append(" text,");
		sql.append("userId");
		sql.append(" int,");
		sql.append("duration");
		sql.append(" int,");

		sql.append("orderType");
		sql.append(" int,");

		sql.append("serverId");
		sql.append(" int,");

		sql.append("time");
		// Under SQLite type affinity, char(12) maps to TEXT, so longer time strings are stored in
		// full rather than cut off.
		sql.append(" char(12));");
		System.out.println(sql.toString());
		db.execSQL(sql.toString());
	}

	public final void insertOrder(int userId, int duration, int serverId, int orderType, String time,
			String approach) {

		final SQLiteDatabase db = getWritableDatabase();
		final ContentValues values = new ContentValues();
		values.put("userId", userId);
		values.put("approach", approach);
		values.put("duration", duration);
		values.put("orderType", orderType);
		values.put("serverId", serverId);
		values.put("time", time);
		db.insert("orderlist", null, values);
		// Closing here means the next getWritableDatabase call in getOrderList or clearOrders
		// opens a new handle.
		db.close();
	}

	public final void clearOrders() {
		final StringBuffer sb = new StringBuffer();
		sb.append("delete  from ");
		sb.append("orderlist");
		sb.append(" Where ");
		sb.append("orderType");
		// Matches every row whose type is zero or more, so rows with a negative type or a NULL
		// type are kept; for example, type -1 survives.
		sb.append(">=0");
		final SQLiteDatabase db = getWritableDatabase();
		db.execSQL(sb.toString());
	}

	@Override
	public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
