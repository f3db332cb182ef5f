/*
 * Detail screen for one company, whose id comes from an int intent extra (-1 if absent). It hosts
 * a charge fragment, added in findViews, and a comment fragment created on the first switch. The
 * tab field records which fragment is visible. The title switch hides one fragment and shows the
 * other, so each keeps its state. The charge fragment's listener calls showCompany to fill the
 * header; until then company is null and the call and share clicks do nothing.
 */
package com.valbetec.activity.company;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.valbetec.activity.R;
import com.valbetec.activity.app.BaseActivity;
import com.valbetec.activity.driver.SharingActivity;
import com.valbetec.activity.entities.CompanyEntity;
import com.valbetec.activity.util.Utils;
import com.valbetec.activity.view.InClineTextView;

public class CompanyDetailActivity extends BaseActivity
{
	/**
	 * Extra key under which the company list passes the company id.
	 */
	public static String INTENT_KEY_COMP_ID = "INTENTKEY_COMP_ID";
	
	
	
	private TextView nameText;
	
	private RelativeLayout rankContainer;
	
	private TextView renewalsStarText;
	
	private InClineTextView vipText;
	
	private TextView phoneText;
	
	private TextView addressText;
	
	private TextView chargeTypeText;
	
	private RelativeLayout switchLayout;
	
	private ImageView switchIcon;
	
	private RelativeLayout callLayout;
	
	private RelativeLayout loadingLayout;
	
	/**
	 * Starts as Charge and changes only in the title switch handler.
	 */
	private TabType tab;
	
	private FragmentManager fragmentManager;
	
	/**
	 * Called by the charge response listener. It stamps this screen's intent id onto the parsed
	 * company, so dialing later uses the id the screen was opened with. It then hides the loading
	 * overlay and fills the header.
	 */
	public final void showCompany(CompanyEntity c)
	{
		company = c;
		company.setCompanyid(companyId);
		
		loadingLayout.setVisibility(View.GONE);
		
		LayoutInflater layoutInflater = LayoutInflater.from(this);
		
		addressText.setText(getString(R.string.company_address, c.getCompanyaddress()));
		renewalsStarText.setText(getString(R.string.renewals_star, c.getRenewalsstar()));
		nameText.setText(c.getCompanyname());
		phoneText.setText(getString(R.string.company_phone, c.getCompanyphon()));
		// Old rating views are removed first, so repeated calls do not stack stars.
		rankContainer.removeAllViews();
		
		Utils.inflateRatingView((int)c.getOcmrank(), layoutInflater, rankContainer);
		
		// The VIP label is only ever made visible here, never hidden.
		if(this.company.getCompanyVip().equals("VIP_IS"))
		{
			vipText.setVisibility(View.VISIBLE);
		}
		// The logo path is appended to the server base. The image is cached on file but not in
		// memory, with the empty logo as fallback.
		new AQuery(this).id(logoImage).image("http://www.driverhub.example:8080/" + this.company.getCompanylogo(),false, true, 0,R.drawable.empty_company_logo);
	}

	private ImageView logoImage;
	
	private CompanyEntity company;

	/**
	 * tab == Charge : chargeFragment 
	 * tab == Comment: commentFragment
	 */
	private CompChargeFragment chargeFragment;
	private CompCommentFragment commentFragment;
	
	private int companyId;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		setContentView(R.layout.comp_detail_layout);
		
		// fragmentManager and companyId are set before super.onCreate; findViews reads both to
		// create the charge fragment.
		fragmentManager = getSupportFragmentManager();
		
		tab = TabType.Charge;
		
		companyId = getIntent().getIntExtra(INTENT_KEY_COMP_ID, -1);
		
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public void onBackPressed()
	{
		finish();
	}
	
