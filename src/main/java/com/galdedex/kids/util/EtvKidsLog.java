package com.galdedex.kids.util;

import android.util.Log;

public class EtvKidsLog {
	
	public static void i(String tag){
		Log.i("xxb", tag);
	}
	
	public static void i(String tag,String detail){
		Log.i(tag, detail);
	}	
	public static void w(String tag){
		Log.w("xxb", tag);
	}
	
	public static void w(String tag,String detail){
		Log.w(tag, detail);

	}
	
	public static void e(String tag){
		Log.e("xxb", tag);
	}
	
	public static void e(String tag,String detail){
		Log.e(tag, detail);
	}
	public static void d(String tag){
		Log.d("xxb", tag);
	}
	
	public static void d(String tag,String detail){
		Log.d(tag, detail);
	}
	public static void v(String tag){
		Log.v("xxb", tag);
	}
	
	public static void v(String tag,String detail){
		Log.v(tag, detail);
	}

}
