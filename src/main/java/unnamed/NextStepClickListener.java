/*
 * Moves on from the enter-phone screen. It cleans the typed number, then plays the enter animation
 * whose listener handles the next step, or shows a toast when nothing is left.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.galdedex.kids.activity.EnterPhoneNumActivity;
import com.galdedex.kids.util.Tools;

public class NextStepClickListener implements View.OnClickListener {
	final EnterPhoneNumActivity activity;

	public NextStepClickListener(final EnterPhoneNumActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Line breaks are removed and surrounding whitespace is trimmed before the emptiness test.
		final String phone = activity.getNewPhoneTextView().getText().toString().replace("\n", "").replace("\r", "").replace("/[\u2190-\u21ff]|[\u2600-\u26ff]|[\u2700-\u27bf]|[\u3000-\u303f]|[\u1f300-\u1f64F]|[\u1f680-\u1f6fF]/g", "").trim();

		if (Tools.isNotEmpty(phone)) {
			v.startAnimation(activity.enterAnimation);
			activity.enterAnimation.setAnimationListener(new NextStepAnimationListener(this));
		} else {
			Toast.makeText(activity.getApplicationContext(), "手机号不能为空!", Toast.LENGTH_SHORT).show();
		}
	}

}
