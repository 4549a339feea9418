/*
 * Drives the settings screens and the share popup through real clicks. It checks the outcome on
 * screen (labels, toasts, started intents) and in the store behind the inherited backend field.
 * Before each test, reset clears the debug flag, the login flag and the current member and marks
 * storage mounted, so no test inherits another's sign-in. The sharing tests call installWeixin
 * first so the package manager reports WeChat. They then read the outgoing request back from the
 * started intent or from the sent broadcasts.
 */
package com.galdedex.kids;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.galdedex.kids.activity.ActionDetailActivity;
import com.galdedex.kids.activity.LoginActivity;
import com.galdedex.kids.activity.MerchantPackageDetailActivity;
import com.galdedex.kids.activity.SettingAboutActivity;
import com.galdedex.kids.activity.SettingActivity;
import com.galdedex.kids.activity.SettingFeedbackActivity;
import com.galdedex.kids.activity.SharePopupWindow;
import com.galdedex.kids.model.LeUser;
import com.galdedex.kids.util.EtvConfig;
import com.galdedex.kids.util.FileManager;
import com.galdedex.kids.util.LePreference;
import com.galdedex.kids.util.Tools;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Settings, and sharing with AppRegister, against the backend stand-in. */
public class SettingsShareTest extends AppTest {

	/**
	 * reset never clears this, so successive login calls within one run get different mobiles.
	 */
	private static int nextMobile = 0;

	@Before
	public void reset() {
		// Must start false because the About test checks that the flag turns on exactly at the
		// tenth tap.
		EtvConfig.DEBUG_MODE = false;
		EtvConfig.isLogin = false;
		EtvKidsApp.getInstance().setCurrentUser(null);
		// Storage is marked mounted before every launch so each test sees the same storage state.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	private static LeUser login() {
		// Pads the counter to four digits: the first call gives 13600000001 and the second
		// 13600000002. The feedback test relies on the returned member being the one whose mobile
		// is sent as contact.
		return newMember("1360000" + String.format("%04d", ++nextMobile));
	}

	/**
	 * Fills the file with the given number of zero bytes and creates missing parent directories
	 * first, so nested paths such as img/a.jpg work.
	 */
	private static void write(File file, int bytes) throws Exception {
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		out.write(new byte[bytes]);
		out.close();
	}

	private static void confirmLatestDialog() {
		// Both clear actions in settings ask for confirmation, and this presses positiveButton on
		// the most recent dialog.
		ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
	}

	/** Makes the package manager report WeChat as installed, signed as the served SDK expects. */
	private static void installWeixin() throws Exception {
		// Reads the signature that the bundled SDK compares against by reflection, so the fake
		// package matches it without a hard-coded copy.
		Field f = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
		f.setAccessible(true);
		PackageInfo info = new PackageInfo();
		info.packageName = "com.tencent.mm";
		info.signatures = new Signature[] {new Signature((String) f.get(null))};
		// The shadow package manager only records this PackageInfo for later queries and signature
		// checks.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
	}

