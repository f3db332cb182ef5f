/*
 * Error handler for the company list request. After the base handling, it hides the activity's
 * loading overlay and stops both refresh and load-more indicators, so the list does not keep
 * spinning after a failed request.
 */
package com.valbetec.activity.company;

import android.content.Context;
import android.view.View;

import com.android.volley.VolleyError;
import com.valbetec.activity.network.ProgressErrorListener;

final class CompanyErrorListener extends ProgressErrorListener
{
	final CompanyActivity activity;
	public CompanyErrorListener(CompanyActivity activity, Context context)
	{
		super(context,true);
		this.activity = activity;
	}
	
	@Override
	public final void onErrorResponse(VolleyError error)
	{
		super.onErrorResponse(error);
		activity.progressLayout.setVisibility(View.GONE);
		activity.listView.stopRefresh();
		activity.listView.stopLoadMore();
	}
}
