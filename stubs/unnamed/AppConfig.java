/*
 * Stand-in for the analytics SDK's configuration class behind unnamed.AppConfig (not served on
 * Maven Central). Own code: only the member the app calls.
 */
package unnamed;

public final class AppConfig {

	private static boolean debugEnabled;

	private AppConfig() {
	}

	public static void setDebugEnabled(boolean enabled) {
		debugEnabled = enabled;
	}
}
