/*
 * Runs 2000 ms after a successful join: dismisses the success note, opens the order details screen
 * with freeAction set to true, and closes the enrolment screen.
 */
package unnamed;

import android.content.Intent;

import com.galdedex.kids.activity.OrderDetailsActionActivity;

// 报名成功
class EnrollSuccessRunnable implements Runnable {
	final EnrollJoinTask parent;

	EnrollSuccessRunnable(final EnrollJoinTask parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		parent.task.activity.dismissLoadingDialog();

		Intent intent = new Intent();
		intent.putExtra("freeAction", true);
		// The order_no extra is left out when no order info was set.
		if (parent.task.activity.orderInfo != null) { intent.putExtra("order_no", parent.task.activity.orderInfo.order_no); }

		intent.setClass(parent.task.activity, OrderDetailsActionActivity.class);
		parent.task.activity.startActivity(intent);
		parent.task.activity.finish();
	}
}
