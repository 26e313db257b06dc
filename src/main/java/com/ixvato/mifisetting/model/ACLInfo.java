/*
 * Gson fills this from the device's /acl JSON by matching field names, so these field names must
 * stay equal to the JSON keys.
 */
package com.ixvato.mifisetting.model;

/**
 * Mode "0" (none), "1" (white list) or "2" (black list), and both ";"-joined lists.
 */
public class ACLInfo {
	private String ACL_mode;
	private String wifi_mac_white_list;
	private String wifi_mac_black_list;

	public String getACL_mode() {
		return ACL_mode;
	}

	public String getWifi_mac_white_list() {
		return wifi_mac_white_list;
	}

	public String getWifi_mac_black_list() {
		return wifi_mac_black_list;
	}
}
