package com.valbetec.activity.more;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.androidquery.util.AQUtility;
import com.valbetec.activity.Account;
import com.valbetec.activity.Network;
import com.valbetec.activity.Phone;
import com.valbetec.activity.R;
import com.valbetec.activity.ad.CorpRelateActivity;
import com.valbetec.activity.company.CompanyActivity;
import com.valbetec.activity.mydriver.MyDriverActivity;
import com.valbetec.activity.service.DriverSeekAppDownlaodService;
import com.valbetec.activity.service.DriverSeekService;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MoreActivityTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private MoreActivity activity;

	@Before
	public void open() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Robolectric.buildService(DriverSeekAppDownlaodService.class).create();
		activity = Robolectric.buildActivity(MoreActivity.class).setup().get();
		Network.settle();
	}

	/** the tapped promoted app's download: its notification's title, text and progress */
	private String notification(int id) {
		NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		View view = shadowOf(manager).getNotification(id).contentView.apply(app, new FrameLayout(app));
		return ((TextView) view.findViewById(R.id.notify_title)).getText() + " "
				+ ((TextView) view.findViewById(R.id.progress_text)).getText() + " "
				+ ((ProgressBar) view.findViewById(R.id.progress)).getProgress();
	}

	private <T extends Activity> T next(Activity from, Class<T> screen) {
		return Robolectric.buildActivity(screen, shadowOf(from).getNextStartedActivity()).setup().get();
	}

	private void tapApp(int position) throws InterruptedException {
		GridView grid = activity.findViewById(R.id.promotappgridView);
		grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
		Network.settle();
	}

	private static View withText(View view, String text) {
		if (view instanceof TextView && text.contentEquals(((TextView) view).getText()))
			return view;
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			View found = withText(((ViewGroup) view).getChildAt(i), text);
			if (found != null)
				return found;
		}
		return null;
	}

	private void assertInstallerOpens(String name) throws Exception {
		Intent install = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertArrayEquals(Files.readAllBytes(new File("stubs/server/files/download/" + name).toPath()),
				Files.readAllBytes(new File(install.getData().getPath()).toPath()));
	}

	@Test
	public void downloadsTappedPromotedAppsWithTheirProgressAndOpensTheInstaller() throws Exception {
		GridView grid = activity.findViewById(R.id.promotappgridView);
		assertEquals(2, grid.getAdapter().getCount());
		tapApp(0);
		assertEquals("Xiamen Parking " + app.getString(R.string.status_downloading, 100) + "% 100", notification(18));
		assertInstallerOpens("parking.apk");

		tapApp(1);
		assertEquals("Island Taxi " + app.getString(R.string.status_downloading, 100) + "% 100", notification(19));
		assertInstallerOpens("taxi.apk");
	}

	@Test
	public void saysAFailedDownload() throws Exception {
		// a folder stands where the file would be written
		new File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "taxi.apk").mkdirs();
		tapApp(1);
		TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.toast_content);
		assertEquals(app.getString(R.string.error_download_failure), toast.getText().toString());
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	private Dialog checkForUpdate() throws InterruptedException {
		Robolectric.buildService(DriverSeekService.class).create();
		activity.findViewById(R.id.checkUpdateLayout).performClick();
		Dialog progress = ShadowDialog.getLatestDialog();
		assertTrue(progress.isShowing());
		Network.settle();
		assertFalse(progress.isShowing());
		return ShadowDialog.getLatestDialog();
	}

	@Test
	public void checksForAnUpdateAndDownloadsTheNewerVersion() throws Exception {
		Dialog update = checkForUpdate();
		View root = update.getWindow().getDecorView();
		assertNotNull(withText(root, app.getString(R.string.update_message)));
		withText(root, app.getString(R.string.update_now)).performClick();
		assertFalse(update.isShowing());
		Network.settle();
		assertInstallerOpens("DriverSeek-2.apk");
	}

	@Test
	public void saysTheInstalledVersionIsTheNewest() throws Exception {
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 2;
		Dialog newest = checkForUpdate();
		View root = newest.getWindow().getDecorView();
		assertNotNull(withText(root, app.getString(R.string.update_newest_message)));
		withText(root, app.getString(R.string.ok)).performClick();
		assertFalse(newest.isShowing());
	}

	@Test
	public void clearsThePictureCachesAfterConfirming() throws Exception {
		File cacheDir = AQUtility.getCacheDir(activity);
		assertTrue(cacheDir.listFiles(File::isFile).length > 0);
		activity.findViewById(R.id.dialogLayout).performClick();
		Dialog confirm = ShadowDialog.getLatestDialog();
		View root = confirm.getWindow().getDecorView();
		assertNotNull(withText(root, app.getString(R.string.cleancache_tip2)));
		withText(root, app.getString(R.string.clean)).performClick();
		assertFalse(confirm.isShowing());
		assertEquals(0, cacheDir.listFiles(File::isFile).length);
		assertEquals(app.getString(R.string.clear_file_cache_success), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void opensTheCompanyPagesContactUsWeiboAndWeixin() throws Exception {
		activity.findViewById(R.id.aboutUsLayout).performClick();
		AboutUsActivity about = next(activity, AboutUsActivity.class);
		about.findViewById(R.id.corpRelateLayout).performClick();
		assertPage(next(about, CorpRelateActivity.class), R.string.aboutus, "http://www.designated-driver.example/");
		about.findViewById(R.id.responsibilityLayout).performClick();
		ResponsibilityActivity terms = next(about, ResponsibilityActivity.class);
		assertEquals(app.getString(R.string.title_responsibility), ((TextView) terms.findViewById(R.id.title_text)).getText().toString());
		assertTrue(about.isFinishing());

		activity.findViewById(R.id.contactUsLayout).performClick();
		ContactUsActivity contact = next(activity, ContactUsActivity.class);
		assertEquals(app.getString(R.string.contactus), ((TextView) contact.findViewById(R.id.title_text)).getText().toString());
		activity.findViewById(R.id.weiboLayout).performClick();
		assertPage(next(activity, CorpRelateActivity.class), R.string.more_weibo, "http://m.weibo.cn/1000000000");
		activity.findViewById(R.id.weixinLayout).performClick();
		Intent weixin = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, weixin.getAction());
		assertEquals("http://weixin.qq.com/r/EXAMPLE_PLACEHOLDER", weixin.getDataString());
	}

	private void assertPage(CorpRelateActivity page, int title, String url) {
		assertEquals(app.getString(title), ((TextView) page.findViewById(R.id.title_text)).getText().toString());
		assertEquals(url, shadowOf((WebView) page.findViewById(R.id.corp_relate_webview)).getLastLoadedUrl());
	}

	@Test
	public void choosesACityWhoseListsTheAppThenShows() throws Exception {
		ActivityController<CompanyActivity> companies = Robolectric.buildActivity(CompanyActivity.class).setup();
		Network.settle();
		activity.findViewById(R.id.selectCityLayout).performClick();
		SelectCityActivity cities = next(activity, SelectCityActivity.class);
		Network.settle();
		View list = cities.findViewById(R.id.city_scrollView);
		assertNotNull(withText(list, "Guangdong"));
		withText(list, "Zhangzhou").performClick();
		Network.settle();
		TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.toast_content);
		assertEquals(app.getString(R.string.no_more_city_data_found), toast.getText().toString());

		View fuzhou = withText(list, "Fuzhou");
		fuzhou.performClick();
		Network.settle();
		TableLayout group = (TableLayout) fuzhou.getParent().getParent();
		TableRow area = (TableRow) group.getChildAt(group.indexOfChild((View) fuzhou.getParent()) + 1);
		assertEquals("Fuzhou", ((TextView) area.getChildAt(0)).getText().toString());
		area.getChildAt(0).performClick();
		assertTrue(cities.isFinishing());

		// the company tab, back in front, lists the chosen city's companies
		assertNull(withText(companies.get().findViewById(R.id.listview), "Min River Drivers"));
		companies.pause().resume();
		Network.settle();
		assertNotNull(withText(companies.get().findViewById(R.id.listview), "Min River Drivers"));
		activity.findViewById(R.id.selectCityLayout).performClick();
		cities = next(activity, SelectCityActivity.class);
		assertEquals("Fuzhou", ((TextView) cities.findViewById(R.id.user_data_cityTextView)).getText().toString());
	}

	@Test
	public void sendsFeedbackWhenWrittenAndLoggedIn() throws Exception {
		activity.findViewById(R.id.feedbackLayout).performClick();
		FeedBackActivity feedback = next(activity, FeedBackActivity.class);
		feedback.findViewById(R.id.submitButton).performClick();
		assertEquals(app.getString(R.string.feedback_cannot_be_null), ShadowToast.getTextOfLatestToast());
		String text = "Drivers near Jiahe Road " + System.nanoTime();
		((TextView) feedback.findViewById(R.id.feedbackEditText)).setText(text);
		feedback.findViewById(R.id.submitButton).performClick();
		assertEquals(app.getString(R.string.please_login), ShadowToast.getTextOfLatestToast());

		Phone.runSeekService();
		Account.register("13911000001", "secret1");
		Phone.logIn(Robolectric.buildActivity(MyDriverActivity.class).setup().get(), "13911000001", "secret1");
		feedback.findViewById(R.id.submitButton).performClick();
		Network.settle();
		assertEquals(app.getString(R.string.list_update_success), ShadowToast.getTextOfLatestToast());
		assertTrue(feedback.isFinishing());
		assertTrue(Files.readAllLines(new File("target/feedback.txt").toPath()).contains(feedback.app.udid + "\t" + text));
	}

	@Test
	public void sendsTheContactWithTheFeedback() throws Exception {
		Phone.runSeekService();
		Account.register("13911000025", "secret25");
		Phone.logIn(Robolectric.buildActivity(MyDriverActivity.class).setup().get(), "13911000025", "secret25");
		activity.findViewById(R.id.feedbackLayout).performClick();
		FeedBackActivity feedback = next(activity, FeedBackActivity.class);
		String text = "A late driver " + System.nanoTime();
		Phone.type(feedback, R.id.feedbackEditText, text);
		Phone.type(feedback, R.id.contactEditText, "13911000025");
		Phone.tap(feedback, R.id.submitButton);
		assertTrue(Files.readAllLines(new File("target/feedback.txt").toPath())
				.contains(feedback.app.udid + "\t" + text + "\t13911000025"));
	}
}
