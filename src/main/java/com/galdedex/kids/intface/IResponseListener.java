/*
 * Defines a single callback that receives a ResponseResult, with no Activity passed in.
 */
package com.galdedex.kids.intface;

import com.galdedex.kids.util.ResponseResult;

public interface IResponseListener {
	void onReceiveData(ResponseResult result);
}
