/*
 * Stateless helpers used across the app. The login user is stored as Gson JSON in its own
 * preference file and read back through JsonSerializer, both using EtvKidsApp.getAppContext(). In
 * isEmpty, strings, collections, JSON objects and arrays are each measured by their own length,
 * and any other object counts as non-empty.
 */
package com.galdedex.kids.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.galdedex.kids.EtvKidsApp;
import com.galdedex.kids.model.LeUser;
import com.galdedex.kids.parse.JsonSerializer;
import com.google.gson.Gson;

import java.lang.reflect.Array;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Collection;

import org.json.JSONObject;

/**
 * 通用小工具: 判空、尺寸换算、网络状态、登录用户的保存与恢复
 */
public final class Tools {

	/** 登录用户保存在 "com.galdedex.user" 里的键(注销时随该文件一起清除) */
	private static final String USER_PREF = "com.galdedex.user";
	private static final String USER_KEY = "le_user";

	/**
	 * null, 空串, 空集合/数组, 空的 JSON 对象都算空
	 */
	public static boolean isEmpty(Object obj) {
		if (obj == null) {
			return true;
		}
		if (obj instanceof CharSequence) {
			return ((CharSequence) obj).length() == 0;
		}
		if (obj instanceof Collection) {
			return ((Collection<?>) obj).isEmpty();
		}
		if (obj instanceof JSONObject) {
			return ((JSONObject) obj).length() == 0;
		}
		// Array.getLength also handles primitive arrays such as int[], which an Object[] cast
		// would not.
		if (obj.getClass().isArray()) {
			return Array.getLength(obj) == 0;
		}
		// Maps and all other types are never treated as empty.
		return false;
	}

	public static boolean isNotEmpty(Object obj) {
		return !isEmpty(obj);
	}

	/**
	 * null, 全是空白的串以及 "null" 都算空串
	 */
	public static boolean isNullStr(String str) {
		if (str == null) {
			return true;
		}
		String s = str.trim();
		// For example, "  NULL " counts as empty after trimming and the case-insensitive compare.
		return s.length() == 0 || "null".equalsIgnoreCase(s);
	}

	public static boolean isNotNullStr(String str) {
		return !isNullStr(str);
	}

	/**
	 * 恢复上次保存的登录用户, 没有时返回 null
	 */
	public static LeUser restoreLeUser() {
		SharedPreferences pref = EtvKidsApp.getAppContext().getSharedPreferences(USER_PREF, Context.MODE_PRIVATE);
		String json = pref.getString(USER_KEY, "");
		// An empty string means no user was saved.
		if (isEmpty(json)) {
			return null;
		}
		return JsonSerializer.getInstance().deserialize(json, LeUser.class);
	}

	/**
	 * 保存登录用户, 供下次启动或内存中的用户丢失时恢复
	 */
	public static void saveLeUser(LeUser user) {
		SharedPreferences pref = EtvKidsApp.getAppContext().getSharedPreferences(USER_PREF, Context.MODE_PRIVATE);
		// commit() writes synchronously, so the user is on disk when this returns.
		pref.edit().putString(USER_KEY, new Gson().toJson(user)).commit();
	}

	/**
	 * dip 转像素
	 */
	public static int getPixelByDip(Context context, int dip) {
		// Rounds half away from zero. For example, 3 dip at density 1.5 is 4.5, giving 5, and -3
		// dip gives -5.
		return (int) (dip * getPixelRatio(context) + (dip < 0 ? -0.5f : 0.5f));
	}

	/**
	 * 屏幕密度(每 dip 的像素数)
	 */
	public static float getPixelRatio(Context context) {
		return context.getResources().getDisplayMetrics().density;
	}

	/**
	 * 让嵌在 ScrollView 里的 ListView 按全部子项的高度显示
	 */
	public static void setListViewHeightBasedOnChildren(ListView listView) {
		ListAdapter adapter = listView.getAdapter();
		int totalHeight = 0;
		// Rows are measured against the list's current width, or unbounded while the width is
		// still 0 before layout.
		int widthSpec = View.MeasureSpec.makeMeasureSpec(listView.getWidth(),
				listView.getWidth() > 0 ? View.MeasureSpec.AT_MOST : View.MeasureSpec.UNSPECIFIED);
		for (int i = 0; i < adapter.getCount(); i++) {
			View item = adapter.getView(i, null, listView);
			// Rows inflated without a parent get MATCH_PARENT x WRAP_CONTENT params so they can be
			// measured.
			if (item.getLayoutParams() == null) {
				item.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));
			}
			item.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
			totalHeight += item.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// Dividers sit only between rows, so n rows add n-1 divider heights. For example, 3 rows
		// of 100 px, divider 2 and padding 8+8 give 300+4+16 = 320.
		params.height = totalHeight + listView.getDividerHeight() * Math.max(adapter.getCount() - 1, 0)
				+ listView.getPaddingTop() + listView.getPaddingBottom();
		listView.setLayoutParams(params);
	}

	/**
	 * 有可用的网络连接
	 */
	public static boolean isNetworkAvailable(Context context) {
		NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		// Available is a weaker state than connected; isNetworkConnected checks the stronger one.
		return info != null && info.isAvailable();
	}

	/**
	 * 网络已连通
	 */
	public static boolean isNetworkConnected(Context context) {
		NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/**
	 * 转成整数, 不是数字时返回 0
	 */
	public static int strToInt(Object obj) {
		if (obj == null) {
			return 0;
		}
		String s = String.valueOf(obj).trim();
		try {
			// Integers parse first. Decimals fall back to a double cast that truncates toward
			// zero, so "3.9" gives 3 and "-3.9" gives -3, and out-of-range values such as
			// "9999999999" saturate at Integer.MAX_VALUE.
			return Integer.parseInt(s);
		} catch (NumberFormatException e) {
			try {
				return (int) Double.parseDouble(s);
			} catch (NumberFormatException e2) {
				return 0;
			}
		}
	}

	/**
	 * 价格的简短写法: 去掉多余的小数位, 一万及以上以"万"为单位, 如 150.0 → "150", 12500 → "1.25万"
	 */
	public static String shortenRMB(Float price) {
		// Building from the Float's string keeps its short decimal form, so 0.1f stays 0.1 instead
		// of its binary expansion.
		BigDecimal value = new BigDecimal(price.toString());
		String unit = "";
		if (value.compareTo(BigDecimal.valueOf(10000)) >= 0) {
			// Dividing by a power of ten always terminates, so divide without a MathContext is
			// exact and cannot throw.
			value = value.divide(BigDecimal.valueOf(10000));
			unit = "万";
		}
		// For example, 12345.6 becomes 1.23456, then 1.23万. 100.00 strips to 1E+2, but
		// toPlainString prints "100".
		value = value.setScale(2, RoundingMode.HALF_UP).stripTrailingZeros();
		return value.toPlainString() + unit;
	}

	/**
	 * 是否联发科(MediaTek)芯片的设备
	 */
	public static boolean isMediatekPlatform() {
		// Matches an "mt" prefix or "mediatek" in either the hardware or the board name, after
		// lowercasing.
		String hardware = Build.HARDWARE.toLowerCase();
		String board = Build.BOARD.toLowerCase();
		return hardware.startsWith("mt") || hardware.contains("mediatek") || board.startsWith("mt")
				|| board.contains("mediatek");
	}
}
