/*
 * Logs a user in with a phone number and a captcha code requested for that number. Text watchers
 * and listener classes call back through the static accessors and ...From methods, because the
 * methods they reach are private. updateButtons enables the captcha and login buttons based on the
 * inputs and the countdown flag. A captcha request starts a 100-second countdown, and
 * navigateAfterLogin picks the next screen from EtvConfig flags. A second sign-in button opens
 * LoginYylActivity for a result, and an OK result from it closes this screen.
 */
package com.galdedex.kids.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.galdedex.kids.R;
import com.galdedex.kids.util.CustomAsyncTask;
import com.galdedex.kids.util.EtvConfig;
import com.galdedex.kids.util.StringInfoMatch;
import com.galdedex.kids.util.Tools;
import com.andexert.library.RippleView;

import java.util.Timer;

import org.droidparts.annotation.inject.InjectView;
import org.droidparts.widget.ClearableEditText;

import unnamed.RegisterNavClickListener;
import unnamed.SendCaptchaTask;
import unnamed.LoginDelayedInputTask;
import unnamed.LoginRippleListener;
import unnamed.LoginTelTextWatcher;
import unnamed.CaptchaTextWatcher;
import unnamed.CaptchaClickListener;
import unnamed.CaptchaCountDownTimer;
import unnamed.LoginTask;
import unnamed.LoginLoadingListener;

/**
 * 登录
 */
@SuppressLint("HandlerLeak")
public class LoginActivity extends BaseActivity implements View.OnClickListener{

	@InjectView(id = R.id.input_tel)
	private ClearableEditText input_tel;
	@InjectView(id = R.id.input_captcha)
	private ClearableEditText input_captcha;
	@InjectView(id = R.id.captcha)
	private Button get_captcha;
	@InjectView(click=true,id = R.id.sign_in)
	private Button btn_login;//登录
	@InjectView(click=true,id = R.id.sign_in_ylpw)
	private Button btn_yylLogin;
	@InjectView(id = R.id.rippleView1)
	private RippleView mLoginRippleView;
	@InjectView(id = R.id.telephone_layout)
	private LinearLayout mTelephoneNumberLayout;
	@InjectView(id = R.id.password_layout)
	private RelativeLayout mPasswordLayout;
	/**
	 * Loaded in initListeners and handed out through getAnimation.
	 */
	private Animation animation;
	/**
	 * True while the captcha countdown runs; it keeps updateButtons from re-enabling the captcha
	 * button until setCountingDown clears it.
	 */
	private boolean countingDown = false;
	private final StringInfoMatch stringMatcher = new StringInfoMatch();
	/**
	 * Request code for LoginYylActivity; onActivityResult finishes this screen when that code
	 * comes back with RESULT_OK.
	 */
	private int requestCode = 100;

	public static ClearableEditText getTelInput(LoginActivity loginActivity) {
		return loginActivity.input_tel;
	}

	public static ClearableEditText getCaptchaInput(LoginActivity loginActivity) {
		return loginActivity.input_captcha;
	}

	public static LinearLayout getTelephoneLayout(LoginActivity loginActivity) {
		return loginActivity.mTelephoneNumberLayout;
	}

	public static RelativeLayout getPasswordLayout(LoginActivity loginActivity) {
		return loginActivity.mPasswordLayout;
	}

	public static Button getCaptchaButton(LoginActivity loginActivity) {
		return loginActivity.get_captcha;
	}

	public static Animation getAnimation(LoginActivity loginActivity) {
		return loginActivity.animation;
	}

	public static void setCountingDown(LoginActivity loginActivity, boolean countingDown) {
		loginActivity.countingDown = countingDown;
	}

	public static StringInfoMatch getStringMatcher(LoginActivity loginActivity) {
		return loginActivity.stringMatcher;
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		setTitleText("登录");
		actionTextView.setText("注册");
		actionTextView.setVisibility(View.VISIBLE);
		actionTextView.setOnClickListener(new RegisterNavClickListener(this));
		initListeners();
		scheduleKeyboardOpen();		
	}

	private void scheduleKeyboardOpen() {
		// LoginDelayedInputTask runs once after 200 ms on the Timer's own thread, not the main thread.
		new Timer().schedule(new LoginDelayedInputTask(this),200L);

	}

	/**
	 * @param loginActivity
	 * 更新登录按钮状态	
	 */
	public static void updateState(LoginActivity loginActivity) {
		loginActivity.updateButtons();
	}


	private void updateButtons() {
		// The captcha button is off with no phone number. With a number it is turned on unless a
		// countdown is running, in which case its state is left alone.
		if(Tools.isEmpty(input_tel.getText().toString()))
			get_captcha.setEnabled(false);
		else{
			if(!countingDown){
				get_captcha.setEnabled(true);
			}
		}

		// Login needs a phone number and a captcha of at least six characters once spaces are
		// removed; "12 34 5" becomes "12345", only five characters, so login stays disabled.
		if(Tools.isEmpty(input_tel.getText().toString().replaceAll(" ", ""))||Tools.isEmpty(input_captcha.getText().toString().replaceAll(" ", ""))
				|| input_captcha.getText().toString().replaceAll(" ", "").length()<6){
			btn_login.setEnabled(false);
			mLoginRippleView.setEnabled(false);
		}else{
			btn_login.setEnabled(true);
			mLoginRippleView.setEnabled(true);
		}
	}

