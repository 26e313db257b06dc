/*
 * Lets the user view and edit a device's Wi-Fi MAC access control, which is a mode chosen on a
 * spinner plus a whitelist and a blacklist of MAC addresses. onCreate wires the views and the
 * add-address alert, then getACLMode asks the device for the current settings. The reply comes
 * back through onBusinessSuccess or onBusinessError, matched by tag, and is passed to myHandler,
 * which fills both lists and selects the spinner. Entries are added through the alert
 * (onItemClick) and removed through the list's context menu. The right menu then calls setACLMode
 * to send the mode and both lists.
 */
package com.ixvato.mifisetting.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.ixvato.mifisetting.R;
import com.ixvato.mifisetting.adapter.MacAdapter;
import com.ixvato.mifisetting.common.BaseActivity;
import com.ixvato.mifisetting.model.ACLInfo;
import com.ixvato.mifisetting.network.CommonRequest;
import com.ixvato.mifisetting.util.ProgressUtil;
import com.ixvato.mifisetting.util.ScreenUtils;

import java.util.ArrayList;
import java.util.Arrays;

public class MACActivity extends BaseActivity implements View.OnClickListener, OnItemClickListener {

	private ImageView back = null;
	private TextView title = null;
	private TextView rightMenu = null;
	private Spinner spinner;
	private MacAdapter mMacAdapter;

	private Button btnAdd;

	private InputMethodManager imm;

	private EditText mMacEditText;

	private AlertView mAddMacAlert;
	String inputMac = "";

	private ListView listView;

	/**
	 * Replaced only when the device reports a non-empty list, so an empty report leaves the
	 * initial empty list in place.
	 */
	ArrayList<String> wifiMacBlack = new ArrayList<String>();

	ArrayList<String> wifiMacWhite = new ArrayList<String>();

	/**
	 * Created during field initialisation, so it runs on the activity's thread. Codes: 0 is a
	 * fetched ACLInfo, 1 is save success, 3 is fetch failure, 4 is save failure.
	 */
	Handler myHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case 0 :

					if (spinner != null) {
						if (null != msg.obj) {
							ACLInfo aclInfo = (ACLInfo) msg.obj;
							if (!TextUtils.isEmpty(aclInfo.getWifi_mac_white_list())) {
								// Arrays.asList is fixed-size, and the copy keeps add and remove
								// working later. For example "AA:BB:CC:DD:EE:01;AA:BB:CC:DD:EE:02"
								// becomes two entries.
								wifiMacWhite = new ArrayList<String>(Arrays.asList(aclInfo.getWifi_mac_white_list().split(";")));
							}
							if (!TextUtils.isEmpty(aclInfo.getWifi_mac_black_list())) {
								wifiMacBlack = new ArrayList<String>(Arrays.asList(aclInfo.getWifi_mac_black_list().split(";")));
							}
							Log.v("mifi", "wifiMacWhite:" + wifiMacWhite);
							Log.v("mifi", "wifiMacBlack:" + wifiMacBlack);
							// setSelection also fires the spinner listener, which sets the list
							// and the add button for that mode.
							if ("0".equals(aclInfo.getACL_mode())) {
								spinner.setSelection(0);
							} else if ("1".equals(aclInfo.getACL_mode())) {
								
								spinner.setSelection(1);
								mMacAdapter.setMyList(wifiMacWhite);
								
							} else if ("2".equals(aclInfo.getACL_mode())) {
								spinner.setSelection(2);
								mMacAdapter.setMyList(wifiMacBlack);
							}

						}
					}

