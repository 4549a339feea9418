package com.galdedex.kids.util;

import android.content.Context;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 放在应用缓存目录下 "ACache" 文件夹里的文件缓存, 每个目录一个实例
 */
public class ACache {

	private static final Map<String, ACache> INSTANCES = new HashMap<String, ACache>();

	private final File cacheDir;

	private ACache(File cacheDir) {
		this.cacheDir = cacheDir;
		if (!cacheDir.exists()) {
			cacheDir.mkdirs();
		}
	}

	public static ACache get(Context context) {
		File dir = new File(context.getCacheDir(), "ACache");
		synchronized (INSTANCES) {
			String key = dir.getAbsolutePath();
			ACache cache = INSTANCES.get(key);
			if (cache == null) {
				cache = new ACache(dir);
				INSTANCES.put(key, cache);
			}
			return cache;
		}
	}

	/**
	 * 删除全部缓存文件
	 */
	public void clear() {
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
