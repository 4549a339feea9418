/*
 * Defines a unit of work tied to an Activity: one method produces a ResponseResult, and the other
 * takes an Activity together with a ResponseResult.
 */
package com.galdedex.kids.intface;

import android.app.Activity;

import com.galdedex.kids.util.ResponseResult;

public interface IAsyncTask {

	public ResponseResult doInBackground(Activity activity);

	public void onReceiveData(Activity activity, ResponseResult result);
}
