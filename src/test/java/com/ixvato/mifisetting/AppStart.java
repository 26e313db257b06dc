/*
 * Points the app at the device named by the mifi.device system property and starts MainActivity.
 * It waits up to five seconds for both the device info and the device list, then walks the whole
 * view tree printing each visible text.
 */
package com.ixvato.mifisetting;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixvato.mifisetting.activity.MainActivity;
import com.ixvato.mifisetting.common.AppConstant;
import com.ixvato.mifisetting.common.DevicesInfo;
import com.ixvato.mifisetting.util.SharedPreUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Opens the app in its host, Robolectric, pointed at the device -Dmifi.device=HOST:PORT, and prints
 * what the main screen shows. Not part of the test run: the README says how to start it.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void start() throws Exception {
		SharedPreUtil.getInstance(RuntimeEnvironment.getApplication())
				.setString(AppConstant.KEY_IP_ADDRESS, System.getProperty("mifi.device"));
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		ListView devices = ((PullToRefreshListView) activity.getSupportFragmentManager()
				.findFragmentById(R.id.connect_fragment).getView()).getRefreshableView();
		// More than one row means the list holds a device besides its header row. The wait's
		// result is ignored, so the screen is printed even if nothing arrived.
		DeviceTestBase.waitFor(() -> DevicesInfo.getInstance().getHardware_version() != null && devices.getCount() > 1);
		print(activity.getWindow().getDecorView(), "");
	}

	private static void print(View view, String indent) {
		if (view instanceof TextView && view.isShown()) {
			System.out.println(indent + ((TextView) view).getText());
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			// Children of a ListView get two more spaces of indent, so list rows print indented
			// under the screen's other text.
			print(((ViewGroup) view).getChildAt(i), view instanceof ListView ? indent + "  " : indent);
		}
	}
}
