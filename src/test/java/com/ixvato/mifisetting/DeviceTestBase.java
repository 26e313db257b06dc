/*
 * Tests extend this to run against a local HTTP server loaded from a copy of
 * stubs/device/state.json with their own ACL values. deviceAcl reads the server directly,
 * bypassing the app. waitFor drives the main looper, where CommonRequest posts its answers.
 */
package com.ixvato.mifisetting;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.Gson;
import com.ixvato.mifisetting.common.AppConstant;
import com.ixvato.mifisetting.model.ACLInfo;
import com.ixvato.mifisetting.util.SharedPreUtil;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import device.MifiDevice;

/**
 * Runs the device stand-in on a free port of 127.0.0.1, the app's ipAddress preference pointed at it.
 */
public abstract class DeviceTestBase {

	/**
	 * The laptop station's MAC in the state file.
	 */
	protected static final String LAPTOP = "A4:5E:60:C1:22:10";

	private HttpServer device;

	/** Starts the device with the given ACL and the rest of stubs/device/state.json. */
	protected void startDevice(String mode, String white, String black) throws Exception {
		// (?s) lets the lazy .*? cross line breaks, so the match runs from the ACL_mode key up to
		// the stations key; the ACL fields must therefore come before stations in the file. Values
		// go in unescaped, so they must hold no quotes.
		String state = Files.readString(Paths.get("stubs/device/state.json")).replaceFirst("(?s)\"ACL_mode.*?(?=\"stations)",
				String.format("\"ACL_mode\": \"%s\", \"wifi_mac_white_list\": \"%s\", \"wifi_mac_black_list\": \"%s\",", mode, white, black));
		File file = File.createTempFile("state", ".json");
		file.deleteOnExit();
		Files.writeString(file.toPath(), state);
		device = MifiDevice.start(0, file.getPath());
		// The port is read from the running server, so the app and deviceAcl both reach the same
		// server.
		SharedPreUtil.getInstance(RuntimeEnvironment.getApplication())
				.setString(AppConstant.KEY_IP_ADDRESS, "127.0.0.1:" + device.getAddress().getPort());
	}

	/** Stops the device; the app still points at its port. */
	@After
	public void stopDevice() {
		if (device != null) {
			device.stop(0);
		}
	}

	/** The ACL as the device holds it now. */
	protected ACLInfo deviceAcl() throws Exception {
		URL url = new URL("http://127.0.0.1:" + device.getAddress().getPort() + "/acl");
		return new Gson().fromJson(new InputStreamReader(url.openStream(), "UTF-8"), ACLInfo.class);
	}

	/** Runs the main looper until done holds, for five seconds at most. */
	public static boolean waitFor(BooleanSupplier done) throws InterruptedException {
		// 500 rounds of a 10 ms sleep make up the five seconds. Each idle runs the callbacks that
		// request threads posted in the meantime.
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return done.getAsBoolean();
	}
}
