/*
 * Screen for entering a phone number. It reuses the phone-change layout with the second-code
 * section hidden and follows the same pattern as the phone-change screen. Fields are injected by
 * BaseActivity.setContentView, and one EmojiInputFilter is shared by both inputs. Text watchers
 * and the code button's enabled state depend on the number field and the countingDown flag. The
 * title-bar button leads to the next step through NextStepClickListener, and finishWithResult sets
 * the result, with the number under "newPhone" on success.
 */
package com.galdedex.kids.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.galdedex.kids.R;
import com.galdedex.kids.util.StringInfoMatch;
import com.galdedex.kids.util.Tools;

import org.droidparts.annotation.inject.InjectView;
import org.droidparts.widget.ClearableEditText;

import unnamed.EnterPhoneCodeCountDownTimer;
import unnamed.CodeTextWatcher;
import unnamed.EmojiInputFilter;
import unnamed.GetCodeClickListener;
import unnamed.NextStepClickListener;
import unnamed.EnterPhoneTextWatcher;

/**
 * 
 * 填写手机号
 *
 */
public class EnterPhoneNumActivity extends BaseActivity {
	@InjectView(id = R.id.input_captcha) 
	private ClearableEditText input_captcha;
	
	@InjectView(id = R.id.newPhoneTextView) 
	private ClearableEditText newPhoneTextView;
	
	@InjectView(id = R.id.view_hhhh) 
	private View view_hhhh;
	
	@InjectView(id = R.id.newCode) 
	private View newCode;
	
	@InjectView(click = true, id = R.id.get_captcha) 
	private TextView get_captcha;
	
	private Animation captchaAnimation;
	/**
	 * One filter instance is installed as the only filter on both the number field and the code
	 * field.
	 */
	InputFilter inputFilter  = new EmojiInputFilter(EnterPhoneNumActivity.this);
	/**
	 * Set by startCountdown and changed through setCountingDown; while true, updateCaptchaButton
	 * will not enable the code button.
	 */
	private boolean countingDown = false;
	private final StringInfoMatch infoMatch=new StringInfoMatch();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Same layout as the phone-change screen; the differences are applied after initViews.
		setContentView(R.layout.activity_alterphonenum);
		setTitleText("填写手机号");
		actionImageView.setBackgroundResource(R.drawable.button_hidden);
	    initViews();
	    
	    // These changes come after initViews because the views are injected by setContentView, and
	    // the watchers and filters are already attached.
	    newPhoneTextView.setHint("请输入手机号");
	    newCode.setVisibility(View.GONE);
	    view_hhhh.setVisibility(View.GONE);
	    
	}
	
	
	/**
	 * 开始倒计时
	 */
	public void startCountdown() {
		countingDown=true;
		get_captcha.setEnabled(false);
		// Counts 100000 ms in 1000 ms ticks, so 100 seconds.
		new EnterPhoneCodeCountDownTimer(this,100000L, 1000L).start();
	}
	
	private void addTextWatchers() {
		newPhoneTextView.addTextChangedListener(new EnterPhoneTextWatcher(this));
		input_captcha.addTextChangedListener(new CodeTextWatcher(this));
	}

	public void updateCaptchaButton() {
		// An empty number always disables the button. A non-empty one enables it only when no
		// countdown is running; otherwise nothing changes.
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
		updateCaptchaButton();
		captchaAnimation = AnimationUtils.loadAnimation(this,R.anim.modal_in);
		get_captcha = (TextView) findViewById(R.id.get_captcha);
		// Replaces whatever click handling injection set up for this view.
		get_captcha.setOnClickListener(new GetCodeClickListener(this));
		actionImageView.setOnClickListener(new NextStepClickListener(this));
	}
	
	
	/**
	 * 设置返回结果，成功时附带新手机号
	 * @param success
	 */
	public void finishWithResult(boolean success) {
		// Only sets the result and leaves finishing to the caller. The cancel intent has no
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
	public TextView getGetCaptcha() { return get_captcha; }
	public StringInfoMatch getInfoMatch() { return infoMatch; }
	public ClearableEditText getNewPhoneTextView() { return newPhoneTextView; }
	/**
	 * Instance setter, so helpers need only this activity reference to reset the flag.
	 */
	public void setCountingDown(boolean countingDown) { this.countingDown = countingDown; }
}
