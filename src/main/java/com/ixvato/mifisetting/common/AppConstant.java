/*
 * Holds app-wide constant keys, a table name, a broadcast action and storage paths, plus one
 * mutable static status value shared across the app.
 */
package com.ixvato.mifisetting.common;

import android.os.Environment;

import java.io.File;

/**
 * 全局常量类
 */
public class AppConstant {
	public static final int CLEAR_WHAT = 0 ;
	public static final int CAT_WHAT = 1 ;
	
	public static final String USERID_KEY = "userId"; //用户ID
	public static final String USERNAME_KEY = "username"; //用户名
	public static final String FIRSTLAUNCH = "firstLaunch"; //是否首次启动
	public static final String KEY_IS_SAVE_PWD = "isSavePwd"; //是否保存密码
	
	public static final String SMSDATA_TABLE = "SMSData";
	public static final String KEY_IP_ADDRESS = "ipAddress"; //IP地址
	public static final String CLOSE_MENU_BROADCAST = "CLOSE_MENU_BROADCAST"; 
	
	/**
	 * Computed once, when the class loads, from the external storage root. Each directory below
	 * adds a subfolder and a trailing separator, so a file name can be appended directly.
	 */
	public static final String APP_FILE_DIR=Environment.getExternalStorageDirectory() + File.separator + "Signalinks" + File.separator; //rootPath+folder
	public static final String LOG_DIR = APP_FILE_DIR+"log"+File.separator;
	public static final String CRASH_LOG_DIR = APP_FILE_DIR+"crashlog"+File.separator;
	public static final String CACHE_DIR = APP_FILE_DIR+"tmp"+File.separator;
	
	//log配置信息
	public static final String LOG_LEVEL = "D";
	public static final String LOGPRESTR = "roiland_smart_glasses_log_";
	public static final String LOGAFTERSTR = ".traces.txt";
	public static final String CRASHLOGAFTERSTR = ".crash.txt";
	
	//当前的ppp状态
	public static int PPP_STATUS = 0;
}
