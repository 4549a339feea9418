/*
 * Shows the app's about screen, with the version name from the package manager in the version
 * text. A click listener goes on the root layout and the about icon is pulled up with a negative
 * top margin. The instance counter is read and written only through the static accessors, which
 * let classes outside this one share it. In debug mode the version text also carries the time
 * stored for the classes.dex entry inside the installed APK.
 */
package com.galdedex.kids.activity;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galdedex.kids.R;
import com.galdedex.kids.util.EtvConfig;
import com.galdedex.kids.util.Tools;

import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.droidparts.annotation.inject.InjectView;

import unnamed.AboutRootClickListener;
import unnamed.ViewUtils;

/**
 * 关于
 */
public class SettingAboutActivity extends BaseActivity {
	@InjectView(id = R.id.copyright_textview)
	private TextView copyrightTextView;
	@InjectView(id = R.id.version_textview)
	private TextView versionTextView;
	@InjectView(id = R.id.aboutRootLayout)
	private RelativeLayout mRootLayout;
	@InjectView(id = R.id.img_abouticon,click = true)
	private ImageView img_abouticon;
	
	/**
	 * Starts at zero for each new activity instance and is reached only through the two static
	 * accessors below.
	 */
	private int counter = 0;

	public static int getCounter(SettingAboutActivity mThis) {
		return mThis.counter;
	}

	public static void setCounter(SettingAboutActivity mThis, int counter) {
		mThis.counter = counter;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_about_activity);
		setTitleText("关于");
		// The -40 dip is converted to pixels for the screen density first, so the icon moves up by
		// the same physical distance on every screen.
		ViewUtils.setTopMargin(img_abouticon, Tools.getPixelByDip(this, -40));
		mRootLayout.setOnClickListener(new AboutRootClickListener(this));
		try {
			PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
			if(EtvConfig.DEBUG_MODE){
				long dexTime = 0;
			    String date = "";
			    ApplicationInfo ai = getPackageManager().getApplicationInfo(getPackageName(), 0);
			    
				try {
				    // ai.sourceDir is the path of the installed APK, which can be opened as a zip
				    // to reach the dex entry inside it.
				    ZipFile zf = new ZipFile(ai.sourceDir);
				    ZipEntry ze = zf.getEntry("classes.dex");
				    dexTime = ze.getTime();
				    DateFormat format = SimpleDateFormat.getInstance();
				    // Uses the default locale's short date and time format. The text is appended
				    // with no separator, so version 1.2 shows as "v1.2" followed directly by the
				    // date. If an IOException occurs, date stays empty and only "v1.2" is shown.
				    date = format.format(new Date(dexTime));
				    zf.close();
				} catch(IOException e) {
				    e.printStackTrace();
				}
				versionTextView.setText("v" + info.versionName + date);
			}else {
				versionTextView.setText("v" + info.versionName);
			}
			
		} catch (PackageManager.NameNotFoundException e) {
			// If the package lookup fails, the version text keeps whatever the layout gave it.
			e.printStackTrace();
		}
	}
}
