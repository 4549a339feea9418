/*
 * Mutable static fields hold app-wide settings and session flags. resetValue returns the login and
 * device fields to their defaults. It leaves nickname, expiredAt, XG_TOKEN, babyname, volume,
 * PlayMode and the switches untouched. isAllReady combines the two login flags.
 */
package com.galdedex.kids.util;

public class EtvConfig {

	/**
	 * 存储全局变量的类，仅在其中存值和取值
	 * 
	 */

	// 联系服务器端的地址
	public static String g_ServerIP = "www.server.example";

	// 文件传送端口号
	public static int FILE_PORT = 9701;

	public static final String ALL_ADDRESS = "255.255.255.255";

	private static EtvConfig cfg = null;
	
	public static String MAC_ID;

	public static int current_volume = 15;

	public static String babyname = "Baby";

	public static String PHONE_NUM;
	public static String nickname = "";
	public static String expiredAt = "";

	public static String XG_TOKEN = "";

	public static int PlayMode = 2;

	public static final int STORY_BOOK_VERSION = 209;

	public static String OsType ="android";
	//首页弹出退出弹窗
	public static String QuitPopuWindow = "com.galdedex.kids.hasRead";
	
	public static boolean isLogin = false;
	public static boolean isInfoFilled = false;
	public static boolean isInternetAvailable = false;
	public static boolean isReady = false;
	
	public static boolean DEBUG_MODE = false;
	public static boolean CHECK_AT_STARTUP = false;
	/** 绘本故事开关 */
	public static boolean BOOK_STORY_SWITCH = false;
	
	public static boolean isPushDialogUP = true;
	
	public static int isDeviceOnline = 1;
	public static int CURRENT_DEVICE_VERSION = 1;
	/**
	 * 初始化是否全部就绪：已登录且用户信息已填写完成
	 * @return
	 */
	public static boolean isAllReady(){
		// Ignores isReady; only the login and info-filled flags count.
		return isLogin && isInfoFilled;
	}
	
	public static void resetValue(){
		isLogin = false;
		isInfoFilled = false;
		isReady = false;
		DEBUG_MODE = false;
		isPushDialogUP = true;
		PHONE_NUM = "";
		MAC_ID = "";
		isDeviceOnline = 1;
		CURRENT_DEVICE_VERSION = 1;
	}
	
	
	
	/**
	 * Lazy creation is unsynchronized, and the instance holds no state of its own, since every
	 * field is static.
	 */
	public static EtvConfig getInstance() {
		if (cfg == null) {
			cfg = new EtvConfig();
		}
		return cfg;
	}

}
