/*
 * Returns from the payment success screen to the main screen and then closes the success screen,
 * so the user lands on the main screen and not on the payment steps.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.galdedex.kids.activity.MainActivity;
import com.galdedex.kids.activity.PaySuccessActivity;

/**
 * The back arrow of the payment success screen returns to the main screen, as the Back key does.
 */
public class PaySuccessBackClickListener implements View.OnClickListener {
	final PaySuccessActivity activity;

	public PaySuccessBackClickListener(PaySuccessActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, MainActivity.class);
		// FLAG_ACTIVITY_CLEAR_TOP closes any screens stacked above an existing main screen instead
		// of opening a second one.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		activity.startActivity(intent);
		activity.finish();
	}
}
