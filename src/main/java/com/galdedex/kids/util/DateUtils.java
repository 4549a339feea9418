/*
 * Formatting and sorting helpers: timestamps and second counts to display strings, ages in days to
 * years and months, byte counts to unit strings, and in-place sorting of map lists by an
 * integer-valued key. A toast helper is included. Every method is static and independent.
 */
package com.galdedex.kids.util;

import android.content.Context;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;

public class DateUtils {
	private static final int SECOND_MILLIS = 1000;
	private static final int MINUTE_MILLIS = 60 * SECOND_MILLIS;

	public static CharSequence getTimestampString(Date time) {
		// MMM prints the month name in the default locale.
		SimpleDateFormat sdf=new SimpleDateFormat("yyyy年MMMdd日 HH:mm");
		return sdf.format(time);
	}
	
	public static String toTimeBySecond(int milliseconds){
		return null;
	  
	}
	public static boolean isCloseEnough(long x, long y) {
		// The division truncates to whole minutes: a 299,999 ms gap gives 4 (close enough), while
		// 300,000 gives 5 (not close).
		long diff = Math.abs(x - y)/MINUTE_MILLIS;
		return diff < 5;
	}
	/**
	 * 
	 * @param seconds
	 *            秒数
	 * @return 分:秒，如 1:05
	 */
	public static String getTime(int seconds) {
		int minutes = seconds / 60;
		int secs = seconds % 60;
		// 65 seconds gives "1:05". Seconds are zero-padded, minutes are not.
		return minutes + ":" + (secs < 10 ? "0" + secs : String.valueOf(secs));
	}
	public static String getTimeInChinese(int seconds) {
		int minutes = seconds / 60;
		int secs = seconds % 60;
		return minutes + "分" + (secs < 10 ? "0" + secs : String.valueOf(secs))+"秒";
	}
	public static void descSort(ArrayList<HashMap<String, Object>> mylist,final String key) {
		Collections.sort(mylist, new Comparator<HashMap<String,Object>>() {

			@Override
			public int compare(HashMap<String, Object> arg0,
					HashMap<String, Object> arg1) {
				// Each value's toString must parse as an int. A missing key or non-numeric value
				// throws during the sort.
				return (Integer.parseInt(arg1.get(key).toString()) - Integer.parseInt(arg0.get(key).toString()));
			}
		});
	}

	public static void ascendSort(ArrayList<HashMap<String, Object>> mylist,final String key) {
		Collections.sort(mylist, new Comparator<HashMap<String,Object>>() {

			@Override
			public int compare(HashMap<String, Object> arg0,
					HashMap<String, Object> arg1) {
				return (Integer.parseInt(arg0.get(key).toString()) - Integer.parseInt(arg1.get(key).toString()));
			}
		});
	}
	/**
	 * 
	 * @param str
	 *            获取时间戳的字符串类型
	 * @return yyyy-MM-dd
	 */
	public static String getStringDateShort(String str) {  			   
	       
	      // The input is Unix seconds, multiplied into milliseconds; the date is formatted in the
	      // default time zone.
	      Date  currentTime=new Date(Long.parseLong(str)*1000);  
	      
	      SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");  
	      
	      return formatter.format(currentTime);  
	  }  
	 public static void showToast(Context mContext,String str){
		 Toast.makeText(mContext, str, Toast.LENGTH_SHORT).show();
		 
	 }
	 /**
	  * 获取小孩年龄
	  * @param age 小孩年龄，单位：天
	  * @return 岁月
	  */
	 public static String getDate(int age){
		 String str="";
		 int years=age/365;
		 // Uses 365-day years and 30-day months: 400 days gives 1岁1月. Under a year, 20 days gives
		 // "0月".
		 int months=(age%365)/30;
		 if(years>0){
			 if(months>0)
			 {
				str=years+"岁"+months+"月";
			 }else{
				str=years+"岁";
			 }
		 }else{
			 str=months+"月";
		 }
		 return str;
		 
	 }
	 /**
      * @param bytes
      * @param si 指定是1000进模还是1024进模
      * @return
      */
     public static String humanReadableByteCount(long bytes, boolean si) {
         int unit = si ? 1000 : 1024;
         if (bytes < unit) return bytes + " B";
         // The exponent picks the unit: 1536 with si false gives exp 1 and "1.5 KiB"; 1500 with si
         // true gives "1.5 kB".
         int exp = (int) (Math.log(bytes) / Math.log(unit));
         String pre = (si ? "kMGTPE" : "KMGTPE").charAt(exp-1) + (si ? "" : "i");
         return String.format("%.1f %sB", bytes / Math.pow(unit, exp), pre);
     }
	 
}
