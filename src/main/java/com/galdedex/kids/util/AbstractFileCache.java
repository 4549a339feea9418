/*
 * Base for download caches that map a URL to a file path. The constructor calls the subclass's
 * getCacheDir() before that subclass's fields are initialised, so the path must not depend on
 * them. mkdirs also creates missing parent folders.
 */
package com.galdedex.kids.util;

import android.content.Context;

import java.io.File;

/**
 * 图片等下载文件的本地缓存: 子类给出缓存目录和每个地址对应的文件路径, 构造时建好缓存目录
 */
public abstract class AbstractFileCache {

	public AbstractFileCache(Context context) {
		File cacheDir = new File(getCacheDir());
		if (!cacheDir.exists()) {
			cacheDir.mkdirs();
		}
	}

	/** url 对应的缓存文件路径 */
	public abstract String getSavePath(String url);

	/** 缓存目录 */
	public abstract String getCacheDir();
}
