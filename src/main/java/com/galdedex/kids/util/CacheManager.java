/*
 * Adds up the byte sizes of every file under the internal cache directory. When external storage
 * is mounted, it also adds the external cache directory, then formats the total with 1024-based
 * units.
 */
package com.galdedex.kids.util;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 应用缓存(内部缓存目录与 SD 卡上的缓存目录)的大小
 */
public class CacheManager {

	/**
	 * 缓存总大小的可读文本, 如 "0K"、"1.25MB"
	 */
	public static String getCacheSize(Context context) {
		long size = getFolderSize(context.getCacheDir());
		if (CommonUtil.hasSDCard()) {
			size += getFolderSize(context.getExternalCacheDir());
		}
		return getFormatSize(size);
	}

	private static long getFolderSize(File dir) {
		long size = 0;
		// A null directory (getExternalCacheDir can return null) or an unreadable one counts as 0
		// bytes. Subfolders are summed recursively.
		File[] files = dir == null ? null : dir.listFiles();
		if (files != null) {
			for (File f : files) {
				size += f.isDirectory() ? getFolderSize(f) : f.length();
			}
		}
		return size;
	}

	private static String getFormatSize(long size) {
		double kb = size / 1024.0;
		// Totals under 1024 bytes read as "0K".
		if (kb < 1) {
			return "0K";
		}
		double mb = kb / 1024;
		if (mb < 1) {
			// Two decimals are always kept, so 5,120 bytes gives 5 KB, printed as "5.00KB".
			return new BigDecimal(kb).setScale(2, RoundingMode.HALF_UP).toPlainString() + "KB";
		}
		double gb = mb / 1024;
		if (gb < 1) {
			return new BigDecimal(mb).setScale(2, RoundingMode.HALF_UP).toPlainString() + "MB";
		}
		return new BigDecimal(gb).setScale(2, RoundingMode.HALF_UP).toPlainString() + "GB";
	}
}
