/*
 * Stand-in for the Baidu auto-update SDK (com.baidu.autoupdatesdk), which Maven Central does not
 * serve. Own code: only the member the app calls. It never finds an update, so it shows no dialog
 * and only reports the finished check.
 */
package com.baidu.autoupdatesdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class BDAutoUpdateSDK {

	private BDAutoUpdateSDK() {
	}

	/**
	 * Checks for a newer version and, if one were found, would offer it in a dialog. This stand-in
	 * finds none; the callback is told on the main thread after the call returns, as the SDK does
	 * after its check.
	 */
	public static void uiUpdateAction(Context context, final UICheckUpdateCallback callback) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				callback.onCheckComplete();
			}
		});
	}
}
