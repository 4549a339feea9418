/*
 * Reads the phone field and the captcha field of the change-phone screen. When both hold text, it
 * starts the screen's enter animation on the tapped view with a SubmitAnimationListener that
 * carries both values. When either field is empty, it only shows a toast.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.galdedex.kids.activity.AlterPhoneNumActivity;
import com.galdedex.kids.util.Tools;

/**
 * Submits the field text together with the captcha input.
 */
public class PhoneSubmitListener implements View.OnClickListener {
	final AlterPhoneNumActivity activity;

	public PhoneSubmitListener(final AlterPhoneNumActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Line breaks are removed and the ends trimmed, so a field of only whitespace counts as
		// empty.
		String phone = activity.getNewPhoneTextView().getText().toString().replace("\n", "").replace("\r", "").replace("/[\u2190-\u21ff]|[\u2600-\u26ff]|[\u2700-\u27bf]|[\u3000-\u303f]|[\u1f300-\u1f64F]|[\u1f680-\u1f6fF]/g", "").trim();
		String code = activity.getInputCaptcha().getText().toString().replace("\n", "").replace("\r", "").replace("/[\u2190-\u21ff]|[\u2600-\u26ff]|[\u2700-\u27bf]|[\u3000-\u303f]|[\u1f300-\u1f64F]|[\u1f680-\u1f6fF]/g", "").trim();

		// Both values must be non-empty. Otherwise a toast is shown and nothing is sent.
		if (Tools.isNotEmpty(phone) && Tools.isNotEmpty(code)) {
			v.startAnimation(activity.enterAnimation);
			// The listener is set on the shared animation at each tap, so it always holds the
			// values of the latest tap.
			activity.enterAnimation.setAnimationListener(new SubmitAnimationListener(this, phone, code));
		} else {
			Toast.makeText(activity.getApplicationContext(), "昵称不能为空!", Toast.LENGTH_SHORT).show();
		}
	}

}
