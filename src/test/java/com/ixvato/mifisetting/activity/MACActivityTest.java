/*
 * Drives the MAC filter screen against the local device: loading the mode and lists, switching the
 * spinner, adding and deleting entries, and saving. Each test starts the device with its own ACL
 * first, because the screen requests it as soon as it opens.
 */
package com.ixvato.mifisetting.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.ContextMenu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.ixvato.mifisetting.DeviceTestBase;
import com.ixvato.mifisetting.R;
import com.ixvato.mifisetting.model.ACLInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class MACActivityTest extends DeviceTestBase {

	/**
	 * MAC is written in upper case; BLACK is a second well-formed MAC used as an existing entry.
	 */
	private static final String MAC = "0A:1B:2C:3D:4E:5F";
	private static final String BLACK = "3C:5A:B4:01:02:03";

	private MACActivity activity;
	private Spinner spinner;
	private ListView list;

	/** Opens the screen and waits until it shows the device's mode. */
	private void open(int mode) throws Exception {
		activity = Robolectric.buildActivity(MACActivity.class).setup().get();
		spinner = activity.findViewById(R.id.spinner);
		list = activity.findViewById(R.id.listView);
		// The spinner position equals the mode number, so mode "2" shows as position 2 once the
		// answer arrives.
		assertTrue(waitFor(() -> spinner.getSelectedItemPosition() == mode));
	}

	private String row(int position) {
		return (String) list.getAdapter().getItem(position);
	}

	private boolean addEnabled() {
		return activity.findViewById(R.id.btnAdd).isEnabled();
	}

	private void select(int position) {
		spinner.setSelection(position);
		// Idling runs the selection callback, which swaps the shown list and sets the add button's
		// state.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Types text into the add dialog and presses its confirm button. */
	private void addMac(String text) {
		ShadowToast.reset();
		activity.findViewById(R.id.btnAdd).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.modify_ssid)).setText(text);
		ArrayList<View> confirm = new ArrayList<View>();
		dialog.getWindow().getDecorView().findViewsWithText(confirm,
				activity.getString(R.string.wifi_setting_ssid_alert_confirm), View.FIND_VIEWS_WITH_TEXT);
		confirm.get(0).performClick();
		// The dialog closes on confirm whether or not the text was accepted.
		assertFalse(dialog.isShowing());
	}

	private void save() throws Exception {
		ShadowToast.reset();
		activity.findViewById(R.id.right_menu).performClick();
		// Saving ends with a toast for either success or failure, so the toast marks the answer's
		// arrival.
		assertTrue(waitFor(() -> ShadowToast.getTextOfLatestToast() != null));
	}

	@Test
	public void loadsModeAndShowsItsList() throws Exception {
		startDevice("2", "", BLACK);
		open(2);
		assertEquals(3, spinner.getAdapter().getCount());
		assertEquals(1, list.getCount());
		assertEquals(BLACK, row(0));
	}

	@Test
	public void switchingModeShowsOtherListAndLimitsAdd() throws Exception {
		String white = MAC;
		// Adds 00:00:00:00:00:00 through 00:00:00:00:00:08, so the white list holds ten MACs, and
		// ten turns adding off.
		for (int i = 0; i < 9; i++) {
			white += ";00:00:00:00:00:0" + i;
		}
		startDevice("1", white, BLACK);
		open(1);
		assertEquals(10, list.getCount());
		assertFalse(addEnabled());
		select(2);
		assertEquals(BLACK, row(0));
		assertTrue(addEnabled());
		select(0);
		// Mode 0 shows no list and leaves adding off.
		assertEquals(0, list.getCount());
		assertFalse(addEnabled());
	}

	@Test
	public void addsOnlyWellFormedMacToListOfMode() throws Exception {
		startDevice("1", BLACK, "");
		open(1);
		addMac("0a:1b:2c:3d:4e:5f");
		// Lower case is accepted, kept as typed, and appended after BLACK at row 0.
		assertEquals("0a:1b:2c:3d:4e:5f", row(1));
		select(2);
		addMac(MAC);
		assertEquals(MAC, row(0));
		// An empty string and a dash-separated MAC are both refused with input_mac_err, and the
		// black list keeps its one entry.
		for (String bad : new String[]{"", "0A-1B-2C-3D-4E-5F"}) {
			addMac(bad);
			assertEquals(activity.getString(R.string.input_mac_err), ShadowToast.getTextOfLatestToast());
			assertEquals(1, list.getCount());
		}
	}

	@Test
	public void deletesLongPressedRow() throws Exception {
		startDevice("1", MAC + ";" + BLACK, "");
		open(1);
		// Item 0 at position 0 stands for the first row's delete choice in the long-press menu.
		activity.onContextItemSelected(new RoboMenuItem(0) {
			@Override
			public ContextMenu.ContextMenuInfo getMenuInfo() {
				return new AdapterView.AdapterContextMenuInfo(null, 0, 0);
			}
		});
		assertEquals(1, list.getCount());
		assertEquals(BLACK, row(0));
	}

	@Test
	public void saveSendsModeAndBothListsThenCloses() throws Exception {
		startDevice("2", MAC + ";" + BLACK, BLACK + ";" + MAC);
		open(2);
		// Switching from mode 2 to mode 1 before saving shows that save sends the spinner's mode
		// and both lists as they stand, not only the list on screen.
		select(1);
		save();
		assertEquals(activity.getString(R.string.set_success), ShadowToast.getTextOfLatestToast());
		assertTrue(activity.isFinishing());
		ACLInfo acl = deviceAcl();
		assertEquals("1", acl.getACL_mode());
		assertEquals(MAC + ";" + BLACK, acl.getWifi_mac_white_list());
		assertEquals(BLACK + ";" + MAC, acl.getWifi_mac_black_list());
	}

	@Test
	public void failedSaveShowsFailureAndStaysButFailedLoadCloses() throws Exception {
		// The device does not store a black list holding not-a-mac, as the unchanged list read
		// back afterwards shows.
		startDevice("2", "", "not-a-mac");
		open(2);
		save();
		assertEquals(activity.getString(R.string.set_failure), ShadowToast.getTextOfLatestToast());
		assertEquals("not-a-mac", deviceAcl().getWifi_mac_black_list());
		stopDevice();
		save();
		assertEquals(activity.getString(R.string.set_failure), ShadowToast.getTextOfLatestToast());
		// A failed save, even with the device unreachable, leaves the screen open; only a failed
		// load closes it.
		assertFalse(activity.isFinishing());
		activity = Robolectric.buildActivity(MACActivity.class).setup().get();
		assertTrue(waitFor(activity::isFinishing));
		assertEquals(activity.getString(R.string.get_failure), ShadowToast.getTextOfLatestToast());
	}
}
