/*
 * Shows one driver's profile for the id passed as the "driver_id" intent extra, and routes taps on
 * it to sharing, dialing, the head image, the company page and a switch between the charge and
 * comment tabs. onCreate reads the extras and the fragment manager first. findViews then binds the
 * views and adds the charge fragment for that id. showDriver fills the views from a loaded
 * DriverEntity and keeps it in driver, and until then each tap that needs driver is ignored.
 * currentTab and the two fragment fields are the state that the tab branch of onClick toggles.
 */
package com.valbetec.activity.driver;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.valbetec.activity.R;
import com.valbetec.activity.app.BaseActivity;
import com.valbetec.activity.company.CompanyDetailActivity;
import com.valbetec.activity.entities.DriverEntity;
import com.valbetec.activity.util.Utils;
import com.valbetec.activity.view.InClineTextView;

import java.text.DecimalFormat;

public class DriverDetailActivity extends BaseActivity {
	private RelativeLayout callLayout;
	private RelativeLayout tabLayout;
	/**
	 * Driver id from the intent, or -1 when the extra is absent; showDriver writes it back into
	 * the loaded entity.
	 */
	private int driverId;
	private DriverEntity driver;
	private TextView driverName;
	private TextView companyName;
	private TextView driverHometown;
	private TextView starText;
	private TextView experienceText;
	private TextView distanceText;
	private TextView licenseText;
	private TextView tabTitle;
	private ImageView tabIcon;
	private Button companyButton;
	private AQuery imageLoader;
	private ImageView headImage;
	/**
	 * Which fragment is showing; it starts as Charge to match the fragment that findViews adds.
	 */
	private DetailTab currentTab;
	private DriverChargeFragment chargeFragment;
	/**
	 * Created lazily on the first switch to the comments tab.
	 */
	private DriverCommentFragment commentFragment;
	private FragmentManager fragmentManager;
	private LinearLayout rankContainer;
	private InClineTextView vipBadge;
	/**
	 * Null unless the opener passed "approach"; onClick uses it only to pick the dial action
	 * label.
	 */
	private String approach;

	@Override
	protected final void setListeners() {
		firstButton.setOnClickListener(this);
		secondButton.setOnClickListener(this);
		tabLayout.setOnClickListener(this);
		callLayout.setOnClickListener(this);
		companyButton.setOnClickListener(this);
		headImage.setOnClickListener(this);
	}

	/**
	 * drv must be non-null. It is kept in driver, and its license value is changed in place on the
	 * entity, so later reads of getDriverlicense see the masked form.
	 */
	public final void showDriver(DriverEntity drv) {
		driver = drv;
		driver.setDriverid(driverId);
		driverName.setText(drv.getDrivername());
		double distance = drv.getLength();
		DecimalFormat df = new DecimalFormat("#.0");
		// Above one kilometre the distance shows in km with one decimal, e.g. 2.345 gives "2.3km".
		// Up to and including 1 it shows in whole metres, e.g. 0.456 gives "456m" and 1.0 gives
		// "1000m".
		if (distance > 1) {
			distanceText.setText(this.getString(R.string.distance_format,
					df.format(distance) + "km"));
		} else {
			distanceText.setText(this.getString(R.string.distance_format,
					(int) (1000 * distance) + "m"));
		}

		driverHometown.setText(this.getString(R.string.hometown_format,
				drv.getDriverhometown()));
		starText.setText(this.getString(R.string.star_format,
				(int) drv.getRenewalsstar()));
		experienceText.setText(this.getString(R.string.experience_format,
				drv.getDriverexperience()));
		// A positive company id means the driver belongs to a company. Otherwise the company line
		// is hidden and the button shows the no-company hint, and onClick ignores that button.
		if (drv.getCompanyid() > 0) {
			companyName.setText(this.getString(R.string.company_format,
					drv.getCompanyname()));
			companyButton.setText(R.string.hint_check_company);
			companyName.setVisibility(View.VISIBLE);

			companyName.setText(this.getString(R.string.company_format,
					drv.getCompanyname()));
		} else {
			companyButton.setText(R.string.hint_no_company);
			companyName.setVisibility(View.GONE);
		}

		// mask the last six characters of the licence number
		if (!Utils.isEmpty(driver.getDriverlicense())
				&& !driver.getDriverlicense().contains("*")) {
			// Values that already contain '*' are skipped, so calling showDriver again on the same
			// entity does not mask twice. With more than six characters the tail is overwritten
			// from the end, e.g. "AB12345678" becomes "AB12******". Six or fewer characters are
			// all kept and six stars are appended, e.g. "ABC" becomes "ABC******".
			int mask = driver.getDriverlicense().length();
			if (mask > 6) {
				char[] chars = new char[mask];
				mask = 0;
				for (int i = chars.length - 1; i >= 0; i--) {
					if (mask < 6) {
						chars[i] = '*';
						mask++;
					} else {
						chars[i] = driver.getDriverlicense().charAt(i);
					}
				}
				driver.setDriverlicense(new String(chars));
			} else {
				driver.setDriverlicense(driver.getDriverlicense() + "******");
			}
		}
		licenseText.setText(this.getString(R.string.license_format,
				driver.getDriverlicense()));
		// Cleared first so that rating views from an earlier call do not pile up.
		if (rankContainer.getChildCount() > 0) {
			rankContainer.removeAllViews();
		}
		if (drv.getIsVip() == DriverEntity.VIP) {
			vipBadge.setVisibility(View.VISIBLE);
		}
		Utils.inflateRatingView(drv.getOcmrank(), getLayoutInflater(),
				rankContainer);

		// AQuery loads the photo into headImage with memory caching off, file caching on, no
		// target width (0) and ic_driver_default as the fallback.
		imageLoader = new AQuery(this);
		AQuery aq = imageLoader.id(headImage);

		aq.image("http://www.driverservice.example:8080/" + drv.getDriversfphotos(), false, true, 0,
				R.drawable.ic_driver_default);
	}

