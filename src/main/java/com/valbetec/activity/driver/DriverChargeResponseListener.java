/*
 * Parses the charge reply into the charge fragment: the rule block under "renewals", the standards
 * list under "priving" and the driver under "list", which goes to the activity. The fragment's
 * static loaders run only after these fields are set, because they read them. A missing key throws
 * JSONException, which is printed and skips every later step.
 */
package com.valbetec.activity.driver;

import android.util.Log;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.valbetec.activity.entities.AddtionalRule;
import com.valbetec.activity.entities.DriverEntity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handle the response of getting charge standard and additional rules.
 */
final class DriverChargeResponseListener implements Response.Listener<String>
{
	final DriverChargeFragment fragment;

	DriverChargeResponseListener(DriverChargeFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public final void onResponse(String response)
	{
		try
		{
			JSONObject datas = new JSONObject(response);
			// When "key" is false the fragment is left unchanged and only the raw reply is logged.
			boolean key = datas.getBoolean("key");
			if (key)
			{
				Gson gson = new Gson();
				JSONObject ruleDatas = new JSONObject(datas
						.getString("renewals"));
				// The company-rule-text branch does not set additionalRule, so the web client
				// pushes no values into the page from this reply.
				if (ruleDatas.has("renewalscomopany"))
				{
					fragment.companyRule = ruleDatas
							.getString("renewalscomopany");
					Log.d("DriverSeek", "mDriverStrAddRule-->"
							+ fragment.companyRule);
					if (ruleDatas.has("renewalsexpand"))
					{
						fragment.totalCount = ruleDatas.getInt("renewalsexpand");
					}
					if (ruleDatas.has("renewalsrules"))
					{
						fragment.ruleType = ruleDatas.getString("renewalsrules");
					}
				}
				else
				{
					Log.d("DriverSeek",
							"mDriverStrAddRule--====================");
					fragment.additionalRule = gson.fromJson(
							ruleDatas.toString(), AddtionalRule.class);
					fragment.ruleType = fragment.additionalRule.getRenewalsrules();
					fragment.totalCount = fragment.additionalRule.getRenewalsexpand();
				}
				// Read the standard charge rule
				fragment.standards = gson.fromJson(
						datas.getString("priving"),
						new ChargeStandarListType(this).getType());

				// Get the driver info, the head image is read from the raw JSON
				DriverEntity driver = gson
						.fromJson(datas.getString("list"), DriverEntity.class);
				// The head photo comes from the raw "driverhead" key and the star count from the
				// rule block, overriding what Gson mapped.
				JSONObject driverData = new JSONObject(datas.getString("list"));
				driver.setDriversfphotos(driverData.getString("driverhead"));
				driver.setRenewalsstar(ruleDatas.getInt("renewalsstar"));

				// Set the VIP flag
				if (driver.getRecordguize() != 0
						&& (datas.getLong("date") - driver.getRecorddate())
								/ 1000 / 60 / 60 <= driver.getRecordguize())
				{
					// Reached when recordguize is non-zero and the whole hours between recorddate
					// and the server "date" do not exceed it. For example, 7,200,000 ms apart
					// gives 7200000/1000/60/60 = 2, so a limit of 2 makes the driver VIP and 1
					// does not.
					driver.setIsVip(DriverEntity.VIP);
				}
				else
				{
					driver.setIsVip(DriverEntity.COMMON);
				}

				// Tell the activity to show driver info
				((DriverDetailActivity) fragment.getActivity()).showDriver(driver);
				Log.d("DriverSeek", "getData complete");

				// Called last because both loaders read the fields filled above.
				DriverChargeFragment.loadAdditionalRule(fragment);
				DriverChargeFragment.showChargeStandards(fragment);
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}

		Log.d("DriverSeek", "response-->" + response);
	}
}
