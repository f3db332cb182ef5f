/*
 * Turns the charge reply into the fragment's fields and then has the fragment draw them. The steps
 * run in order: rule info, the charge standard list, the company profile and header, and the rules
 * type. showChargeStandard and showRules come last because they read the fields set just before
 * them.
 */
package com.valbetec.activity.company;

import android.util.Log;

import com.google.gson.Gson;
import com.valbetec.activity.entities.AddtionalRule;
import com.valbetec.activity.entities.CompanyEntity;

import org.json.JSONException;
import org.json.JSONObject;

final class ChargeResponseListener implements com.android.volley.Response.Listener<String>
{
	
	final CompChargeFragment fragment;
	
	ChargeResponseListener(CompChargeFragment fragment)
	{
		this.fragment = fragment;
	}
	
	@Override
	public final void onResponse(String responseBody)
	{
		// A detached fragment has no host activity, and the showCompany call below needs one, so
		// the reply is dropped.
		if (fragment.getActivity() == null)
		{
			return;
		}
		try
		{
			JSONObject jsonObject = new JSONObject(responseBody);
			// Nothing is updated unless "key" is true. A missing field throws JSONException, which
			// is only printed.
			if (jsonObject.getBoolean("key"))
			{
				Gson gson = new Gson();
				JSONObject renelist = new JSONObject(jsonObject.getString("renelist"));
				// The rules arrive in one of two forms. If "renewalscomopany" is present, it is
				// kept as HTML, and an optional "renewalsexpand" string becomes the interval (for
				// example "30" gives 30). A non-numeric value throws NumberFormatException, which
				// the JSONException handler does not catch.
				if (renelist.has("renewalscomopany"))
				{
					fragment.mRuleHtml = renelist.getString("renewalscomopany");
					if (renelist.has("renewalsexpand"))
					{
						fragment.mInterval = Integer.parseInt(renelist
								.getString("renewalsexpand"));
					}
				}
				else
				{
					// Otherwise the whole object is mapped to AddtionalRule, and that object's
					// expand value becomes the interval.
					fragment.mAddtionalRule = gson.fromJson(renelist.toString(),
							AddtionalRule.class);
					fragment.mInterval = fragment.mAddtionalRule.getRenewalsexpand();
				}
				fragment.mChargeStandard = gson.fromJson(
						jsonObject.getString("privlist"),
						new ChargeStandardListType(this).getType());

				Log.d("DriverSeek", "getData complete");

				CompanyEntity company = gson.fromJson(jsonObject.getString("pro"), CompanyEntity.class);
				// The fragment's views are touched here, so the fragment must have created its
				// views before this reply arrives.
				fragment.mCompanyProfile.setText(company.getCompanyprofile());
				((CompanyDetailActivity)fragment.getActivity()).showCompany(company);

				fragment.mRulesType = company.getRenewalsrules();
				CompChargeFragment.showChargeStandard(fragment);
				CompChargeFragment.showRules(fragment);

			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		// Logged after parsing whether or not parsing succeeded.
		Log.d("DriverSeek", "response-->" + responseBody);
	}
}
