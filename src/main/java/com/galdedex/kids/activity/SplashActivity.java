/*
 * Runs the start-up screen: a loading animation, then either an ad image or a countdown skip
 * button, then a choice between login, the main screen and the info form. Timing comes from
 * Runnables posted on one Handler (a 1.5 s wait from onCreate, and a 3 s login check from onResume
 * unless delayPassed is set) and from a countdown timer. Those helper classes live in another
 * package, so the public static accessors and call* methods are how they read and change private
 * state and reach the private steps. finish and onDestroy stop the timer and drop all pending
 * posts.
 */
package com.galdedex.kids.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galdedex.kids.EtvKidsApp;
import com.galdedex.kids.R;
import com.galdedex.kids.model.LeUser;
import com.galdedex.kids.util.CommonUtil;
import com.galdedex.kids.util.CustomAsyncTask;
import com.galdedex.kids.util.EtvConfig;
import com.galdedex.kids.util.Tools;
import com.galdedex.kids.view.gif.GifView;
import com.squareup.picasso.Picasso;

import org.droidparts.annotation.inject.InjectView;

import unnamed.AdClickListener;
import unnamed.AutoLoginAvatarDownloadTask;
import unnamed.AppConfig;
import unnamed.AutoLoginTask;
import unnamed.AvatarDownloadTask;
import unnamed.CheckLoginRunnable;
import unnamed.EventLogger;
import unnamed.GoToLoginRunnable;
import unnamed.ImageLoadCallback;
import unnamed.NetworkCheckRunnable;
import unnamed.SplashClickListener;
import unnamed.SplashCountDownTimer;
import unnamed.SplashInitRunnable;
import unnamed.WaitForReadyRunnable;

public class SplashActivity extends BaseActivity {
	private static final String TAG = SplashActivity.class.getSimpleName();
	private boolean hasNavigated = false;
	/**
	 * True while a login check runs; checkLogin clears it on the two paths that leave at once, but
	 * leaves it set when the user info load starts.
	 */
	private boolean checkingLogin;
	/**
	 * When true, onResume posts no new login check; this class sets it only through
	 * setDelayPassed.
	 */
	private boolean delayPassed;
	/**
	 * Shared by all delayed steps; onDestroy sets it to null, so getHandler returns null after
	 * that.
	 */
	private Handler delayHandler = new Handler();
	private ImageView adImage;
	@InjectView(id = R.id.tv_jump, click = true)
	private TextView tv_jump;

	@InjectView(id = R.id.gif)
	private GifView gif;

	@InjectView(id =  R.id.placeholder, click = true)
	private View placeholder;

	/**
	 * Set true by startCountdown; outside code can change it through setCountdownStarted.
	 */
	private boolean countdownStarted;

	/**
	 * Null until startCountdown runs; finish cancels it only when it is set.
	 */
	private SplashCountDownTimer countDownTimer;

	// Accessors used by the helper classes outside this package
	public static TextView getTvJump(SplashActivity activity) {
		return activity.tv_jump;
	}

	public static GifView getGif(SplashActivity activity) {
		return activity.gif;
	}

	public static ImageView getAdImage(SplashActivity activity) {
		return activity.adImage;
	}

	public static boolean isCheckingLogin(SplashActivity activity) {
		return activity.checkingLogin;
	}

	public static void setCheckingLogin(SplashActivity activity, boolean checkingLogin) {
		activity.checkingLogin = checkingLogin;
	}

	public static Handler getHandler(SplashActivity activity) {
		return activity.delayHandler;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);

		hideTitleBar();
		
		adImage = (ImageView)findViewById(R.id.iv_splash);
		adImage.setOnClickListener(new AdClickListener(this));
		tv_jump.setOnTouchListener(CommonUtil.VIEW_TOUCH_DARK);
		tv_jump.setOnClickListener(new SplashClickListener(this));
		gif.setVisibility(View.VISIBLE);
		gif.setGifImage(R.raw.ic_gif_loading);

		initSdks();

		// 1500 ms after creation the WaitForReadyRunnable runs on the main thread.
		delayHandler.postDelayed(new WaitForReadyRunnable(this), 1500);

