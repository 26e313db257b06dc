/*
 * Keeps at most one dialog in a static field. Showing a new one dismisses the old one first, and
 * dismissing always clears the field, so repeated calls do nothing.
 */
package com.ixvato.mifisetting.util;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * One progress dialog at a time, shown while a request runs.
 */
public class ProgressUtil {

	private static ProgressDialog progressDialog;

	public static void showProgress(Context context) {
		dismissProgress();
		progressDialog = ProgressDialog.show(context, null, null);
	}

	public static void dismissProgress() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		progressDialog = null;
	}
}
