/*
 * Thin wrappers over android.util.Log. The one-argument forms always log under the fixed tag
 * "xxb"; the two-argument forms pass the caller's tag through.
 */
package com.galdedex.kids.util;

import android.util.Log;

public class EtvKidsLog {
	
	public static void i(String msg){
		Log.i("xxb", msg);
	}
	
	public static void i(String tag,String detail){
		Log.i(tag, detail);
	}	
	public static void w(String msg){
		Log.w("xxb", msg);
	}
	
	public static void w(String tag,String detail){
		Log.w(tag, detail);

	}
	
	public static void e(String msg){
		Log.e("xxb", msg);
	}
	
	public static void e(String tag,String detail){
		Log.e(tag, detail);
	}
	public static void d(String msg){
		Log.d("xxb", msg);
	}
	
	public static void d(String tag,String detail){
		Log.d(tag, detail);
	}
	public static void v(String msg){
		Log.v("xxb", msg);
	}
	
	public static void v(String tag,String detail){
		Log.v(tag, detail);
	}

}