	@Override
	protected final void findViews() {
		super.findViews();
		callLayout = (RelativeLayout) findViewById(R.id.layout_call_driver);
		tabLayout = (RelativeLayout) findViewById(R.id.cmd_tab_feedback);
		driverName = (TextView) findViewById(R.id.txt_drivername);
		distanceText = (TextView) findViewById(R.id.txt_driver_distance);
		driverHometown = (TextView) findViewById(R.id.txt_driver_hometown);
		starText = (TextView) findViewById(R.id.txt_driver_star);
		experienceText = (TextView) findViewById(R.id.txt_driver_experience);
		companyName = (TextView) findViewById(R.id.txt_driver_company);
		licenseText = (TextView) findViewById(R.id.txt_driver_license);
		tabTitle = (TextView) findViewById(R.id.txt_tab_title);
		tabIcon = (ImageView) findViewById(R.id.img_tab_icon);
		headImage = (ImageView) findViewById(R.id.img_driver_head);
		rankContainer = (LinearLayout) findViewById(R.id.linearlayout_rank);
		companyButton = (Button) findViewById(R.id.btn_comp_detail);
		vipBadge = (InClineTextView) findViewById(R.id.txt_vip_icon);
		// Reads driverId and fragmentManager, so both must be set before this runs.
		FragmentTransaction ft = fragmentManager.beginTransaction();
		chargeFragment = DriverChargeFragment.newInstance(driverId);
		ft.add(R.id.layout_fragment_container, chargeFragment);
		ft.commit();
	}

	@Override
	protected final void initViews() {
		titleText.setText(R.string.title_activity_driver_detail);
	}

	@Override
	protected final void loadData() {
		firstButton.setBackgroundResource(R.drawable.btn_back_selector);
		firstButton.setText(R.string.back);
		secondButton.setBackgroundResource(R.drawable.btn_share);
		secondButton.setText(R.string.title_sharing);
		secondButton.setVisibility(View.VISIBLE);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Layout, extras and fragment manager are set before super.onCreate so they are ready for
		// findViews.
		setContentView(R.layout.activity_driver_detail);
		driverId = getIntent().getIntExtra("driver_id",
				-1);
		approach = getIntent().getStringExtra("approach");
		fragmentManager = getSupportFragmentManager();
		currentTab = DetailTab.Charge;
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onBackPressed() {
		finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.first_btn:
			finish();
			break;
		case R.id.second_btn: {
			if (driver == null)// not loaded yet
				break;
			Intent intent = new Intent();
			intent.setClass(this, SharingActivity.class);
			intent.putExtra("sharingkind", 1);
			intent.putExtra("name", driver.getDrivername());
		    intent.putExtra("imageurl", driver.getDriversfphotos());
			startActivity(intent);
			break;
		}
		case R.id.layout_call_driver: {
			if (driver == null)// not loaded yet
				break;
			if (!Utils.isEmpty(driver.getDriverphone())) {
				String action = null;
				// Opened without an "approach" extra the action is "LIST_TYPE_LIST", and with one
				// it is "MAP_TYPE_LIST"; the dial helper also gets the driver's id.
				if(this.approach == null)
					action = "LIST_TYPE_LIST";
				else
					action = "MAP_TYPE_LIST";
				Utils.notifyAndDial(this, driver.getDriverphone(),
						driver.getDriverid(), 0, action);
			} else {
				this.showToastRes(R.string.error_no_phone_number, Toast.LENGTH_SHORT);
			}
			break;
		}
		// Toggles between the two fragments with a slide animation. It hides and shows them rather
		// than removing them, so each instance stays attached, and the comment fragment is added
		// only on the first switch.
		case R.id.cmd_tab_feedback: {
			FragmentTransaction ft = fragmentManager.beginTransaction();
			ft.setCustomAnimations(R.anim.push_in_from_right,
					R.anim.push_out_to_left);
			switch (currentTab) {
			case Charge:
				if (commentFragment == null) {
					commentFragment = DriverCommentFragment
							.newInstance(driverId);
					ft.add(R.id.layout_fragment_container, commentFragment);
				}
				ft.hide(chargeFragment);
				ft.show(commentFragment);
				currentTab = DetailTab.Comment;
				tabIcon.setImageResource(R.drawable.ic_charge_called);
				tabTitle.setText(R.string.tab_driver_comments);
				break;
			case Comment:
				ft.hide(commentFragment);
				ft.show(chargeFragment);
				currentTab = DetailTab.Charge;
				tabIcon.setImageResource(R.drawable.ic_charge_normal);
				tabTitle.setText(R.string.tab_driver_charge);
				break;
			default:
				break;
			}
			ft.commit();
			break;
		}
		case R.id.img_driver_head: {
			if (driver == null)// not loaded yet
				break;
			Intent intent = new Intent(this, DriverHeadImageActivity.class);
			// Passes getDriverhead, not the photo field shown on this screen, as the key that
			// DriverHeadImageActivity looks up.
			intent.putExtra("intentkey_headimg", driver.getDriverhead());
			startActivity(intent);
			break;
		}
		case R.id.btn_comp_detail: {
			if (driver == null)// not loaded yet
				break;
			// With a company id of 0 or less the tap does nothing.
			if (driver.getCompanyid() > 0) {
				Intent intent = new Intent(this, CompanyDetailActivity.class);
				intent.putExtra(CompanyDetailActivity.INTENT_KEY_COMP_ID,
						driver.getCompanyid());
				this.startActivity(intent);
			}
			break;
		}
		default:
			break;
		}
	}
}
