/*
 * Each public method names a device path and an answer type and hands them to send. send builds
 * the address, runs fetch on a new thread, parses the body and posts the outcome to the main
 * looper. Answers carry the caller's tag, and nothing orders two requests that run at once.
 */
package com.ixvato.mifisetting.network;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixvato.mifisetting.common.AppConstant;
import com.ixvato.mifisetting.common.DevicesInfo;
import com.ixvato.mifisetting.common.ResultMessage;
import com.ixvato.mifisetting.model.ACLInfo;
import com.ixvato.mifisetting.model.ConnDevice;
import com.ixvato.mifisetting.util.SharedPreUtil;

import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Scanner;

/**
 * Talks to the device at "http://" + the ipAddress preference (host or host:port), each request on
 * a thread of its own; the answer reaches the handler on the main thread.
 */
public class CommonRequest {

	/**
	 * Built on the main looper, so every callback runs on the UI thread whichever thread posts it.
	 */
	private static final Handler mainHandler = new Handler(Looper.getMainLooper());

	public void getDeviceInfo(IRequestHandler handler, String tag) {
		send(handler, tag, "/device", null, DevicesInfo.class);
	}

	public void getACLMode(IRequestHandler handler, String tag) {
		send(handler, tag, "/acl", null, ACLInfo.class);
	}

	public void setACLMode(IRequestHandler handler, String mode, String whiteList, String blackList, String tag) {
		// Builds a percent-encoded body such as ACL_mode=1&wifi_mac_white_list=...; passing a form
		// is what makes send POST instead of GET.
		String form = new Uri.Builder().appendQueryParameter("ACL_mode", mode)
				.appendQueryParameter("wifi_mac_white_list", whiteList)
				.appendQueryParameter("wifi_mac_black_list", blackList).build().getEncodedQuery();
		send(handler, tag, "/acl", form, ResultMessage.class);
	}

	public void getConnList(IRequestHandler handler, String tag) {
		send(handler, tag, "/stations", null, new TypeToken<ArrayList<ConnDevice>>() {}.getType());
	}

	/**
	 * GETs path, or POSTs form, and parses the JSON answer as type. A ResultMessage other than
	 * "success" is an error with its reason; a failed or unreadable answer is a network failure.
	 */
	private void send(IRequestHandler handler, String tag, String path, String form, Type type) {
		// Read on the calling thread before the new thread starts, so a later preference change
		// does not redirect a request already on its way.
		String address = "http://" + SharedPreUtil.getInstance(handler.getContext()).getString(AppConstant.KEY_IP_ADDRESS) + path;
		new Thread(() -> {
			try {
				String body = fetch(address, form);
				// Only setACLMode asks for ResultMessage, so only its answer can become a business
				// error.
				Object obj = type == ResultMessage.class ? ResultMessage.objectFromData(body) : new Gson().fromJson(body, type);
				mainHandler.post(() -> {
					if (obj instanceof ResultMessage && !"success".equals(((ResultMessage) obj).getResult())) {
						handler.onBusinessError(tag, ((ResultMessage) obj).getReason());
					} else {
						handler.onBusinessSuccess(tag, obj);
					}
				});
			} catch (Exception e) {
				mainHandler.post(() -> {
					// onNetworkFailure runs first, then onBusinessError with the tag and the
					// exception text.
					handler.onNetworkFailure();
					handler.onBusinessError(tag, e.toString());
				});
			}
		}).start();
	}

	private static String fetch(String address, String form) throws java.io.IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
		// A timeout throws and ends in the catch block of send.
		connection.setConnectTimeout(5000);
		connection.setReadTimeout(5000);
		try {
			if (form != null) {
				connection.setDoOutput(true);
				connection.getOutputStream().write(form.getBytes("UTF-8"));
			}
			// The \\A delimiter makes the whole body one token. An empty body throws, and send
			// reports that as a failure too.
			return new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A").next();
		} finally {
			connection.disconnect();
		}
	}
}
