/*
 * Screen for changing the account's phone number: the user types a new number, asks for a
 * verification code and submits both. onCreate calls BaseActivity.setContentView so the injected
 * views exist, then initViews attaches one shared input filter, two text watchers and click
 * listeners. Those helper classes get this activity and call back through the public accessors.
 * startCountdown sets the countingDown flag and setCountingDown changes it; while it is true,
 * updateCaptchaButton never re-enables the code button. finishWithResult records the outcome for
 * the caller, with the new number under "newPhone" on success.
 */
package com.galdedex.kids.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.galdedex.kids.R;
import com.galdedex.kids.util.CustomAsyncTask;
import com.galdedex.kids.util.StringInfoMatch;
import com.galdedex.kids.util.Tools;

import org.droidparts.annotation.inject.InjectView;
import org.droidparts.widget.ClearableEditText;

import unnamed.AlterPhoneNumClickListener;
import unnamed.AlterPhoneNumTextWatcher;
import unnamed.AlterPhoneCodeCountDownTimer;
import unnamed.PhoneSubmitListener;
import unnamed.PhoneInputFilter;
import unnamed.AlterPhoneTextWatcher;
import unnamed.UpdateMobileTask;

/**
 * 
 * 更换手机号
 * 
 *
 */
public class AlterPhoneNumActivity extends BaseActivity {
	/**
	 * Set by Injector.inject, which BaseActivity.setContentView(int) runs after inflating, so
	 * these fields are null until setContentView has run.
	 */
	@InjectView(id = R.id.input_captcha) 
	private ClearableEditText input_captcha;
	
	@InjectView(id = R.id.newPhoneTextView) 
	private ClearableEditText newPhoneTextView;
	
	/**
	 * initViews looks this view up again and sets its click listener, so the listener in effect
	 * afterwards is AlterPhoneNumClickListener.
	 */
	@InjectView(click = true, id = R.id.get_captcha) 
	private TextView get_captcha;
	
	private Animation captchaAnimation;
	/**
	 * One filter instance is shared by the phone field and the code field; initViews makes it the
	 * only filter on each.
	 */
	InputFilter inputFilter  = new PhoneInputFilter(AlterPhoneNumActivity.this);
	/**
	 * True from startCountdown until changed through setCountingDown; while true,
	 * updateCaptchaButton leaves get_captcha disabled.
	 */
	private boolean countingDown = false;
	private final StringInfoMatch infoMatch=new StringInfoMatch();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before initViews, which uses the injected fields this call fills in.
		setContentView(R.layout.activity_alterphonenum);
		setTitleText("修改手机号");
		// The title-bar right button from BaseActivity; initViews turns it into the submit button.
		actionImageView.setBackgroundResource(R.drawable.button_hidden);
	    initViews();
	}
	
	/**
	 * 开始倒计时
	 */
	public void startCountdown() {
		countingDown=true;
		get_captcha.setEnabled(false);
		// 100000 ms with 1000 ms ticks, so the countdown lasts 100 seconds.
		new AlterPhoneCodeCountDownTimer(this,100000L, 1000L).start();
	}
	
	private void addTextWatchers() {
		newPhoneTextView.addTextChangedListener(new AlterPhoneTextWatcher(this));
		input_captcha.addTextChangedListener(new AlterPhoneNumTextWatcher(this));
	}

	public void updateCaptchaButton() {
		// An empty number always disables the button. A non-empty number enables it only when no
		// countdown is running; otherwise the state is left as is, so typing during a countdown
		// keeps it disabled.
		if (Tools.isEmpty(newPhoneTextView.getText().toString())) {
			get_captcha.setEnabled(false);
		} else if(!countingDown){
			get_captcha.setEnabled(true);
		}
	}

	
	/**
	 * 初始化
	 */
	private void initViews() {
		newPhoneTextView.setFilters(new InputFilter[] { inputFilter });
		input_captcha.setFilters(new InputFilter[] { inputFilter });
		addTextWatchers();
		// Sets the starting state: with the field still empty, the button starts disabled.
		updateCaptchaButton();
		captchaAnimation = AnimationUtils.loadAnimation(this,R.anim.modal_in);
		get_captcha = (TextView) findViewById(R.id.get_captcha);
		get_captcha.setOnClickListener(new AlterPhoneNumClickListener(this));
		actionImageView.setOnClickListener(new PhoneSubmitListener(this));
	}
	
	/**
	 * 提交手机号更改
	 * @param newPhone
	 * @param vCode
	 */
	private void submitChange(String newPhone, String vCode) {
		UpdateMobileTask updateMobileTask = new UpdateMobileTask(this,
				newPhone, vCode);
		// The update request runs inside CustomAsyncTask, with this activity as its context.
		new CustomAsyncTask(this, updateMobileTask).execute();
	}
	
	/**
	 * 设置返回结果，成功时附带新手机号
	 * @param success
	 */
	public void finishWithResult(boolean success) {
		// Only sets the result and does not finish the activity. On cancel the intent carries no
		// extras.
		Intent intent = new Intent();
		if (success) {
			intent.putExtra("newPhone", newPhoneTextView.getText().toString());
			setResult(Activity.RESULT_OK, intent);
		} else {
			setResult(Activity.RESULT_CANCELED, intent);
		}
	}

	public Animation getCaptchaAnimation() { return captchaAnimation; }
	public static TextView getGetCaptcha(AlterPhoneNumActivity activity) { return activity.get_captcha; }
	public StringInfoMatch getInfoMatch() { return infoMatch; }
	public ClearableEditText getInputCaptcha() { return input_captcha; }
	public ClearableEditText getNewPhoneTextView() { return newPhoneTextView; }
	/**
	 * Static form that takes the activity, so helper classes holding a reference can reset the
	 * flag.
	 */
	public static void setCountingDown(AlterPhoneNumActivity activity, boolean countingDown) { activity.countingDown = countingDown; }
}
