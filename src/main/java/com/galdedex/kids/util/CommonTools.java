/*
 * Small static helpers shared across the app: gzip header detection, "HH:mm" duration parsing, map
 * value extraction with fallback defaults, list joining, AES string decryption, an
 * installed-package check, and calendar-day arithmetic. getDaysBetween is the core of the date
 * helpers; getSaleDayGap builds on it. timeStr2milliseconds feeds getTimePart. The methods keep no
 * shared state and can be called in any order.
 */
package com.galdedex.kids.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Base64;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.zip.GZIPInputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 项目里一些公用方法的工具
 *
 */
public class CommonTools {
	
	public static boolean isGzipStream(byte[] bytes) {  
        // Reads the first two bytes as a little-endian value, so 0x1f, 0x8b gives 0x8b1f, which
        // matches GZIP_MAGIC. Arrays shorter than two bytes throw.
        int head = (bytes[0] & 0xff) | ((bytes[1] << 8) & 0xff00);  
        return GZIPInputStream.GZIP_MAGIC == head;  
    }
	/**
	 * 解析时长
	 * @param time
	 * @return
	 */
	public static long timeStr2milliseconds(String time) {
		// Only the first two fields count, so "01:30" gives (3600 + 1800) * 1000 = 5,400,000 and
		// any seconds field is ignored. Input without a colon throws.
		String[] timeList = time.split(":");
		return (Long.parseLong(timeList[0]) * 3600 
				+ Long.parseLong(timeList[1]) * 60) * 1000;
	}
	
	/**
	 * 获取变量值
	 * @param expr
	 * @param l_vars
	 * @param s_vars
	 * @param g_vars
	 * @return
	 */
	public static Object getVarValue(String expr, HashMap<String, Object> l_vars, 
			HashMap<String, Object> s_vars, boolean g_vars){
		// The lookup key keeps its prefix, so "l.x" is looked up as "l.x", not "x".
		if(expr.startsWith("l.")){
			return l_vars.get(expr);
		}else if(expr.startsWith("s.")){
			return s_vars.get(expr);
		}else if(expr.startsWith("g.")){
			// Every "g." expression yields null; the g_vars flag is never read.
			return null;
		}else if(expr.startsWith("@")){
			// Drops the leading "@" and hands the rest to Tools.strToInt.
			return Tools.strToInt(new StringBuilder(expr).substring(1));
		}else{
			// Any other expression is returned as the literal value.
			return expr;
		}
	}
	
	/**
	 * 字符串组合拼接
	 * @param list
	 * @param separator
	 * @return
	 */
	public static String join(List<String> list, String separator)
    {  
        StringBuffer sb = new StringBuffer();  
        // The separator goes only between elements, so ["a","b"] with "," gives "a,b" and an empty
        // list gives "".
        for (int i = 0; i < list.size(); i++)
        {  
            // 如果不是最后一个元素,则加入连接符  
            if (i == list.size() - 1)  
                sb.append(list.get(i));  
            else  
                sb.append(list.get(i)).append(separator);  
        }  
        return new String(sb);  
    }
	
	/**
	 * AES解密算法
	 * @param sSrc 待解密的字符串
	 * @param sKey 解密密钥
	 * @return
	 */
	public static String decrypt(String sKey, String sSrc) {
	    try {
	        byte[] raw = sKey.getBytes();
	        // The input is Base64 text without line wraps. It is decrypted with
	        // AES/CBC/PKCS5Padding keyed by the key string's bytes.
	        byte[] sSrc1 = Base64.decode(sSrc.getBytes(), Base64.NO_WRAP);
	        SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
	        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
	        IvParameterSpec iv = new IvParameterSpec(raw);
	        cipher.init(Cipher.DECRYPT_MODE, skeySpec, iv);
	        byte[] original = cipher.doFinal(sSrc1);
	        return new String(original);
	    } catch (Exception ex) {
	        ex.printStackTrace();
	        // Any failure is printed and returns null, so callers must check for null.
	        return null;
	    }
	}
	
	/**
	 * 获取字符串类型的值
	 * @param map
	 * @param key
	 * @return
	 */
	public static String getMapString(HashMap<String, Object> map, String key) {
		String obj = null;
		try {
			// A value that is not a String throws ClassCastException, which becomes null; a
			// missing key also gives null.
			obj = (String) map.get(key);
		} catch (Exception ex) {
			obj = null;
		}
		return obj;
	}
	
