/*
 * Maps a URL to a file path in the save directory from FileManager, using the URL's hashCode as
 * the file name.
 */
package com.galdedex.kids.util;

import android.content.Context;

import java.io.File;

/**
 * 获取保存路径 获取缓存路径
 * 
 *
 */

public class FileCache extends AbstractFileCache{

	private File cacheDir;
	public FileCache(Context context) {
		super(context);

	}

	@Override
	public String getSavePath(String url) {
		// The decimal hashCode can be negative, which gives names like "-123". Different URLs may
		// collide.
		String filename=String.valueOf(url.hashCode());
		// No separator is inserted, so the directory string must already end with one.
		return getCacheDir() + filename;
		
	}

	@Override
	public String getCacheDir() {
		return FileManager.getSaveFilePath();
		}
}
