/*
 * Wraps the private "mifisetting" preferences file. Every getInstance call builds a new wrapper
 * over the same file, so a value written through one wrapper is seen by all of them.
 */
package com.ixvato.mifisetting.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's preferences, such as AppConstant.KEY_IP_ADDRESS and "isConnected".
 */
public class SharedPreUtil {

	private SharedPreferences preferences;

	private SharedPreUtil(Context context) {
		preferences = context.getSharedPreferences("mifisetting", Context.MODE_PRIVATE);
	}

	public static SharedPreUtil getInstance(Context context) {
		return new SharedPreUtil(context);
	}

	public boolean getBoolean(String key) {
		// A missing key reads as false here and as an empty string in getString.
		return preferences.getBoolean(key, false);
	}

	public void setBoolean(String key, boolean value) {
		preferences.edit().putBoolean(key, value).apply();
	}

	public String getString(String key) {
		return preferences.getString(key, "");
	}

	public void setString(String key, String value) {
		preferences.edit().putString(key, value).apply();
	}
}
