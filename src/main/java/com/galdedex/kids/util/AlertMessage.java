/*
 * Shows a short centred Toast from any thread: directly when already on the main thread, otherwise
 * by posting to a Handler on the main looper.
 */
package com.galdedex.kids.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Toast;

/**
 * 屏幕中间的提示信息, 可在任何线程调用
 */
public class AlertMessage {

	public static void show(final Context context, final String message) {
		// Toast needs a thread with a Looper. Comparing against the main looper tells whether the
		// caller can show it in place.
		if (Looper.myLooper() == Looper.getMainLooper()) {
			makeToast(context, message).show();
		} else {
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					makeToast(context, message).show();
				}
			});
		}
	}

	private static Toast makeToast(Context context, String message) {
		// The application context is used, so a posted toast keeps no reference to a passed-in
		// Activity.
		Toast toast = Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		return toast;
	}
}
