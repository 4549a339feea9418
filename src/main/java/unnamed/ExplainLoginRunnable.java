/*
 * Opens the login screen from the explain activity. ExplainResultHandler runs it on the UI thread
 * when a reply carries code 2.
 */
package unnamed;

import android.content.Intent;

import com.galdedex.kids.activity.LoginActivity;

class ExplainLoginRunnable implements Runnable {


	final ExplainResultHandler parent;

	ExplainLoginRunnable(final ExplainResultHandler parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		Intent intent = new Intent(parent.activity, LoginActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		parent.activity.startActivity(intent);
	}
}
