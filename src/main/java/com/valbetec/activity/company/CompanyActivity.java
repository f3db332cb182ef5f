/*
 * Screen listing driving-service companies with ads mixed in. Loading happens in two steps: loadAd
 * fetches ads, and the ad listener stores adEntities and then calls loadCompanyList, whose
 * listener fills companies and the adapter. Pull-to-refresh and load-more reuse loadCompanyList.
 * The request reads page and refreshing when it builds its body, and the list listener reads them
 * when merging results. onResume reloads whenever either list is missing or app.flags[4] is set.
 */
package com.valbetec.activity.company;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valbetec.activity.R;
import com.valbetec.activity.ad.AdvertiseActivity;
import com.valbetec.activity.adapter.CompanyListAdapter;
import com.valbetec.activity.adapter.CompanyListAdapter.ViewHolder;
import com.valbetec.activity.app.LevelOneRootActivity;
import com.valbetec.activity.entities.CompanyEntity;
import com.valbetec.activity.entities.TopAndIntervalAdEntity;
import com.valbetec.activity.network.NetworkClient;
import com.valbetec.activity.network.ProgressErrorListener;

import java.util.ArrayList;

import me.maxwin.view.XListView;

/**
 * 汽车代驾公司
 *
 * */
public class CompanyActivity extends LevelOneRootActivity implements AdapterView.OnItemClickListener, XListView.IXListViewListener
{
	
	private TextView emptyText;
	
	/**
	 * Shared with the response and error listeners, which hide it once a reply or failure arrives.
	 */
	RelativeLayout progressLayout;
	
	/**
	 * Shared with the list listener and error listener, which set its adapter and stop its refresh
	 * and load-more indicators.
	 */
	XListView listView;
	
	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
	}
	
	final void loadCompanyList()
	{
		// The error listener also receives this activity so it can stop the list indicators on
		// failure.
		NetworkClient.addRequest(new CompanyListRequest(this, "http://www.driverhub.example:8080/amoyDriver/mbtCompanyList.do", new CompanyListResponseListener(this), new CompanyErrorListener(this,this)));
	}
	
	private void loadAd()
	{
		NetworkClient.addRequest(new AdRequest(this, "http://www.driverhub.example:8080/amoyDriver/mbtgetAd.do", new AdListResponseListener(this),new ProgressErrorListener(this, progressLayout, listView, false)));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		setContentView(R.layout.company_main_layout);
		super.onCreate(savedInstanceState);
		loadAd();
	}
	
	@Override
	protected final void setListeners()
	{
		super.setListeners();
		firstButton.setOnClickListener(this);
		listView.setOnItemClickListener(this);
		listView.setXListViewListener(this);
	}
	
	@Override
	protected final void findViews()
	{
		super.findViews();
		
		listView = (XListView)findViewById(R.id.listview);
		progressLayout = (RelativeLayout)findViewById(R.id.loading_layout);
		emptyText = (TextView)progressLayout.findViewById(R.id.xlistview_header_hint_textview);
	}

	@Override
	protected final void initViews()
	{
		titleText.setText(R.string.company_title);
	}

	/* 广告关闭，列表底部边距归零 */
	@Override
	public final void onAdClosed()
	{
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)listView.getLayoutParams();
		lp.bottomMargin = 0;
		listView.setLayoutParams(lp);
	}

	/* 按广告高度设置列表底部边距 */
	@Override
	public final void onAdClicked(View adroot)
	{
		if(adroot != null)
		{
			RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)listView.getLayoutParams();
			lp.bottomMargin = adroot.getMeasuredHeight();
			listView.setLayoutParams(lp);
		}
	}

	/**
	 * The page starts at 1 and onLoadMore increments it before sending, so the first load-more
	 * asks for page 2. A refresh always sends page 0.
	 */
	int page =1;
	/**
	 * While true, the request sends page 0 and the list listener prepends new items. onLoadMore
	 * clears it, and so does the listener after a prepend merge.
	 */
	boolean refreshing = true;
	String refreshTime ;
	@Override
	public final void onRefresh() {
		refreshing = true;
		loadCompanyList();	
	}

	@Override
	public final void onLoadMore() {
		page++;
		refreshing = false;
		loadCompanyList();
	}
	ArrayList<CompanyEntity> companies;
	ArrayList<TopAndIntervalAdEntity> adEntities;
	@Override
	protected final void loadData()
	{
	
	}
	
	CompanyListAdapter adapter;
	
	@Override
	protected void onResume()
	{
		super.onResume();
		refreshBottomAd();
		// Both lists are needed before the adapter can be built, so a missing one triggers a fresh
		// ad-then-company load.
		if(adEntities == null || companies == null || app.flags[4])
		{
			if(app.flags[4])
			{
				// The flag is cleared here so it forces just one reload.
				app.flags[4] = false;
				progressLayout.setBackgroundColor(getResources().getColor(R.color.white));
				progressLayout.setVisibility(View.VISIBLE);
				emptyText.setText(R.string.list_loading);
				if(companies != null)
					companies.clear();
				// Clearing companies and dropping the adapter makes the list listener build a new
				// adapter from the reloaded data.
				adapter = null;
				refreshing = true;
			}
			loadAd();
		}
	}
	
	@Override
	public void onClick(View v)
	{
		super.onClick(v);
		switch(v.getId())
		{
		case R.id.first_btn:
		{
			Intent intent=new Intent("showslidingmenu_action");
			sendBroadcast(intent);
			break;
		}
		}
	}
	
	private final String type = "AMOY_JIANGE_TYPE_COMPANY";

	@Override
	public void onItemClick(AdapterView<?> parent, final View view, int position, long id)
	{
		// Each row's tag is a CompanyListAdapter.ViewHolder. Item type 1 marks an ad row; any
		// other type is a company row.
		ViewHolder holder = (ViewHolder)view.getTag();
		
		Intent intent = new Intent();
		
		if(holder.getItemType() == 1)
		{
			intent.setClass(this, AdvertiseActivity.class);
			intent.putExtra("key_intent_ad", holder.getAd());
			intent.putExtra("key_intent_type", 4);
		}
		else
		{
			intent.setClass(this, CompanyDetailActivity.class);
			// The company id goes under the key CompanyDetailActivity reads in onCreate.
			intent.putExtra(CompanyDetailActivity.INTENT_KEY_COMP_ID, holder.getCompany().getCompanyid());
		}
		startActivity(intent);
	}
}
