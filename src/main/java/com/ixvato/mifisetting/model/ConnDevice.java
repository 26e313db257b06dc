/*
 * One station, parsed by Gson from the /stations answer, which can be passed between components as
 * a Parcelable.
 */
package com.ixvato.mifisetting.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A device connected to the router.
 */
public class ConnDevice implements Parcelable {
	private String mac_addr;
	private String ip_addr;
	private String hostname;

	public static final Creator<ConnDevice> CREATOR = new Creator<ConnDevice>() {
		@Override
		public ConnDevice createFromParcel(Parcel in) {
			// Reads the fields back in the order writeToParcel wrote them: MAC, IP, hostname.
			// Changing one order without the other swaps the values.
			ConnDevice device = new ConnDevice();
			device.mac_addr = in.readString();
			device.ip_addr = in.readString();
			device.hostname = in.readString();
			return device;
		}

		@Override
		public ConnDevice[] newArray(int size) {
			return new ConnDevice[size];
		}
	};

	@Override
	public int describeContents() {
		// 0, because the parcel carries no file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(mac_addr);
		dest.writeString(ip_addr);
		dest.writeString(hostname);
	}

	public String getMac_addr() {
		return mac_addr;
	}

	public String getIp_addr() {
		return ip_addr;
	}

	public String getHostname() {
		return hostname;
	}
}
