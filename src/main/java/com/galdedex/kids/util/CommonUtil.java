package com.galdedex.kids.util;

import android.content.Context;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

/**
 * 界面与存储的公用方法
 */
public class CommonUtil {

	/** 按下时把颜色调暗的矩阵 */
	private static final float[] DARK_MATRIX = new float[] {
			1, 0, 0, 0, -50,
			0, 1, 0, 0, -50,
			0, 0, 1, 0, -50,
			0, 0, 0, 1, 0 };

	/**
	 * 按下时把视图(图片, 否则背景)调暗, 松开或取消时恢复; 不消费事件, 点击照常触发
	 */
	public static final View.OnTouchListener VIEW_TOUCH_DARK = new View.OnTouchListener() {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			int action = event.getAction();
			if (action == MotionEvent.ACTION_DOWN) {
				setDark(v, true);
			} else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
				setDark(v, false);
			}
			return false;
		}

		private void setDark(View v, boolean dark) {
			ColorMatrixColorFilter filter = dark ? new ColorMatrixColorFilter(DARK_MATRIX) : null;
			if (v instanceof ImageView && ((ImageView) v).getDrawable() != null) {
				((ImageView) v).setColorFilter(filter);
			} else {
				Drawable background = v.getBackground();
				if (background != null) {
					if (dark) {
						background.setColorFilter(filter);
					} else {
						background.clearColorFilter();
					}
					v.invalidate();
				}
			}
		}
	};

	/**
	 * 是否有可写的 SD 卡
	 */
	public static boolean hasSDCard() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	/**
	 * 存储根目录(以 "/" 结尾): 有 SD 卡时为 SD 卡根目录, 否则为系统数据目录下的 data/
	 */
	public static String getRootFilePath() {
		if (hasSDCard()) {
			return Environment.getExternalStorageDirectory().getAbsolutePath() + "/";
		} else {
			return Environment.getDataDirectory().getAbsolutePath() + "/data/";
		}
	}

	/**
	 * 显示一条短提示, 可在任何线程调用
	 */
	public static void showToask(final Context context, final String message) {
		if (Looper.myLooper() == Looper.getMainLooper()) {
			Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
		} else {
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
				}
			});
		}
	}
}
