/*
 * doInBackground deletes each entry inside both cache folders through the activity's delete
 * helper. onPostExecute then runs on the UI thread, recomputes the size with CacheManager and
 * confirms with an alert.
 */
package unnamed;

import android.os.AsyncTask;

import com.galdedex.kids.activity.SettingActivity;
import com.galdedex.kids.util.CacheManager;

import java.io.File;

/**
 * Deletes the contents of the app's internal and external cache folders in the background, then
 * shows the new cache size.
 */
public class ClearCacheTask extends AsyncTask<Void, Void, Void> {
	final SettingActivity activity;

	public ClearCacheTask(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	protected Void doInBackground(Void... params) {
		clearDirectory(activity.getCacheDir());
		clearDirectory(activity.getExternalCacheDir());
		return null;
	}

	private void clearDirectory(File dir) {
		// A null folder, such as a missing external cache, or a listing that returns null is
		// skipped.
		File[] children = dir == null ? null : dir.listFiles();
		if (children != null) {
			for (File child : children) {
				// The folders themselves are kept; only their entries are deleted.
				SettingActivity.runDeleteDirectory(activity, child);
			}
		}
	}

	@Override
	protected void onPostExecute(Void result) {
		SettingActivity.getCacheSizeTextView(activity).setText(CacheManager.getCacheSize(activity));
		activity.showAlert("缓存已清除");
	}
}
