/*
 * Runs the phone-number-and-captcha login screen. Text watchers, a click listener, a ripple
 * listener and tasks kept in other classes call back into it through the static accessors, which
 * read or toggle its private views and flags. refreshLoginState decides which buttons are enabled
 * from the two inputs, and startCountdown locks the captcha button while isCountingDown is set.
 * performLogin runs the login task under a loading dialog. saveCredentials and navigateAfterLogin
 * store the inputs and pick the next screen from the global login state in EtvConfig.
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

import com.galdedex.kids.EtvKidsApp;
import com.galdedex.kids.R;
import com.galdedex.kids.model.LeUser;
import com.galdedex.kids.util.CustomAsyncTask;
import com.galdedex.kids.util.EtvConfig;
import com.galdedex.kids.util.StringInfoMatch;
import com.galdedex.kids.util.Tools;
import com.andexert.library.RippleView;

import java.util.Timer;

import org.droidparts.annotation.inject.InjectView;
import org.droidparts.widget.ClearableEditText;

import unnamed.DelayedInputTask;
import unnamed.LoginRippleListener;
import unnamed.LoginTelTextWatcher;
import unnamed.CaptchaTextWatcher;
import unnamed.YylCaptchaClickListener;
import unnamed.CaptchaCountDownTimer;
import unnamed.YylLoginTask;
import unnamed.YylLoginLoadingListener;
import unnamed.YylSendCaptchaTask;

/**
 * 用户登录界面
 */
