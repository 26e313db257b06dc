/*
 * On launch, asks the ConnectFragment for its device list and asks CommonRequest for the device
 * info. The info answer writes the "isConnected" preference and then has the app menu fragment
 * rebuild, so the preference is already written when onResumeFragment runs.
 */
package com.ixvato.mifisetting.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ixvato.mifisetting.R;
import com.ixvato.mifisetting.common.BaseActivity;
import com.ixvato.mifisetting.common.DevicesInfo;
import com.ixvato.mifisetting.fragment.AppFragment;
import com.ixvato.mifisetting.fragment.ConnectFragment;
import com.ixvato.mifisetting.network.CommonRequest;
import com.ixvato.mifisetting.util.SharedPreUtil;

/**
 * The launcher: devices, app menu and MAC filter button. The device's info sets "isConnected".
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {

	private AppFragment appFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		findViewById(R.id.menu_mac).setOnClickListener(this);
		// Looked up in the layout just inflated, so this must follow setContentView.
		appFragment = (AppFragment) getSupportFragmentManager().findFragmentById(R.id.app_fragment);
		((ConnectFragment) getSupportFragmentManager().findFragmentById(R.id.connect_fragment)).getListData();
		new CommonRequest().getDeviceInfo(this, "GET_DEVICE_INFO");
	}

	@Override
	public void onClick(View v) {
		// Only menu_mac has this listener, so any click opens the MAC filter screen.
		startActivity(new Intent(this, MACActivity.class));
	}

	@Override
	public void onBusinessSuccess(String tag, Object obj) {
		super.onBusinessSuccess(tag, obj);
		if (tag.equals("GET_DEVICE_INFO")) {
			DevicesInfo.getInstance().setHardware_version(((DevicesInfo) obj).getHardware_version());
			setConnected(true);
		}
	}

	@Override
	public void onBusinessError(String tag, String errorMessage) {
		super.onBusinessError(tag, errorMessage);
		if (tag.equals("GET_DEVICE_INFO")) {
			// A failed request also sets the preference to false, so a true left by an earlier run
			// does not last.
			setConnected(false);
		}
	}

	private void setConnected(boolean isConnected) {
		SharedPreUtil.getInstance(this).setBoolean("isConnected", isConnected);
		appFragment.onResumeFragment();
	}
}
