/*
 * Lazily created single instance that stores the device hardware version and classifies the device
 * from it.
 */
package com.ixvato.mifisetting.common;

import android.text.TextUtils;

public class DevicesInfo {
	private String hardware_version;
		
	private static DevicesInfo instance = null;   

	private DevicesInfo() {
	}

	public static DevicesInfo getInstance() {
		if (instance == null) {
			instance = new DevicesInfo();
		}
		return instance;
	}
	
	public String getHardware_version() {
		return hardware_version;
	}
	public void setHardware_version(String hardware_version) {
		this.hardware_version = hardware_version;
	}	
	//是否中兴的V系用户
	public boolean isZTEV() {
		// True only for a non-empty version equal, ignoring case, to "V1.0" or "F201". A null or
		// empty version gives false.
		return !TextUtils.isEmpty(hardware_version) && (hardware_version.equalsIgnoreCase("V1.0") || hardware_version.equalsIgnoreCase("F201"));
	}
}
