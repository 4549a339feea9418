/*
 * Stand-in for the analytics SDK behind unnamed.EventLogger (its maker's host is not known and it
 * is not served on Maven Central). Own code: only the members the app calls. It sends nothing
 * anywhere; in debug mode it writes each call to the log.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

public final class EventLogger {

	private static final String TAG = "EventLogger";

	private static boolean debugMode;

	private EventLogger() {
	}

	public static void setDebugMode(boolean debug) {
		debugMode = debug;
	}

	public static void setCrashReportEnabled(boolean enabled) {
		log("crash report " + (enabled ? "on" : "off"));
	}

	public static void init(Context context) {
		log("init " + context.getClass().getSimpleName());
	}

	public static void onPageStart(String page) {
		log("page start " + page);
	}

	public static void onPageEnd(String page) {
		log("page end " + page);
	}

	public static void onResume(Context context) {
		log("resume " + context.getClass().getSimpleName());
	}

	public static void onPause(Context context) {
		log("pause " + context.getClass().getSimpleName());
	}

	public static void logEvent(Context context, String eventId) {
		log("event " + eventId);
	}

	private static void log(String message) {
		if (debugMode) {
			Log.d(TAG, message);
		}
	}
}
