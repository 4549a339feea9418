/*
 * Checks the trimmed number on the enter-phone screen. An invalid number shows an alert, and a
 * valid one plays the captcha animation, which gets a new EnterPhoneAnimationListener.
 */
package unnamed;

import android.view.View;

import com.galdedex.kids.activity.EnterPhoneNumActivity;

public class GetCodeClickListener implements View.OnClickListener {

	final EnterPhoneNumActivity activity;

	public GetCodeClickListener(final EnterPhoneNumActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (!activity.getInfoMatch().ifMatchPhoneFormat(activity.getNewPhoneTextView().getText().toString().trim())) {
			activity.showAlert("请输入正确的手机号码！");
		} else {
			v.startAnimation(activity.getCaptchaAnimation());
			activity.getCaptchaAnimation().setAnimationListener(new EnterPhoneAnimationListener(this));
		}
	}

}