		EventLogger.setDebugMode(true);
		EventLogger.setCrashReportEnabled(false);
		EventLogger.init(this);
		registerNetworkReceiver();
	}

	@Override
	public void onNetworkConnected() {

	}

	@Override
	public void showNetworkError() {
		super.showNetworkError();
		showAlert("\u8bf7\u68c0\u67e5\u7f51\u7edc\u8fde\u63a5");

	}

	@Override
	public void onPause() {
		super.onPause();
		EventLogger.onPageEnd(TAG);
		EventLogger.onPause(this);
	}

	public static void setDelayPassed(SplashActivity activity, boolean delayPassed) {
		activity.delayPassed = delayPassed;
	}

	@Override
	protected void onResume() {
		super.onResume();
		EventLogger.onPageStart(TAG);
		EventLogger.onResume(this);
		// Each resume posts another 3000 ms check while delayPassed is false, so two resumes
		// before then queue two checks.
		if (!delayPassed)

			delayHandler.postDelayed(new CheckLoginRunnable(this), 3000);
		Intent intent = getIntent();
		// An intent with "comefromwelcomepage" set to 1 goes straight to login; a missing extra
		// reads as -1 and is ignored.
		if(intent!=null && intent.getIntExtra("comefromwelcomepage", -1)==1 ) {
			goToLogin();
		}
	}

	public static void callShowAdImage(SplashActivity activity) {
		activity.showAdImage();
	}

	/**
	 * Only the first ad address is used. With none, the skip button appears at once and the
	 * countdown starts; otherwise what follows is left to ImageLoadCallback.
	 */
	private void showAdImage() {
		if(EtvKidsApp.getInstance().adImageUrls!=null && !EtvKidsApp.getInstance().adImageUrls.isEmpty()) {
			Picasso.with(this).load(EtvKidsApp.getInstance().adImageUrls.get(0)).fit().into(adImage, new ImageLoadCallback(this));
		}
		else {
			tv_jump.setVisibility(View.VISIBLE);
			tv_jump.bringToFront();
			startCountdown();
		}
	}

	public static void setCountdownStarted(SplashActivity activity, boolean countdownStarted) {
		activity.countdownStarted = countdownStarted;
	}

	public static void callStartCountdown(SplashActivity activity) {
		activity.startCountdown();
	}

	private void startCountdown() {
		countdownStarted = true;
		// 4000 ms in total, with 1000 ms between ticks.
		countDownTimer = new SplashCountDownTimer(this, 4000L, 1000L);
		countDownTimer.start();
	}

	public static void callGoToProductTour(SplashActivity activity) {
		activity.goToProductTour();
	}

	private void goToProductTour() {
		Intent intent = new Intent(this, ProductTourActivity.class);
		startActivity(intent);
		// The tour's end opens the splash again, which goes on to login.
		finish();
		overridePendingTransition( android.R.anim.fade_in, android.R.anim.fade_out);
	}

	public static void callScheduleDelayedJump(SplashActivity activity) {
		activity.scheduleDelayedJump();
	}

	/**
	 * Posts SplashInitRunnable to run 3000 ms later.
	 */
	private void scheduleDelayedJump() {
		delayHandler.postDelayed(
				new SplashInitRunnable(this),
				3000);
	}

	private void initSdks() {
		EventLogger.setDebugMode(true);
		AppConfig.setDebugEnabled(true);
		EventLogger.setCrashReportEnabled(false);
		EventLogger.init(this);
	}

	public static boolean callHasIllustrated(SplashActivity activity) {
		return activity.hasIllustrated();
	}

	/**
	 * check if the user has viewed the welcome page this install.
	 */
	private boolean hasIllustrated() {
		// The flag lives in its own preferences file, "com.galdedex.welcomepage", and reads false
		// until markIllustrated writes it.
		SharedPreferences pref = getSharedPreferences("com.galdedex.welcomepage", Context.MODE_PRIVATE);
		return pref.getBoolean("has_illustrated", false);
	}

	public static void callMarkIllustrated(SplashActivity activity) {
		activity.markIllustrated();
	}

	/**
	 * mark welcomepage viewed for this install
	 */
	private void markIllustrated() {
		SharedPreferences pref = getSharedPreferences("com.galdedex.welcomepage", Context.MODE_PRIVATE);
		// apply writes to disk in the background, while hasIllustrated sees the new value at once.
		pref.edit().putBoolean("has_illustrated", true).apply();
	}

	private void goToLogin() {
		Intent intent = new Intent(this, LoginActivity.class);
		// SINGLE_TOP reuses a LoginActivity already at the top of the stack instead of stacking
		// another one.
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(intent);
		finish();
	}

	public static void callCheckLogin(SplashActivity activity) {
		activity.checkLogin();
	}

	/**
	 * Reads the saved telephone and password from "com.galdedex.user"; if either is empty or
	 * missing, the user counts as logged out and goes to login. With both present and no network,
	 * MainActivity opens with "nonetwork" = true. With a network, the user info load starts.
	 */
	private void checkLogin() {
		checkingLogin = true;
		SharedPreferences loginPref = getSharedPreferences(
				"com.galdedex.user", Context.MODE_PRIVATE);
		String loginTelephone = loginPref
				.getString("user_telephone", "");
		String loginPwd = loginPref.getString("pwd", "");
		if (Tools.isEmpty(loginTelephone) || Tools.isEmpty(loginPwd)) {
			EtvConfig.isLogin = false;
			checkingLogin = false;
			Intent i = new Intent(SplashActivity.this, LoginActivity.class);
			i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(i);
			finish();
		} else {
			if (!Tools.isNetworkAvailable(this)) {
				Intent it = new Intent(this, MainActivity.class);
				it.putExtra("nonetwork", true);
				it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(it);
				checkingLogin = false;
				finish();
			} else {
				loadUserInfo();
			}

		}
	}

	public static void callCheckLoginDelayed(SplashActivity activity) {
		activity.checkLoginDelayed();
	}

	/**
	 * Makes the same test as checkLogin, but posts the next step instead of leaving at once. With
	 * credentials missing, GoToLoginRunnable runs after 1500 ms; with them present,
	 * NetworkCheckRunnable runs after 1200 ms.
	 */
	private void checkLoginDelayed() {
		checkingLogin = true;
		SharedPreferences loginPref = getSharedPreferences(
				"com.galdedex.user", Context.MODE_PRIVATE);
		String loginTelephone = loginPref
				.getString("user_telephone", "");
		String loginPwd = loginPref.getString("pwd", "");
		if (Tools.isEmpty(loginTelephone) || Tools.isEmpty(loginPwd)) {
			EtvConfig.isLogin = false;

			delayHandler.postDelayed(new GoToLoginRunnable(this),
					1500);

		} else {
			delayHandler.postDelayed(new NetworkCheckRunnable(this), 1200);

		}
	}

	public static void callNavigateAfterLogin(SplashActivity activity) {
		activity.navigateAfterLogin();
	}

	/**
	 * Does nothing unless EtvConfig.isLogin is true. MainActivity opens when
	 * EtvConfig.isInfoFilled is set or the current user's is_yaoyaole is 1; otherwise
	 * FillInfoPopupActivity opens. With a null current user, only isInfoFilled counts.
	 */
	private void navigateAfterLogin() {
		LeUser leUser = EtvKidsApp.getInstance().getCurrentUser();
		if (EtvConfig.isLogin) {
			if (EtvConfig.isInfoFilled || (leUser!=null && leUser.is_yaoyaole == 1)) {
				Intent i = new Intent(SplashActivity.this, MainActivity.class);
				i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(i);
				finish();
			} else {
				Intent i = new Intent(SplashActivity.this,
						FillInfoPopupActivity.class);
				startActivity(i);
				finish();
			}
		}
	}

	public static void callDownloadAvatar(SplashActivity activity, String url) {
		activity.downloadAvatar(url);
	}
	
	private void downloadAvatar(String url) {
		// A url that Tools.isNullStr rejects starts no download.
		if (!Tools.isNullStr(url))
			new AutoLoginAvatarDownloadTask(this)
					.execute(url);
	}

	public static void callLoadUserInfo(SplashActivity activity) {
		activity.loadUserInfo();
	}

	private void loadUserInfo() {
		new CustomAsyncTask(this, new AutoLoginTask(this)).execute();
	}

	public static void callDownloadParentImage(SplashActivity activity, String url) {
		activity.downloadParentImage(url);
	}

	/**
	 * Downloads only when a url is given and no "parent_image" path is saved yet, so an image
	 * already stored is not fetched again.
	 */
	private void downloadParentImage(String url) {
		if (!Tools.isEmpty(url)) {
			SharedPreferences preferences = getSharedPreferences(
					"com.galdedex.user", Context.MODE_PRIVATE);
			String imgPath = preferences
					.getString("parent_image", "");
			if (Tools.isNullStr(imgPath))
				new AvatarDownloadTask(this).execute(url);
		}
	}

	@Override
	public void finish() {
		// A countdown left running would check the login again over the next screen.
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
		super.finish();
		applyTransitionAnim();
	}

	@Override
	protected void onDestroy() {

		if (delayHandler != null) {
			// Passing null removes every pending post, so no delayed step can open another screen
			// after this one is destroyed.
			delayHandler.removeCallbacksAndMessages(null);
			delayHandler = null;
		}
		unregisterNetworkReceiver();
		super.onDestroy();
	}
}