	private void initListeners() {
		mLoginRippleView.setOnRippleCompleteListener(new LoginRippleListener(this));
		// Runs once before the watchers are attached, so the buttons match the empty inputs at the
		// start.
		updateButtons();
		input_tel.addTextChangedListener(new LoginTelTextWatcher(this));
		input_captcha.addTextChangedListener(new CaptchaTextWatcher(this));
		animation = AnimationUtils.loadAnimation(this, R.anim.btn_touch);
		get_captcha.setOnClickListener(new CaptchaClickListener(this));
	}

	/**
	 * @param loginActivity
	 * 计时器开始计时
	 */
	public static void startCountdownFrom(LoginActivity loginActivity) {
		loginActivity.startCountdown();
	}

	private void startCountdown() {
		countingDown = true;
		get_captcha.setEnabled(false);
		// 100000 ms with 1000 ms ticks gives 100 one-second ticks; ending the countdown is handled
		// by the timer class.
		CaptchaCountDownTimer timer = new CaptchaCountDownTimer(this, 100000L,1000L);                       //1000ms = 1s 
		timer.start();
	}

	/**
	 * @param loginActivity
	 * 保存手机登录信息
	 */
	public static void saveLoginInfoFrom(LoginActivity loginActivity) {
		loginActivity.saveLoginInfo();
	}

	private void saveLoginInfo() {
		SharedPreferences settings = this.getSharedPreferences(
				"com.galdedex.user", MODE_PRIVATE);
		// Phone and captcha text go to "com.galdedex.user" under "user_telephone" and "pwd", each with
		// its own background apply.
		settings.edit().putString("user_telephone", input_tel.getText().toString()).apply();
		settings.edit().putString("pwd", input_captcha.getText().toString()).apply();
	}

	/**
	 * @param loginActivity
	 * 跳转页面之前决策
	 */
	public static void checkLoginFrom(LoginActivity loginActivity) {
		loginActivity.navigateAfterLogin();
	}

	private void navigateAfterLogin() {
		// Nothing happens unless EtvConfig.isLogin is set. An unfilled profile goes to
		// FillInfoPopupActivity; otherwise MainActivity opens with FLAG_ACTIVITY_CLEAR_TOP. In
		// both cases this screen finishes.
		if (EtvConfig.isLogin) {
			if(!EtvConfig.isInfoFilled){
				startActivity(new Intent(this,FillInfoPopupActivity.class));			
				finish();
			}else {
				Intent intent = new Intent(LoginActivity.this, MainActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				finish();
			}			
		}
	}

	private void login() {
		LoginTask loginTask = new LoginTask(LoginActivity.this);
		CustomAsyncTask asyncTask = new CustomAsyncTask(this, loginTask);
		asyncTask.execute();
		// The loading dialog is shown after execute has started and is tied to the same task
		// object.
		showLoadingDialogWithTask(asyncTask, "正在登录...", new LoginLoadingListener(this));
	}

	@Override
	protected void onNewIntent(Intent intent) {

		// setIntent makes getIntent return the new intent, and both inputs are cleared so a reused
		// login screen starts empty.
		setIntent(intent);
		if(input_tel!=null){
			input_tel.setText("");
		}
		if(input_captcha!=null){
			input_captcha.setText("");
		}
		super.onNewIntent(intent);
	}

	/**
	 * @param loginActivity
	 * @param telephone
	 * 发送验证码
	 */
	public static void sendCaptchaFrom(LoginActivity loginActivity, String telephone) {
		loginActivity.sendCaptcha(telephone);
	}

	private void sendCaptcha(String telephone) {
		if (!Tools.isNullStr(telephone)) {
			// Unlike login, this task runs directly without CustomAsyncTask, and only for a number
			// that Tools.isNullStr does not report as null or empty.
			SendCaptchaTask sendCaptchaTask = new SendCaptchaTask(this);
			sendCaptchaTask.execute(telephone);
		}
	}

	/**
	 * @param loginActivity
	 * 打开注册页面
	 */
	public static void openRegisterFrom(LoginActivity loginActivity) {
		loginActivity.openRegister();
	}

	private void openRegister() {
		startActivity(new Intent(LoginActivity.this, RegisterActivity.class));
		overridePendingTransition(R.anim.abc_slide_in_bottom, R.anim.abc_fade_out);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// The parameter shadows the requestCode field; 100 is the code used to launch
		// LoginYylActivity.
		switch (requestCode) {
		case 100:
			if (resultCode == RESULT_OK) {
				finish();
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.sign_in:
			login();
			break;

		case R.id.sign_in_ylpw:
			Intent yylIntent = new Intent();
			yylIntent.setClass(LoginActivity.this, LoginYylActivity.class);
			// Started for a result, so an OK return from LoginYylActivity closes this login screen
			// as well.
			startActivityForResult(yylIntent, requestCode);
			break;

		default:
			break;
		}
	}
}