	/**
	 * 获取int类型的值
	 * @param map
	 * @param key
	 * @return
	 */
	public static int getMapInt(HashMap<String, Object> map, String key) {
		int obj = 0;
		try {
			// A missing key unboxes null and throws, and so does a non-Integer value. Both fall
			// through to the string conversion.
			obj = (Integer) map.get(key);
		} catch (Exception ex) {
			try {
				obj = Tools.strToInt(map.get(key)); 
			} catch (Exception e) {
				// Anything that still fails yields 0, so 0 also stands for "absent".
				obj = 0;
			}
		}

		return obj;
	}

	/**
	 * 获取布尔类型的值
	 * @param map
	 * @param key
	 * @return
	 */
	public static Boolean getMapBool(HashMap<String, Object> map, String key) {
		boolean obj = false;
		try {
			// A missing or non-Boolean value throws on the cast or unboxing and becomes false.
			obj = (Boolean) map.get(key);
		} catch (Exception ex) {
			obj = false;
		}
		return obj;
	}
	
	/**
	 * 是否安装支付宝客户端
	 * @param context
	 * @return
	 */
	public static boolean isInstallAliPayClient(Context context){
		boolean isInstall = false;
		/* 得到PackageManager对象，通过它可以获取应用程序的各种信息 */
        final PackageManager packageManager = context.getPackageManager();
        if (packageManager != null) {
            /* 得到已安装应用的PackageInfo列表 */
            List<PackageInfo> packageInfos = packageManager
                    .getInstalledPackages(0);
            // Scans every installed package and compares names case-insensitively, stopping at the
            // first match.
            for (int i = 0; i < packageInfos.size(); i++) {
				String packageName = packageInfos.get(i).packageName;
				if(packageName.equalsIgnoreCase("com.eg.android.AlipayGphone")){
					isInstall = true;
					break;
				}
            }
        }
        return isInstall;
	}
	/**
	 * 获取两个时间相差的天数
	 * @param date1
	 * @param date2
	 * @return
	 */
    public static int getDaysBetween(Date date1, Date date2) {
        Calendar calendar1 = Calendar.getInstance();
        calendar1.setTime(date1);
        // Both dates are moved to midnight in the default time zone, so only calendar days count.
        // Mon 23:00 to Tue 01:00 gives 1.
        calendar1.set(Calendar.HOUR_OF_DAY, 0);
        calendar1.set(Calendar.MINUTE, 0);
        calendar1.set(Calendar.SECOND, 0);
        calendar1.set(Calendar.MILLISECOND, 0);

        Calendar calendar2 = Calendar.getInstance();
        calendar2.setTime(date2);
        calendar2.set(Calendar.HOUR_OF_DAY, 0);
        calendar2.set(Calendar.MINUTE, 0);
        calendar2.set(Calendar.SECOND, 0);
        calendar2.set(Calendar.MILLISECOND, 0);
        
        // Positive when date2 is later. Integer division truncates toward zero.
        return (int)((calendar2.getTimeInMillis() - calendar1.getTimeInMillis()) / (1000 * 60 * 60 * 24));
    }
    /**
	 * 获取距发布日期的售卖期偏差天数
	 */
	public static int getSaleDayGap(Date publishDate) {
		Date today = new Date();
		int dayGap = CommonTools.getDaysBetween(today, publishDate);
		// Only future publish dates are shifted. A date 10 days ahead gives 10 - 59 = -49; zero or
		// negative gaps are returned unchanged.
		if(dayGap > 0){ //预售期
			dayGap = CommonTools.getDaysBetween(today, publishDate) - 59;
		}
		return dayGap;
	}
	/**
	 * 获取预售期的总天数
	 * */
	public static int getPresaleDaysByStartDate(Date stime){
		return 0;
	}
	public static long simpleHash(String s) {
        if (Tools.isEmpty(s))
            return 0;
        // Only the first 128 characters take part.
        if (s.length() > 128)
            s = s.substring(0, 128);
        double num = 0;
        for (int i = 0; i < s.length(); i++) {
            // Base-5 polynomial over char codes: "ab" gives 97 * 5 + 98 = 583.
            num = num * 5 + s.charAt(i);
        }
        double mod = num % 4611686018427387904L;
        // The remainder is folded to its absolute value before it is converted to long.
        return Double.valueOf(mod < 0 ? 0 - mod : mod).longValue();
    }
	
	public static int getTimePart(String time) {
		// Turns "HH:mm" into minutes and picks a 6-hour bucket: "08:15" gives 495, which is bucket
		// 2.
		int mins = (int) (CommonTools.timeStr2milliseconds(time)/60000);
		int ret = 0;
		if (0 <= mins && mins < 360)
			ret = 1;
		else if (360 <= mins && mins < 720)
			ret = 2;
		else if (720 <= mins && mins < 1080)
			ret = 3;
		else
			ret = 4;
		
		return ret;
	}
}