					break;
				case 1 :
					ScreenUtils.showToast(MACActivity.this, getString(R.string.set_success));
					finish();
					break;
				case 3 :
					// Without the device's lists a save would replace them with empty ones.
					ScreenUtils.showToast(MACActivity.this, getString(R.string.get_failure));
					finish();
					break;
				case 4 :
					ScreenUtils.showToast(MACActivity.this, getString(R.string.set_failure));
					break;

			}
		}

	};

	/**
	 * Matched whole by String.matches: six hex pairs joined by colons, so "aa:BB:01:23:45:67"
	 * passes while hyphens or five pairs fail.
	 */
	String trueMacAddress = "([A-Fa-f0-9]{2}:){5}[A-Fa-f0-9]{2}";

	public void getACLMode() {
		ProgressUtil.showProgress(this);
		CommonRequest request = new CommonRequest();
		request.getACLMode(MACActivity.this, "GET_ACL_MODE");
	}

	private void setACLMode() {
		ProgressUtil.showProgress(this);
		CommonRequest request = new CommonRequest();
		// The spinner index is sent as the mode, so spinner order must match the "0", "1" and "2"
		// values read in myHandler.
		String mode = spinner.getSelectedItemPosition() + "";

		// Entries are joined with ';' and no trailing separator. An empty list gives "". Both
		// lists are sent whatever the mode, so the one not shown is still written back.
		String whiteList = "";
		if (wifiMacWhite != null) {
			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < wifiMacWhite.size(); i++) {
				sb.append(wifiMacWhite.get(i));
				if (i != wifiMacWhite.size() - 1) {
					sb.append(";");
				}

			}
			whiteList = sb.toString();
		}
		String blackList = "";
		if (wifiMacBlack != null) {
			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < wifiMacBlack.size(); i++) {
				sb.append(wifiMacBlack.get(i));
				if (i != wifiMacBlack.size() - 1) {
					sb.append(";");
				}
			}
			blackList = sb.toString();
		}
		request.setACLMode(MACActivity.this, mode, whiteList, blackList, "SET_ACL_MODE");

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mac);

		back = findViewById(R.id.back);
		back.setOnClickListener(this);
		title = findViewById(R.id.title);
		title.setText(R.string.menu_mac);
		rightMenu = findViewById(R.id.right_menu);
		rightMenu.setVisibility(View.VISIBLE);
		rightMenu.setOnClickListener(this);

		btnAdd = findViewById(R.id.btnAdd);
		btnAdd.setOnClickListener(this);

		listView = findViewById(R.id.listView);
		// Context menu id 0 deletes and id 1 cancels; onContextItemSelected relies on these ids.
		mMacAdapter = new MacAdapter(this);
		listView.setAdapter(mMacAdapter);
		listView.setOnCreateContextMenuListener(new View.OnCreateContextMenuListener() {

			@Override
			public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {

				menu.add(0, 0, 0, R.string.operation_delete);
				menu.add(0, 1, 0, R.string.cancel);
			}

		});

		spinner = findViewById(R.id.spinner);
		spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				switch (position) {
					case 0 :
						mMacAdapter.clearList();
						btnAdd.setEnabled(false);
						break;
					case 1 :
						mMacAdapter.setMyList(wifiMacWhite);

						// The whitelist is capped at 10 entries through this button; the blacklist
						// has no cap here.
						btnAdd.setEnabled(wifiMacWhite.size() == 10 ? false : true);
						break;
					case 2 :
						mMacAdapter.setMyList(wifiMacBlack);
						btnAdd.setEnabled(true);
						break;

				}
				mMacAdapter.notifyDataSetChanged();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
		imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		mAddMacAlert = new AlertView(getString(R.string.wifi_setting_ssid_alert),
				getString(R.string.input_mac), getString(R.string.wifi_setting_ssid_alert_cancel), null,
				new String[]{getString(R.string.wifi_setting_ssid_alert_confirm)}, this, AlertView.Style.Alert, this);
		// Inflated with no parent because the AlertView hosts it through addExtView.
		ViewGroup macView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.modify_ssid, null);
		mMacEditText = macView.findViewById(R.id.modify_ssid);
		mMacEditText.setText(inputMac);

		mMacEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				boolean isOpen = imm.isActive();// isOpen若返回true，则表示输入法打开
				// 120 raises the alert above the soft keyboard while the field is being edited.
				mAddMacAlert.setMarginBottom(isOpen && hasFocus ? 120 : 0);
			}
		});
		mAddMacAlert.addExtView(macView);
		// The fetch starts at creation; saving before it succeeds would send the initial empty
		// lists.
		getACLMode();
	}

	@Override
	public void onClick(View v) {
		Log.v("mifi", "onClick");
		switch (v.getId()) {
			case R.id.back :
				finish();
				break;
			case R.id.right_menu :
				Log.v("mifi", "right_menu");
				setACLMode();
				break;
			case R.id.btnAdd:
				mAddMacAlert.show();
				break;
			default :
				break;
		}
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		boolean isHandled = false;
		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
		Log.v("mifi", "info.position:" + info.position);
		// Only delete is handled here. info.position indexes the list shown for the current mode,
		// and in mode 0 nothing is removed.
		if (item.getItemId() == 0) {
			isHandled = true;
			switch (spinner.getSelectedItemPosition()) {
				case 1 :
					wifiMacWhite.remove(info.position);
					break;
				case 2 :
					wifiMacBlack.remove(info.position);
					break;

			}
			mMacAdapter.notifyDataSetChanged();
		}else{
			isHandled = super.onContextItemSelected(item);
		}
		return isHandled;
	}

	@Override
	public void onBusinessSuccess(String tag, Object obj) {

		super.onBusinessSuccess(tag, obj);
		ProgressUtil.dismissProgress();
		// Tags must match the strings passed in getACLMode and setACLMode; other tags are ignored.
		if (tag.equals("GET_ACL_MODE")) {
			myHandler.sendMessage(myHandler.obtainMessage(0, obj));

		} else if (tag.equals("SET_ACL_MODE")) {
			myHandler.sendMessage(myHandler.obtainMessage(1, obj));

		}

	}

	@Override
	public void onBusinessError(String tag, String errorMessage) {
		super.onBusinessError(tag, errorMessage);
		// Progress is dismissed on both paths so the dialog never outlives a request.
		ProgressUtil.dismissProgress();
		if (tag.equals("GET_ACL_MODE")) {
			myHandler.sendEmptyMessage(3);
		} else if (tag.equals("SET_ACL_MODE")) {
			myHandler.sendEmptyMessage(4);
		}
	}

	@Override
	public void onItemClick(Object o, int position) {

		// The keyboard is hidden for both cancel and confirm.
		imm.hideSoftInputFromWindow(mMacEditText.getApplicationWindowToken(), 0);
		if (position != AlertView.CANCELPOSITION) {
			inputMac = mMacEditText.getText().toString();
			Log.v("mifi","inputMac:"+inputMac);
			// Mode 0 disables btnAdd, so this runs only in mode 1 (whitelist) or mode 2, which
			// falls to the blacklist branch. A duplicate address is appended again.
			if (!TextUtils.isEmpty(inputMac)&&inputMac.matches(trueMacAddress)){
				if (spinner.getSelectedItemPosition() == 1) {
					wifiMacWhite.add(inputMac);
					// Re-evaluated after each add so the button turns off when the tenth entry
					// lands.
					btnAdd.setEnabled(wifiMacWhite.size() == 10 ? false : true);
				}else{
					wifiMacBlack.add(inputMac);
				}
				mMacAdapter.notifyDataSetChanged();
			}else{
				// Invalid text leaves the lists unchanged, although inputMac still holds it.
				ScreenUtils.showToast(this,getString (R.string.input_mac_err));
			}

		}

	}
}
