package com.valbetec.activity.company;

import android.util.Log;

import com.google.gson.Gson;
import com.valbetec.activity.entities.AddtionalRule;
import com.valbetec.activity.entities.CompanyEntity;

import org.json.JSONException;
import org.json.JSONObject;

final class ChargeResponseListener implements com.android.volley.p
{
	
	final CompChargeFragment fragment;
	
	ChargeResponseListener(CompChargeFragment fragment)
	{
		this.fragment = fragment;
	}
	
	@Override
	public final void a(Object response)
	{
		final String responseBody = (String)response;
		try
		{
			JSONObject jsonObject = new JSONObject(responseBody);
			if (jsonObject.getBoolean("key"))
			{
				Gson gson = new Gson();
				JSONObject renelist = new JSONObject(jsonObject.getString("renelist"));
				if (renelist.has("renewalscomopany"))
				{
					fragment.ruleHtml = renelist.getString("renewalscomopany");
					if (renelist.has("renewalsexpand"))
					{
						fragment.standardCount = Integer.parseInt(renelist
								.getString("renewalsexpand"));
					}
				}
				else
				{
					fragment.additionalRule = gson.fromJson(renelist.toString(),
							AddtionalRule.class);
					fragment.standardCount = fragment.additionalRule.getRenewalsexpand();
				}
				fragment.chargeStandards = gson.fromJson(
						jsonObject.getString("privlist"),
						new ChargeStandardListType(this).getType());

				Log.d("DriverSeek", "getData complete");

				CompanyEntity e = gson.fromJson(jsonObject.getString("pro"), CompanyEntity.class);
				fragment.titleText.setText(e.getCompanyprofile());
				((CompanyDetailActivity)fragment.getActivity()).showCompany(e);

				fragment.rulesType = e.getRenewalsrules();
				fragment.updateHeader();
				fragment.loadUrl();

			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		Log.d("DriverSeek", "response-->" + responseBody);
	}
}
