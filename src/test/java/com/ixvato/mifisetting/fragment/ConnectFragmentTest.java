/*
 * Checks the connected-device list: rows filled from the device, the long-press menu that adds a
 * station's MAC to the white or black list, and what a lost device does to adding and reloading.
 * The list's header row sits at position 0, so the state file's stations start at position 1.
 */
package com.ixvato.mifisetting.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.ContextMenu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixvato.mifisetting.DeviceTestBase;
import com.ixvato.mifisetting.R;
import com.ixvato.mifisetting.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ConnectFragmentTest extends DeviceTestBase {

	private ConnectFragment fragment;
	private ListView list;

	/** Starts the app and waits for the header row and the two devices of the state file. */
	private void open() throws Exception {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		fragment = (ConnectFragment) activity.getSupportFragmentManager().findFragmentById(R.id.connect_fragment);
		list = ((PullToRefreshListView) fragment.getView()).getRefreshableView();
		assertTrue(waitFor(() -> list.getCount() == 3));
	}

	/** Chooses a context menu item on the row at position, as a long press does. */
	private void longPress(final int position, int itemId) {
		ShadowToast.reset();
		fragment.onContextItemSelected(new RoboMenuItem(itemId) {
			@Override
			public ContextMenu.ContextMenuInfo getMenuInfo() {
				return new AdapterView.AdapterContextMenuInfo(null, position, 0);
			}
		});
	}

	@Test
	public void showsConnectedDevices() throws Exception {
		startDevice("0", "", "");
		open();
		// Position 1 is the first station, since position 0 is the header.
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("laptop", ((TextView) row.findViewById(R.id.hostname)).getText().toString());
		assertEquals("192.168.0.100", ((TextView) row.findViewById(R.id.ip_addr)).getText().toString());
		assertEquals(LAPTOP, ((TextView) row.findViewById(R.id.mac_addr)).getText().toString());
	}

	@Test
	public void addsDeviceMacToListOnceIgnoringCase() throws Exception {
		// The black list starts with the laptop's MAC in lower case, to check that adding compares
		// MACs without regard to case.
		startDevice("2", "", LAPTOP.toLowerCase());
		open();
		// Neither item 1 on the header row nor item 0 on a station shows a dialog, so
		// getLatestDialog stays null.
		longPress(0, 1);
		longPress(1, 0);
		assertNull(ShadowDialog.getLatestDialog());
		// Items 1 and 2 set the mode to their own number. Choosing 1 twice adds the MAC to the
		// white list only once, and choosing 2 finds the lower-case copy already in the black
		// list.
		for (int itemId : new int[]{1, 1, 2}) {
			longPress(1, itemId);
			assertTrue(waitFor(() -> ShadowToast.getTextOfLatestToast() != null));
			assertEquals(fragment.getString(R.string.set_success), ShadowToast.getTextOfLatestToast());
			assertEquals(itemId + "", deviceAcl().getACL_mode());
		}
		// The last dialog shown during the requests is closed again.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertEquals(LAPTOP, deviceAcl().getWifi_mac_white_list());
		assertEquals(LAPTOP.toLowerCase(), deviceAcl().getWifi_mac_black_list());
	}

	@Test
	public void deviceDownFailsAddAndClearsList() throws Exception {
		startDevice("0", "", "");
		open();
		stopDevice();
		// Adding to the black list with the device stopped gives set_failure.
		longPress(1, 2);
		assertTrue(waitFor(() -> ShadowToast.getTextOfLatestToast() != null));
		assertEquals(fragment.getString(R.string.set_failure), ShadowToast.getTextOfLatestToast());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		// Clicking the header row reloads the list, and the failed reload leaves only the header.
		list.getAdapter().getView(0, null, list).performClick();
		assertTrue(waitFor(() -> list.getCount() == 1));
	}
}
