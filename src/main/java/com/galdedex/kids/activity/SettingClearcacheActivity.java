/*
 * Plain Activity, not BaseActivity, that only shows the clear-cache layout; it has no listeners or
 * logic.
 */
package com.galdedex.kids.activity;

import android.app.Activity;
import android.os.Bundle;

import com.galdedex.kids.R;

/**
 * 清空缓存
 */
public class SettingClearcacheActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_clearcache_activity);
	}
}
