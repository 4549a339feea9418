/*
 * Stand-in for the Baidu auto-update SDK (com.baidu.autoupdatesdk), which Maven Central does not
 * serve. Own code: only the member the app calls.
 */
package com.baidu.autoupdatesdk;

/**
 * Told when an update check with the SDK's own dialogs has ended.
 */
public interface UICheckUpdateCallback {

	void onCheckComplete();
}
