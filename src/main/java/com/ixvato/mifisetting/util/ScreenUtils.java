/*
 * Small static helpers: a short toast, and a switch that adds the translucent status flag when on
 * is true and otherwise leaves the window unchanged.
 */
package com.ixvato.mifisetting.util;

import android.app.Activity;
import android.content.Context;
import android.view.WindowManager;
import android.widget.Toast;

public class ScreenUtils {

	public static void showToast(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}

	// Lets the content draw under a translucent status bar.
	public static void setTranslucentStatus(Activity activity, boolean on) {
		if (on) {
			activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
	}
}
