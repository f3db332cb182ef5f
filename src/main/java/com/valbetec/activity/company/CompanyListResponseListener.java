/*
 * Merges a company list reply into the activity's companies and binds it to the list view. The
 * reply's size decides whether load-more stays enabled. New items are then prepended on a refresh
 * or appended on load-more. The adapter is created once and afterwards only notified. Indicators
 * stop and the overlay hides after every reply, including ones that fail to parse.
 */
package com.valbetec.activity.company;

import android.util.Log;
import android.view.View;

import com.google.gson.Gson;
import com.valbetec.activity.adapter.CompanyListAdapter;
import com.valbetec.activity.entities.CompanyEntity;
import com.valbetec.activity.util.Utils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

final class CompanyListResponseListener implements com.android.volley.Response.Listener<String>
{

	final CompanyActivity activity;
	
	CompanyListResponseListener(CompanyActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void onResponse(String result)
	{
		try
		{
			Log.d("DriverSeek","driverslist->" + result);
			JSONObject json = new JSONObject(result);
			final String liststr = json.getString("list");
			Gson gson = new Gson();
			if(activity.companies == null)
				activity.companies = new ArrayList<CompanyEntity>();
			
			ArrayList<CompanyEntity> rets = gson.fromJson(liststr, new CompanyListType(this).getType());
			
			// A page with fewer than 10 items is treated as the last one, so 7 items turn
			// load-more off. A full page or a null list leaves it on.
			if(rets != null && rets.size() < 10)
			{
				activity.listView.setPullLoadEnable(false);
			}
			else
			{
				activity.listView.setPullLoadEnable(true);
			}
			
			if (rets != null && rets.size() > 0)
			{
				// On a refresh over existing items, new items are inserted at the top in server
				// order until the current first company's id appears. For example, if the first id
				// is 42 and the reply is 50, 48, 42…, then 50 and 48 go to positions 0 and 1. A
				// refresh over an empty list takes the append path instead.
				if (activity.refreshing &&activity.companies.size() > 0)
				{
					activity.refreshing = false;
					activity.refreshTime = Utils.getCurrentDateTime();
					activity.listView.setRefreshTime(activity.refreshTime);
					CompanyEntity e = activity.companies.get(0);
					int index = 0;
					for (int i = 0; i < rets.size(); i++)
					{
						CompanyEntity ret = rets.get(i);
						if (e.getCompanyid() == ret.getCompanyid())
						{
							rets.clear();
							break;
						}
						activity.companies.add(index, rets.get(i));
						index++;
					}
				}
				else
				{
					activity.companies.addAll(rets);
				}
			}
			if(activity.adapter == null)
			{
				// The adapter holds the activity's own lists, so in-place changes show up after
				// notifyDataSetChanged.
				activity.adapter = new CompanyListAdapter(activity, activity.companies, activity.adEntities);
				activity.listView.setAdapter(activity.adapter);
			}
			else
				activity.adapter.notifyDataSetChanged();
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		// Placed outside the try block so the indicators also stop when parsing fails.
		activity.listView.stopRefresh();
		activity.listView.stopLoadMore();
		activity.progressLayout.setVisibility(View.GONE);	
	}

}
