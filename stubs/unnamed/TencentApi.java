/*
 * Stand-in for the QQ Connect share SDK behind unnamed.TencentApi (com.tencent.tauth, not served on
 * Maven Central). Own code: only the members the app calls. It hands the share to the QQ app with a
 * plain send intent when that app is installed, and otherwise reports an error to the listener.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class TencentApi {

	private static final String QQ_PACKAGE = "com.tencent.mobileqq";

	private final String appId;

	private TencentApi(String appId) {
		this.appId = appId;
	}

	public static TencentApi createInstance(String appId, Context context) {
		return new TencentApi(appId);
	}

	/**
	 * params holds title, summary, targetUrl and imageUrl, as the share screen fills them in.
	 */
	public void shareToQq(Activity activity, Bundle params, QqShareListener listener) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setPackage(QQ_PACKAGE);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, params.getString("title"));
		String summary = params.getString("summary");
		String targetUrl = params.getString("targetUrl");
		intent.putExtra(Intent.EXTRA_TEXT, (summary == null ? "" : summary + " ") + (targetUrl == null ? "" : targetUrl));
		intent.putExtra("app_id", appId);
		if (intent.resolveActivity(activity.getPackageManager()) != null) {
			activity.startActivity(intent);
			// Success is reported as soon as QQ opens, before the user shares anything, unlike the
			// QQ SDK, which reports the outcome only after QQ returns to the activity.
			listener.onComplete(null);
		} else {
			listener.onError("您还未安装QQ客户端");
		}
	}
}