	@Test
	public void clearCacheShowsSizeAndEmptiesIt() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		File cached = new File(app.getCacheDir(), "img/a.jpg");
		// 300 KB under cacheDir/img, so the size label must read at least 300 before clearing, for
		// example 300.0KB.
		write(cached, 300 * 1024);
		SettingActivity a = launch(SettingActivity.class);
		String before = text(a, R.id.tv_cachesize);
		assertTrue(before, before.endsWith("KB") && Double.parseDouble(before.replace("KB", "")) >= 300);
		a.findViewById(R.id.setting_clearcache_btn).performClick();
		confirmLatestDialog();
		// The label is checked only once it changes, so clearing may finish after the click
		// returns. When empty it reads 0K, not 0KB.
		until(() -> "0K".equals(text(a, R.id.tv_cachesize)));
		assertFalse(cached.exists());
		assertEquals("0K", text(a, R.id.tv_cachesize));
		assertEquals("缓存已清除", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void clearMediaTemplatesRemovesMediaFiles() throws Exception {
		File dir = new File(FileManager.getSaveFilePath());
		// Three media files (mp4, mp3, lrc), two of them in a subfolder, plus one txt file. A
		// surviving c.txt shows that the clear picks files by type rather than emptying the
		// folder.
		File video = new File(dir, "tpl/a.mp4"), song = new File(dir, "b.mp3"), lyric = new File(dir, "tpl/b.lrc"), other = new File(dir, "c.txt");
		for (File f : new File[] {video, song, lyric, other}) {
			write(f, 10);
		}
		SettingActivity a = launch(SettingActivity.class);
		a.findViewById(R.id.setting_clear_template_btn).performClick();
		confirmLatestDialog();
		assertFalse(video.exists() || song.exists() || lyric.exists());
		assertTrue(other.exists());
		assertEquals("影音模板已清除", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void updateCheckFindsNoUpdate() throws Exception {
		SettingActivity a = launch(SettingActivity.class);
		a.findViewById(R.id.setting_update_btn).performClick();
		// Waits for any toast to appear, then requires it to be the already-latest message.
		until(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("当前已是最新版本", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void feedbackIsSentAndKept() throws Exception {
		LeUser user = login();
		SettingActivity s = launch(SettingActivity.class);
		s.findViewById(R.id.setting_feedback_btn).performClick();
		// Opens the screen that the settings button actually started, so the test also proves the
		// button routes there.
		SettingFeedbackActivity a = launch(nextStarted());
		((EditText) a.findViewById(R.id.feedback_edittext)).setText("希望增加更多周末活动");
		// Non-blank text enables the send action; compare the whitespace case below.
		assertTrue(a.actionTextView.isEnabled());
		a.actionTextView.performClick();
		until(a::isFinishing);
		// The newest stored feedback must carry the typed text and, as contact, the mobile of the
		// member that login created.
		List<JsonObject> kept = backend.getStore().feedbacks();
		JsonObject last = kept.get(kept.size() - 1);
		assertEquals("希望增加更多周末活动", last.get("content").getAsString());
		assertEquals(user.mobile, last.get("contact").getAsString());
		assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
		assertTrue(a.isFinishing());
	}

	@Test
	public void emptyFeedbackIsNotSent() throws Exception {
		int before = backend.getStore().feedbacks().size();
		SettingFeedbackActivity a = launch(SettingFeedbackActivity.class);
		((EditText) a.findViewById(R.id.feedback_edittext)).setText("   ");
		// Whitespace-only text counts as empty. performClick still runs the listener on the
		// disabled view, and the click only warns: nothing is sent and the screen stays open.
		assertFalse(a.actionTextView.isEnabled());
		a.actionTextView.performClick();
		// Gives any send attempt time to reach the store before the counts are compared.
		settle(300);
		assertEquals("请输入您的意见", ShadowToast.getTextOfLatestToast());
		assertEquals(before, backend.getStore().feedbacks().size());
		assertFalse(a.isFinishing());
	}

	@Test
	public void aboutShowsVersionAndCountsTaps() throws Exception {
		SettingActivity s = launch(SettingActivity.class);
		// Settings shows the bare version name, and About shows it with a leading v.
		assertEquals("1.0", text(s, R.id.currentsoftversion_textview));
		s.findViewById(R.id.setting_about_btn).performClick();
		SettingAboutActivity a = launch(nextStarted());
		assertEquals("v1.0", text(a, R.id.version_textview));
		// Nine taps leave debug mode off and the tenth turns it on, so the threshold is exactly
		// ten taps on the root layout.
		for (int i = 0; i < 9; i++) {
			a.findViewById(R.id.aboutRootLayout).performClick();
		}
		assertFalse(EtvConfig.DEBUG_MODE);
		a.findViewById(R.id.aboutRootLayout).performClick();
		assertTrue(EtvConfig.DEBUG_MODE);
		assertEquals("调试模式已打开", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void customerServiceDialsOneNumberOrOffersSeveral() throws Exception {
		SettingActivity a = launch(SettingActivity.class);
		// servicePhones fills in from the backend settings after launch, so the test waits for it
		// before reading.
		until(() -> EtvKidsApp.getInstance().servicePhones != null);
		// The expected numbers are split on single spaces, the same separator the app's string
		// must use for the counts to agree.
		String[] numbers = backend.getStore().settings().data.getAsJsonObject().get("客服电话").getAsString().split(" ");
		assertEquals(numbers.length, EtvKidsApp.getInstance().servicePhones.split(" ").length);
		// With several numbers the button opens a chooser list. Picking row 1 dials numbers[1] and
		// dismisses the dialog, so the settings must hold at least two numbers.
		a.findViewById(R.id.setting_customerservice_btn).performClick();
		AlertDialog chooser = ShadowAlertDialog.getLatestAlertDialog();
		ListView list = (ListView) chooser.findViewById(R.id.lv_phone_list);
		assertEquals(numbers.length, list.getAdapter().getCount());
		shadowOf(list).performItemClick(1);
		Intent dial = nextStarted();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:" + numbers[1], dial.getDataString());
		assertFalse(chooser.isShowing());

		// With one number and no space, the same button dials it at once.
		EtvKidsApp.getInstance().servicePhones = numbers[0];
		a.findViewById(R.id.setting_customerservice_btn).performClick();
		assertEquals("tel:" + numbers[0], nextStarted().getDataString());
	}

	@Test
	public void togglesAreSavedAndReadBack() throws Exception {
		// The preferences are read only after the full pause, stop and destroy sequence, so the
		// test holds whichever lifecycle step writes them.
		ActivityController<SettingActivity> c = Robolectric.buildActivity(SettingActivity.class).setup();
		CheckBox floatWindow = (CheckBox) c.get().findViewById(R.id.setting_floatwindow_checkbox);
		CheckBox innerIp = (CheckBox) c.get().findViewById(R.id.connectinnerip_onoff);
		// Defaults are float window on and inner IP off, matching the defaults passed to
		// getBoolean below.
		assertTrue(floatWindow.isChecked());
		assertFalse(innerIp.isChecked());
		floatWindow.performClick();
		innerIp.performClick();
		c.pause().stop().destroy();
		assertFalse(LePreference.getInstanceWithAppContext().getBoolean("floatWindowVisibility", true));
		assertTrue(LePreference.getInstanceWithAppContext().getBoolean("connectinnerip", false));

		// A fresh launch must restore both flipped values from the preferences.
		SettingActivity again = launch(SettingActivity.class);
		assertFalse(((CheckBox) again.findViewById(R.id.setting_floatwindow_checkbox)).isChecked());
		assertTrue(((CheckBox) again.findViewById(R.id.connectinnerip_onoff)).isChecked());
	}

	@Test
	public void signOutClearsMemberAndOpensLogin() throws Exception {
		login();
		Context app = RuntimeEnvironment.getApplication();
		// Sign-out must also delete this search-history file in filesDir.
		File history = new File(app.getFilesDir(), "history_search_records.txt");
		write(history, 4);
		SettingActivity a = launch(SettingActivity.class);
		a.findViewById(R.id.exit_imageview).performClick();
		settle(300);
		Intent login = nextStarted();
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
		assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
		assertNull(EtvKidsApp.getInstance().getCurrentUser());
		assertFalse(EtvConfig.isLogin);
		// Both the in-memory member and the copy that Tools persisted must be cleared.
		assertNull(Tools.restoreLeUser());
		assertFalse(history.exists());
		// Other components learn of sign-out only through this logout broadcast.
		assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
				.anyMatch(i -> "com.galdedex.kids.activity.logout".equals(i.getAction())));
	}

	/** Sharing an activity builds the WeChat request for its page. */
	@Test
	public void shareActivityToWeixinSendsPageRequest() throws Exception {
		installWeixin();
		ActionDetailActivity detail = launch(new Intent(RuntimeEnvironment.getApplication(), ActionDetailActivity.class)
				.putExtra("id", "201"));
		// The share button needs the loaded activity detail, so the test waits for it before
		// clicking.
		until(() -> ActionDetailActivity.getActivityDetail(detail) != null);
		detail.findViewById(R.id.tv_header_share).performClick();
		Intent share = nextStarted();
		assertEquals(SharePopupWindow.class.getName(), share.getComponent().getClassName());
		SharePopupWindow a = launch(share);
		// pyq is the timeline target, which is why the request's scene must be WXSceneTimeline.
		a.findViewById(R.id.pyq).performClick();
		// The WeChat intent is started after the click returns, so the test waits for it before
		// consuming it.
		until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
		Intent toWeixin = nextStarted();
		assertEquals("com.tencent.mm", toWeixin.getComponent().getPackageName());
		// The SDK serializes the request into the extras. These keys give the page address with
		// the activity id 201, the title, the description and a non-empty thumbnail.
		Bundle req = toWeixin.getExtras();
		assertEquals("http://h5.example/share/activity.html?id=201", req.getString("_wxwebpageobject_webpageUrl"));
		assertEquals("分享到微信朋友圈", req.getString("_wxobject_title"));
		assertEquals("春日亲子采摘", req.getString("_wxobject_description"));
		assertEquals(SendMessageToWX.Req.WXSceneTimeline, req.getInt("_wxapi_sendmessagetowx_req_scene"));
		assertTrue(req.getByteArray("_wxobject_thumbdata").length > 0);
		// The popup finishes itself once the request has been handed to WeChat.
		assertTrue(a.isFinishing());
	}

	/**
	 * The ticket page puts its id into the share intent as ticketshareid. Without WeChat or QQ,
	 * each target only warns and starts nothing while the popup stays open. A touch down near the
	 * top-left corner then finishes the popup.
	 */
	@Test
	public void shareWithoutWeixinSaysSoQqUsesStandInAndTapOutsideCloses() throws Exception {
		login();
		MerchantPackageDetailActivity ticket = launch(new Intent(RuntimeEnvironment.getApplication(),
				MerchantPackageDetailActivity.class).putExtra("id", "103"));
		until(() -> MerchantPackageDetailActivity.getActivityDetail(ticket) != null);
		ticket.findViewById(R.id.share_button).performClick();
		Intent share = nextStarted();
		assertEquals("103", share.getStringExtra("ticketshareid"));
		SharePopupWindow a = launch(share);
		a.findViewById(R.id.wx).performClick();
		assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());
		assertNull(nextStarted());
		a.findViewById(R.id.qq).performClick();
		assertEquals("您还未安装QQ客户端", ShadowToast.getTextOfLatestToast());
		assertFalse(a.isFinishing());
		// MotionEvent.obtain needs a down time and an event time, and the current uptime serves as
		// both.
		long t = SystemClock.uptimeMillis();
		a.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
		assertTrue(a.isFinishing());
	}

	@Test
	public void appRegisterRegistersWithWeixin() throws Exception {
		installWeixin();
		Context app = RuntimeEnvironment.getApplication();
		// Only this refresh broadcast is sent. The test expects the app to answer it by
		// broadcasting a register request to WeChat.
		app.sendBroadcast(new Intent("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
		// Broadcasts are delivered on the main looper, so the test lets it run before scanning the
		// sent intents.
		settle(100);
		Intent register = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
				.filter(i -> "com.tencent.mm.plugin.openapi.Intent.ACTION_HANDLE_APP_REGISTER".equals(i.getAction()))
				.findFirst().get();
		// The register broadcast must name this app's package and carry the configured app id
		// inside its content.
		assertEquals("com.galdedex.kids", register.getStringExtra("_mmessage_appPackage"));
		assertTrue(register.getStringExtra("_mmessage_content").contains("YOUR_WECHAT_APP_ID"));
	}
}
