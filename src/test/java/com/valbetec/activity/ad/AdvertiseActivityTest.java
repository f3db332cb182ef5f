package com.valbetec.activity.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.valbetec.activity.Network;
import com.valbetec.activity.R;
import com.valbetec.activity.adapter.CompanyListAdapter;
import com.valbetec.activity.app.DriverSeekApplication;
import com.valbetec.activity.company.CompanyActivity;
import com.valbetec.activity.entities.PromotAppEntity;
import com.valbetec.activity.entities.PromotionNormAdEntity;
import com.valbetec.activity.more.AboutUsActivity;
import com.valbetec.activity.mydriver.MyDriverActivity;
import com.valbetec.activity.service.DriverSeekAppDownlaodService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class AdvertiseActivityTest {

	/** the bottom ad of a tab screen in that city, tapped */
	private AdvertiseActivity openBottomAd(int city) throws Exception {
		((DriverSeekApplication) RuntimeEnvironment.getApplication()).cityId = city;
		MyDriverActivity tab = Robolectric.buildActivity(MyDriverActivity.class).setup().get();
		Network.settle();
		ViewGroup content = tab.findViewById(android.R.id.content);
		((ViewGroup) content.getChildAt(1)).getChildAt(0).performClick();
		return Robolectric.buildActivity(AdvertiseActivity.class, shadowOf(tab).getNextStartedActivity()).setup().get();
	}

	@Test
	public void bottomAdShowsItsPageCallsAndGoesBackInThePage() throws Exception {
		AdvertiseActivity page = openBottomAd(1);
		assertEquals("Full car care at Egret Island", ((TextView) page.findViewById(R.id.title_text)).getText().toString());
		WebView webView = page.findViewById(R.id.ad_webview);
		ShadowWebView web = shadowOf(webView);
		assertEquals("http://www.adserver.example:8080/pages/carwash.html", web.getLastLoadedUrl());
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		web.getWebViewClient().onPageFinished(webView, web.getLastLoadedUrl());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());

		assertEquals(View.VISIBLE, page.findViewById(R.id.adv_layout).getVisibility());
		page.findViewById(R.id.ad_call_button).performClick();
		Intent dial = shadowOf(page).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:05925550201", dial.getDataString());

		web.setCanGoBack(true);
		page.onBackPressed();
		assertEquals(1, web.getGoBackInvocations());
		assertFalse(page.isFinishing());
		web.setCanGoBack(false);
		page.onBackPressed();
		assertTrue(page.isFinishing());
	}

	@Test
	public void bottomAdWithoutPhoneHasNoCallBar() throws Exception {
		AdvertiseActivity page = openBottomAd(2);
		assertEquals("Parking at West Lake", ((TextView) page.findViewById(R.id.title_text)).getText().toString());
		assertEquals("http://www.adserver.example:8080/pages/parking.html",
				shadowOf((WebView) page.findViewById(R.id.ad_webview)).getLastLoadedUrl());
		assertEquals(View.GONE, page.findViewById(R.id.adv_layout).getVisibility());
	}

	@Test
	public void listAdShowsItsPicture() throws Exception {
		((DriverSeekApplication) RuntimeEnvironment.getApplication()).cityId = 1;
		CompanyActivity companies = Robolectric.buildActivity(CompanyActivity.class).setup().get();
		Network.settle();
		ListView list = companies.findViewById(R.id.listview);
		ListAdapter adapter = list.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			View row = adapter.getView(i, null, list);
			if (row.getTag() instanceof CompanyListAdapter.ViewHolder
					&& ((CompanyListAdapter.ViewHolder) row.getTag()).getItemType() == 1) {
				list.performItemClick(row, i, i);
				break;
			}
		}
		Intent intent = shadowOf(companies).getNextStartedActivity();
		assertEquals(4, intent.getIntExtra("key_intent_type", -1));
		AdvertiseActivity page = Robolectric.buildActivity(AdvertiseActivity.class, intent).setup().get();
		Network.settle();
		assertEquals("Night market seafood", ((TextView) page.findViewById(R.id.title_text)).getText().toString());
		assertNotNull(((ImageView) page.findViewById(R.id.adv_image)).getDrawable());
		assertEquals(View.GONE, page.findViewById(R.id.ad_webview).getVisibility());
		assertEquals(View.GONE, page.findViewById(R.id.adv_layout).getVisibility());
	}

	@Test
	public void promotionPageHandsADownloadToTheDownloadService() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Robolectric.buildService(DriverSeekAppDownlaodService.class).create();
		PromotionNormAdEntity ad = new PromotionNormAdEntity();
		ad.setAdname("Xiamen Parking");
		ad.setAdUrl("http://www.promo-host.example:8080/pages/parking.html");
		Intent intent = new Intent(app, AdvertiseActivity.class).putExtra("key_intent_type", 3).putExtra("key_intent_ad", ad);
		AdvertiseActivity page = Robolectric.buildActivity(AdvertiseActivity.class, intent).setup().get();
		assertEquals("Xiamen Parking", ((TextView) page.findViewById(R.id.title_text)).getText().toString());
		ShadowWebView web = shadowOf((WebView) page.findViewById(R.id.ad_webview));
		assertEquals(ad.getAdUrl(), web.getLastLoadedUrl());
		assertEquals(View.GONE, page.findViewById(R.id.adv_layout).getVisibility());

		String apk = "http://www.promo-host.example:8080/download/parking.apk";
		web.getDownloadListener().onDownloadStart(apk, "", "", "application/vnd.android.package-archive", 10);
		Intent sent = shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1);
		assertEquals(apk, ((PromotAppEntity) sent.getSerializableExtra("app_entity")).getMobilesystem());
		assertTrue(shadowOf(app).getReceiversForIntent(sent).get(0).getClass().getName().startsWith(DriverSeekAppDownlaodService.class.getName()));
	}

	@Test
	public void corpRelateShowsItsPageAndTitle() throws Exception {
		AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
		about.findViewById(R.id.corpRelateLayout).performClick();
		CorpRelateActivity page = Robolectric.buildActivity(CorpRelateActivity.class,
				shadowOf(about).getNextStartedActivity()).setup().get();
		assertEquals(about.getString(R.string.aboutus), ((TextView) page.findViewById(R.id.title_text)).getText().toString());
		WebView webView = page.findViewById(R.id.corp_relate_webview);
		assertEquals("http://www.designated-driver.example/", shadowOf(webView).getLastLoadedUrl());
		shadowOf(webView).getWebViewClient().onPageFinished(webView, "http://www.designated-driver.example/");
		assertEquals(View.GONE, page.findViewById(R.id.loading_layout).getVisibility());
		page.findViewById(R.id.first_btn).performClick();
		assertTrue(page.isFinishing());
	}
}
