/*
 * Lazily created singleton over one private preference file. Every read and write goes through
 * prefs(), which needs a Context set first by setContext or getInstanceWithAppContext. Writes use
 * apply(), so they return before the data reaches disk.
 */
package com.galdedex.kids.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.galdedex.kids.EtvKidsApp;

/**
 * 应用设置与缓存数据的 SharedPreferences 封装; getInstance() 与 getInstanceWithAppContext()
 * 读写同一个文件, getInstanceWithAppContext() 在未设置 Context 时取应用的 Context
 */
public class LePreference {

	private static final String PREF_NAME = "com.galdedex.kids.preference";

	private static LePreference instance;

	private Context context;

	private LePreference() {
	}

	/**
	 * Synchronized so that concurrent first calls create only one instance.
	 */
	public static synchronized LePreference getInstance() {
		if (instance == null) {
			instance = new LePreference();
		}
		return instance;
	}

	public static LePreference getInstanceWithAppContext() {
		LePreference pref = getInstance();
		// Only a missing context is filled in; one set earlier is kept.
		if (pref.context == null) {
			pref.setContext(EtvKidsApp.getAppContext());
		}
		return pref;
	}

	public void setContext(Context context) {
		// Holding the application context means the singleton does not keep an Activity alive.
		this.context = context.getApplicationContext();
	}

	private SharedPreferences prefs() {
		return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
	}

	public void save(String key, String value) {
		prefs().edit().putString(key, value).apply();
	}

	public void save(String key, boolean value) {
		prefs().edit().putBoolean(key, value).apply();
	}

	/**
	 * 没有该键时返回 ""
	 */
	public String getString(String key) {
		return prefs().getString(key, "");
	}

	public boolean getBoolean(String key, boolean defValue) {
		return prefs().getBoolean(key, defValue);
	}

	public int getInt(String key, int defValue) {
		return prefs().getInt(key, defValue);
	}

	public void delete(String key) {
		prefs().edit().remove(key).apply();
	}
}
