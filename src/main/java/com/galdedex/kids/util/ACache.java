/*
 * Wraps a folder named ACache under the internal cache directory. get() builds a new handle on
 * every call, and clear() empties that folder but keeps it.
 */
package com.galdedex.kids.util;

import android.content.Context;

import java.io.File;

/**
 * 放在应用缓存目录下 "ACache" 文件夹里的文件缓存
 */
public class ACache {

	private final File cacheDir;

	private ACache(File cacheDir) {
		this.cacheDir = cacheDir;
	}

	public static ACache get(Context context) {
		return new ACache(new File(context.getCacheDir(), "ACache"));
	}

	/**
	 * 删除全部缓存文件
	 */
	public void clear() {
		// listFiles returns null when the folder is missing or unreadable, so clear() then does
		// nothing.
		File[] files = cacheDir.listFiles();
		if (files != null) {
			for (File f : files) {
				if (f.isDirectory()) {
					FileManager.removeDirectory(f.getAbsolutePath());
				} else {
					f.delete();
				}
			}
		}
	}
}