@SuppressLint("HandlerLeak")
public class LoginYylActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Static accessors like this one give the listener and task classes, which hold only a
     * reference to this activity, a way to reach its private fields and methods.
     */
    public static ClearableEditText getInputTel(LoginYylActivity loginYylActivity) {
        return loginYylActivity.input_tel;
    }

    public static ClearableEditText getInputCaptcha(LoginYylActivity loginYylActivity) {
        return loginYylActivity.input_captcha;
    }

    public static View getTelephoneNumberLayout(LoginYylActivity loginYylActivity) {
        return loginYylActivity.mTelephoneNumberLayout;
    }

    public static View getPasswordLayout(LoginYylActivity loginYylActivity) {
        return loginYylActivity.mPasswordLayout;
    }

    public static Button getGetCaptcha(LoginYylActivity loginYylActivity) {
        return loginYylActivity.get_captcha;
    }

    public static Animation getAnimation(LoginYylActivity loginYylActivity) {
        return loginYylActivity.animation;
    }

    public static void setCountingDown(LoginYylActivity loginYylActivity, boolean countingDown) {
        loginYylActivity.isCountingDown = countingDown;
    }

    /**
     * Shake animation loaded in initListeners; it is null until then and is handed out through
     * getAnimation.
     */
    private Animation animation;

    @InjectView(id = R.id.input_tel)
    private ClearableEditText input_tel;
    @InjectView(id = R.id.input_captcha)
    private ClearableEditText input_captcha;
    @InjectView(id = R.id.get_captcha)
    private Button get_captcha;

    @InjectView(id = R.id.telephone_number_layout)
    private View mTelephoneNumberLayout;
    @InjectView(id = R.id.password_layout)
    private View mPasswordLayout;

    @InjectView(click = true, id = R.id.btn_login)
    private Button btn_login;
    @InjectView(id = R.id.login_ripple)
    private RippleView mLoginRippleView;

    /**
     * While true, refreshLoginState never re-enables the captcha button, even with a number typed;
     * within this class only startCountdown sets it and only setCountingDown can clear it.
     */
    private boolean isCountingDown = false;


    public static StringInfoMatch getStringInfoMatch(LoginYylActivity loginYylActivity) {
        return loginYylActivity.stringInfoMatch;
    }

    /**
     * One matcher per activity instance, handed to helpers through getStringInfoMatch.
     */
    private final StringInfoMatch stringInfoMatch = new StringInfoMatch();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_yyl);
        setTitleText("经视摇摇乐用户登录");
        initListeners();
        scheduleKeyboardOpen();
    }

    private void scheduleKeyboardOpen() {
        // A new Timer runs DelayedInputTask once, 200 ms from now, on the timer's own background
        // thread rather than the UI thread.
        Timer timer = new Timer();
        timer.schedule(new DelayedInputTask(LoginYylActivity.this), 200);

    }

    public static void refreshLoginState(LoginYylActivity loginYylActivity) {
        loginYylActivity.refreshLoginState();
    }

    private void refreshLoginState() {
        // The captcha button follows the phone text as it stands: empty disables it, and non-empty
        // enables it only when no countdown is running.
        if (Tools.isEmpty(input_tel.getText().toString())) {
            get_captcha.setEnabled(false);
        } else {
            if (!isCountingDown) {
                get_captcha.setEnabled(true);
            }

        }
        // Login needs a phone number and a captcha of at least six characters once spaces are
        // removed; for example captcha text "12 34 5" strips to "12345", length 5, so the login
        // button and its ripple stay disabled.
        if (Tools.isEmpty(input_tel.getText().toString().replaceAll(" ", ""))
                || Tools.isEmpty(input_captcha.getText().toString().replaceAll(" ", ""))
                || input_captcha.getText().toString().replaceAll(" ", "").length() < 6) {
            btn_login.setEnabled(false);
            mLoginRippleView.setEnabled(false);
        } else {
            btn_login.setEnabled(true);
            mLoginRippleView.setEnabled(true);
        }

    }

    private void initListeners() {
        LoginRippleListener callback = new LoginRippleListener(LoginYylActivity.this);
        mLoginRippleView.setOnRippleCompleteListener(callback);

        // Runs before any watcher is attached so both buttons start in the state that matches the
        // current inputs.
        refreshLoginState();

        input_tel.addTextChangedListener(new LoginTelTextWatcher(LoginYylActivity.this));

        input_captcha.addTextChangedListener(new CaptchaTextWatcher(LoginYylActivity.this));

        animation = AnimationUtils.loadAnimation(LoginYylActivity.this, R.anim.shake);

        get_captcha.setOnClickListener(new YylCaptchaClickListener(LoginYylActivity.this));


    }

    public static void startCountdown(LoginYylActivity loginYylActivity) {
        loginYylActivity.startCountdown();
    }

    private void startCountdown() {
        // Setting the flag keeps refreshLoginState from turning the button back on while the
        // countdown runs. 100 * 1000 is 100000 ms; with a 1000 ms interval that is 100 one-second
        // ticks.
        isCountingDown = true;
        get_captcha.setEnabled(false);
        long ms = 100 * 1000;
        new CaptchaCountDownTimer(LoginYylActivity.this, ms, 1000).start();

    }


    public static void saveCredentials(LoginYylActivity loginYylActivity) {
        loginYylActivity.saveCredentials();
    }

    @SuppressLint("CommitPrefEdits")
    private void saveCredentials() {

        // The text is saved as typed, spaces included, in two separate edits.
        SharedPreferences shared = getSharedPreferences("com.galdedex.user", MODE_PRIVATE);
        shared.edit().putString("user_telephone", input_tel.getText().toString()).apply();
        // The captcha input's text is what is stored under the "pwd" key of the private
        // preferences file.
        shared.edit().putString("pwd", input_captcha.getText().toString()).apply();

    }

    public static void navigateAfterLogin(LoginYylActivity loginYylActivity) {
        loginYylActivity.navigateAfterLogin();
    }

    private void navigateAfterLogin() {
        // Does nothing unless EtvConfig.isLogin is already true, so it has to be called after the
        // global login state is updated.
        if (EtvConfig.isLogin) {

            LeUser user = EtvKidsApp.getInstance().getCurrentUser();
            // The info form opens when the info flag is unset and the user is missing or has
            // is_yaoyaole other than 1; a user with is_yaoyaole == 1 skips it even when the flag
            // is unset.
            if (!EtvConfig.isInfoFilled && (user == null || user.is_yaoyaole != 1)) {

                Intent intent = new Intent(LoginYylActivity.this, FillInfoPopupActivity.class);
                startActivity(intent);
                // Both branches report RESULT_OK with an empty Intent and finish, so the caller
                // gets the same result whichever screen opens next.
                setResult(RESULT_OK, new Intent());
                finish();

            } else {

                Intent intent = new Intent(LoginYylActivity.this, MainActivity.class);
                // FLAG_ACTIVITY_CLEAR_TOP brings a MainActivity already in the task to the top and
                // clears the activities above it instead of stacking another one.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                setResult(RESULT_OK, new Intent());
                finish();
            }

        }

    }

    public static void performLogin(LoginYylActivity loginYylActivity) {
        loginYylActivity.performLogin();
    }

    private void performLogin() {

        // The task is started first and the same task object is then passed to the loading dialog,
        // together with YylLoginLoadingListener.
        CustomAsyncTask asyncTask = new CustomAsyncTask(LoginYylActivity.this, new YylLoginTask(LoginYylActivity.this));
        asyncTask.execute();
        showLoadingDialogWithTask(asyncTask, "正在登录...", new YylLoginLoadingListener(LoginYylActivity.this));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // The new intent replaces the stored one and both inputs are cleared; the null checks
        // cover a call before the views are injected.
        setIntent(intent);

        if (input_tel != null) {
            input_tel.setText("");
        }
        if (input_captcha != null) {
            input_captcha.setText("");
        }
        super.onNewIntent(intent);
    }


    @Override
    public void onClick(View v) {
        // No id has a case, so every click routed here is ignored.
        switch (v.getId()) {
            default:
                break;
        }

    }

    public static void sendCaptcha(LoginYylActivity loginYylActivity, String tel) {
        loginYylActivity.sendCaptcha(tel);
    }

    private void sendCaptcha(String tel) {
        // Null or empty numbers are dropped.
        if (!Tools.isNullStr(tel)) {
            // The number is passed as the task's execute argument.
            new YylSendCaptchaTask(this).execute(tel);
        }
    }

}