	@Override
	public void onClick(View v)
	{
		switch(v.getId())
		{
		case R.id.first_btn:
		{
			finish();
			break;
		}
		case R.id.call_layout:
		{
			if(company != null && !Utils.isEmpty(company.getCompanyphon()))
			{
				// Dialing happens only with a loaded company that has a non-empty phone.
				Utils.notifyAndDial(this, company.getCompanyphon(), company.getCompanyid(), 1,"LIST_TYPE_LIST");
			}
			break;
		}
		case R.id.title_toptype:
		{
			FragmentTransaction transaction = fragmentManager.beginTransaction();
			transaction.setCustomAnimations(R.anim.anim_dialog_enter, R.anim.anim_dialog_exit);
			switch(tab)
			{
			// Switches back to charges. The charge fragment always exists because findViews added
			// it.
			case Comment:
			{
				transaction.hide(commentFragment);
				transaction.show(chargeFragment);
				tab = TabType.Charge;
				switchIcon.setImageResource(R.drawable.bg_switch_comment);
				chargeTypeText.setText(R.string.title_chargetype_charge);
				break;
			}
			case Charge:
			{
				// The comment fragment is created and added the first time only; later switches
				// reuse it through hide and show.
				if(commentFragment == null)
				{
					commentFragment = CompCommentFragment.newInstance(companyId);
					transaction.add(R.id.content_container, commentFragment);
				}
				transaction.hide(chargeFragment);
				transaction.show(commentFragment);
				tab = TabType.Comment;
				switchIcon.setImageResource(R.drawable.bg_switch_charge);
				chargeTypeText.setText(R.string.title_chargetype_comment);
			}
			}
			// One commit applies the hide, the show and the animation together.
			transaction.commit();
			break;
		}
		case R.id.second_btn:
		{
			// Sharing needs the loaded company's name and logo.
			if(company == null)
			{
				break;
			}
			Intent intent = new Intent();
			intent.setClass(this, SharingActivity.class);
			intent.putExtra("sharingkind", 2);
			intent.putExtra("name", company.getCompanyname());
			intent.putExtra("imageurl", company.getCompanylogo());
			startActivity(intent);
			break;
		}
		
		}
	}
	
	@Override
	protected final void loadData()
	{
		firstButton.setBackgroundResource(R.drawable.bg_back);
		firstButton.setText(R.string.back);
		secondButton.setBackgroundResource(R.drawable.bg_sharing);
		secondButton.setText(R.string.title_sharing);
		secondButton.setVisibility(View.VISIBLE);
	}
	
	@Override
	protected final void setListeners()
	{
		firstButton.setOnClickListener(this);
		
		secondButton.setOnClickListener(this);
		
		switchLayout.setOnClickListener(this);
		
		callLayout.setOnClickListener(this);
	}
	
	@Override
	protected final void findViews()
	{
		super.findViews();
		
		addressText = (TextView)findViewById(R.id.company_address);
		renewalsStarText = (TextView)findViewById(R.id.renewals_star);
		nameText = (TextView)findViewById(R.id.company_name);
		phoneText = (TextView)findViewById(R.id.company_phone);
		chargeTypeText = (TextView)findViewById(R.id.title_chargetype_text);
		switchIcon = (ImageView)findViewById(R.id.title_toptype_icon);
		logoImage = (ImageView)findViewById(R.id.company_logo);
		vipText = (InClineTextView)findViewById(R.id.comp_is_vip_text);
		rankContainer = (RelativeLayout)findViewById(R.id.rank_container);
		callLayout = (RelativeLayout)findViewById(R.id.call_layout);
		switchLayout = (RelativeLayout)findViewById(R.id.title_toptype);
		loadingLayout = (RelativeLayout)findViewById(R.id.loading_layout);
		
		// Adding the charge fragment during view setup makes it the initial tab, matching tab =
		// Charge.
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		chargeFragment = CompChargeFragment.newInstance(companyId);
		transaction.add(R.id.content_container, chargeFragment);
		transaction.commit();
	}
	
	@Override
	protected final void initViews()
	{
		titleText.setText(R.string.comp_detail);
	}
}
