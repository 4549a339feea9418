/*
 * Shared UI and storage helpers. The root-path choice builds on the external storage check, and
 * the toast helper just forwards to AlertMessage.
 */
package com.galdedex.kids.util;

import android.content.Context;
import android.os.Environment;
import android.view.View;

import com.galdedex.kids.view.CustomTouchListener;

/**
 * 界面与存储的公用方法
 */
public class CommonUtil {

	/**
	 * 按下时把视图调暗, 松开或取消时恢复; 不消费事件, 点击照常触发
	 */
	public static final View.OnTouchListener VIEW_TOUCH_DARK = new CustomTouchListener();

	/**
	 * 是否有可写的 SD 卡
	 */
	public static boolean hasSDCard() {
		// Only the fully mounted state counts. Read-only media reports a different state and gives
		// false.
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	/**
	 * 存储根目录(以 "/" 结尾): 有 SD 卡时为 SD 卡根目录, 否则为系统数据目录下的 data/
	 */
	public static String getRootFilePath() {
		if (hasSDCard()) {
			// Both branches end in a slash, so callers can append a relative name directly.
			return Environment.getExternalStorageDirectory().getAbsolutePath() + "/";
		} else {
			return Environment.getDataDirectory().getAbsolutePath() + "/data/";
		}
	}

	/**
	 * 显示一条短提示, 可在任何线程调用
	 */
	public static void showToast(Context context, String message) {
		AlertMessage.show(context, message);
	}
}
