/*
 * Checks the main screen against the local device: the app menu's rows depend on whether the
 * device info answered, the device list fills, and each entry opens its screen. The menu's row
 * count is the signal that the info answer has been handled.
 */
package com.ixvato.mifisetting.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixvato.mifisetting.DeviceTestBase;
import com.ixvato.mifisetting.R;
import com.ixvato.mifisetting.common.DevicesInfo;
import com.ixvato.mifisetting.pay.PayActivity;
import com.ixvato.mifisetting.util.SharedPreUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends DeviceTestBase {

	private MainActivity activity;
	private ListView menu;

	/**
	 * Starts the app with "isConnected" as an earlier run left it, and waits until the device's
	 * answer has brought the menu to rows.
	 */
	private void start(boolean wasConnected, int rows) throws Exception {
		// Written before the activity is built, so the screen starts from this earlier value until
		// the device answers.
		SharedPreUtil.getInstance(RuntimeEnvironment.getApplication()).setBoolean("isConnected", wasConnected);
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		menu = (ListView) activity.getSupportFragmentManager().findFragmentById(R.id.app_fragment).getView();
		assertTrue(waitFor(() -> menu.getAdapter().getCount() == rows));
	}

	private String row(int position) {
		// Renders a fresh row view from the adapter to read its label, without relying on a
		// laid-out child.
		return ((TextView) menu.getAdapter().getView(position, null, menu).findViewById(R.id.menu_name)).getText().toString();
	}

	private String clickRow(int position) {
		menu.performItemClick(null, position, 0);
		// getNextStartedActivity takes the intent off Robolectric's queue, so each check sees only
		// the start caused by its own click.
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void startShowsDevicesAndMenuRowsThatOpenTheirScreens() throws Exception {
		startDevice("0", "", "");
		// A working device gives two rows, share first and then recharge.
		start(false, 2);
		assertEquals("MF920", DevicesInfo.getInstance().getHardware_version());
		assertEquals(activity.getString(R.string.menu_share), row(0));
		PullToRefreshListView devices = (PullToRefreshListView) activity.getSupportFragmentManager()
				.findFragmentById(R.id.connect_fragment).getView();
		// Three rows: the header plus the state file's two stations.
		assertTrue(waitFor(() -> devices.getRefreshableView().getCount() == 3));
		activity.findViewById(R.id.menu_mac).performClick();
		assertEquals(MACActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertEquals(ShareActivity.class.getName(), clickRow(0));
		assertEquals(PayActivity.class.getName(), clickRow(1));
		// With this hardware version the share row starts nothing and shows file_no_support
		// instead.
		DevicesInfo.getInstance().setHardware_version("V1.0");
		menu.performItemClick(null, 0, 0);
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertEquals(activity.getString(R.string.file_no_support), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void startLeavesOnlyRechargeWhenDeviceIsDown() throws Exception {
		startDevice("0", "", "");
		stopDevice();
		// The failed info request overwrites the earlier run's true, leaving only the recharge
		// row.
		start(true, 1);
		assertEquals(activity.getString(R.string.recharge), row(0));
		assertEquals(PayActivity.class.getName(), clickRow(0));
	}
}
