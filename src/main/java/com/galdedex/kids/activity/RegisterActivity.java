/*
 * Runs a registration screen driven by a phone number and a captcha. The two text fields decide
 * which of the two buttons are enabled. Starting the countdown keeps the captcha button disabled.
 * A login check, scheduled once at creation, leaves this screen when the shared EtvConfig flags
 * say the user is logged in. Helper classes receive the activity and reach its private fields and
 * methods only through the static accessors. In onCreate, setContentView comes before initViews
 * because initViews uses the views at once.
 */
package com.galdedex.kids.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;

import com.galdedex.kids.R;
import com.galdedex.kids.util.EtvConfig;
import com.galdedex.kids.util.StringInfoMatch;
import com.galdedex.kids.util.Tools;

import java.util.Timer;
import java.util.TimerTask;

import org.droidparts.annotation.inject.InjectView;
import org.droidparts.widget.ClearableEditText;

import unnamed.LoginCheckTask;
import unnamed.RegisterTelTextWatcher;
import unnamed.RegisterCaptchaTextWatcher;
import unnamed.RegisterCaptchaClickListener;
import unnamed.RegisterClickListener;
import unnamed.RegisterCaptchaCountDownTimer;

@SuppressLint("HandlerLeak")
public class RegisterActivity extends BaseActivity
{
    @InjectView(id = R.id.input_tel)
    private ClearableEditText input_tel;
    @InjectView(id = R.id.input_captcha)
    private ClearableEditText input_captcha;
    @InjectView(id = R.id.get_captcha)
    private Button get_captcha;
    @InjectView(id = R.id.btn_register)
    private Button btn_register;

    /**
     * True from beginCaptchaCountdown on; while true, refreshButtons leaves the captcha button as
     * it is even when the phone box holds text. It is cleared only through setTimeFlag.
     */
    private boolean timeFlag = false;
    private final StringInfoMatch infoMatch = new StringInfoMatch();

    private Animation animation;

    public static ClearableEditText getInputTel(RegisterActivity activity) {
        return activity.input_tel;
    }

    public static ClearableEditText getInputCaptcha(RegisterActivity activity) {
        return activity.input_captcha;
    }

    public static Button getCaptchaButton(RegisterActivity activity) {
        return activity.get_captcha;
    }

    public static Animation getAnimation(RegisterActivity activity) {
        return activity.animation;
    }

    public static void setTimeFlag(RegisterActivity activity, boolean timeFlag) {
        activity.timeFlag = timeFlag;
    }

    public static StringInfoMatch getInfoMatch(RegisterActivity activity) {
        return activity.infoMatch;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);

        setTitleText("注册");

        initViews();

        scheduleLoginCheck();
    }

    public static void updateButtons(RegisterActivity activity) {
        activity.refreshButtons();
    }

    /**
     * Recomputes both buttons from the current text: captcha needs a phone number, register needs
     * both fields. Example: phone filled, captcha empty, no countdown gives captcha enabled and
     * register disabled.
     */
    private void refreshButtons()
    {
        if (Tools.isEmpty(input_tel.getText().toString()))
        {
            get_captcha.setEnabled(false);
        }
        else
        {
            // During a countdown the button's current state is kept, not forced either way.
            if (timeFlag == false)
            {
                get_captcha.setEnabled(true);
            }
        }
        if (Tools.isEmpty(input_tel.getText().toString())
                || Tools.isEmpty(input_captcha.getText().toString()))
        {
            btn_register.setEnabled(false);
        }
        else
        {
            btn_register.setEnabled(true);
        }
    }

    /**
     * Runs LoginCheckTask once, 200 ms after creation, on the Timer's own background thread rather
     * than the UI thread.
     */
    private void scheduleLoginCheck() {
        Timer timer = new Timer();
        TimerTask task = new LoginCheckTask(RegisterActivity.this);
        timer.schedule(task, 200L);
    }

    private void bindTextWatchers() {
        input_tel.addTextChangedListener(new RegisterTelTextWatcher(this));
        input_captcha.addTextChangedListener(new RegisterCaptchaTextWatcher(this));
    }

    public static void storeInput(RegisterActivity activity) {
        activity.savePreferences();
    }

    /**
     * Stores the phone text under user_telephone and the captcha text under pwd in the private
     * com.galdedex.user preferences; each value goes through its own editor and apply, so they are
     * two separate writes.
     */
    private void savePreferences() {
        SharedPreferences prefers = getSharedPreferences("com.galdedex.user", Context.MODE_PRIVATE);
        String tel = input_tel.getText().toString();
        String cap = input_captcha.getText().toString();
        prefers.edit().putString("user_telephone", tel).apply();
        prefers.edit().putString("pwd", cap).apply();
    }

    /**
     * refreshButtons runs before the watchers are attached so the buttons match the initial text;
     * the animation is loaded here so getAnimation has a value for outside callers.
     */
    private void initViews() {
        refreshButtons();
        bindTextWatchers();
        animation = AnimationUtils.loadAnimation(this, R.anim.round_rate);
        get_captcha.setOnClickListener(new RegisterCaptchaClickListener(this));
        btn_register.setOnClickListener(new RegisterClickListener(this));
    }

    public static void redirectIfLoggedIn(RegisterActivity activity) {
        activity.redirectAfterLogin();
    }

    /**
     * Acts only when EtvConfig.isLogin is set. A filled profile goes to MainActivity with
     * FLAG_ACTIVITY_CLEAR_TOP, otherwise to FillInfoPopupActivity; either way this screen
     * finishes, so Back does not return to it.
     */
    private void redirectAfterLogin() {
        if (EtvConfig.isLogin) {
            if (EtvConfig.isInfoFilled) {
                // 如果已经填写过用户信息，跳转到首页
                Intent intent = new Intent(RegisterActivity.this, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            } else {
                // 进入弹窗填写页面
                Intent intent = new Intent(RegisterActivity.this, FillInfoPopupActivity.class);
                startActivity(intent);
                finish();
            }
        }
    }

    public static void startCaptchaCountdown(RegisterActivity activity) {
        activity.beginCaptchaCountdown();
    }

    /**
     * timeFlag is set before the button is disabled, so any later refreshButtons call keeps it
     * disabled until setTimeFlag clears the flag.
     */
    private void beginCaptchaCountdown() {
        timeFlag = true;
        get_captcha.setEnabled(false);
        final RegisterCaptchaCountDownTimer timer = new RegisterCaptchaCountDownTimer(
                RegisterActivity.this, 100000L, 1000L);
        timer.start();
    }
}
