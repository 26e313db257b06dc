/*
 * Feeds a ListView from a list of ConnDevice, inflating conn_item rows or reusing recycled ones. A
 * null list counts as empty. setMyList only swaps the reference, so the caller calls
 * notifyDataSetChanged to redraw the view.
 */
package com.ixvato.mifisetting.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixvato.mifisetting.R;
import com.ixvato.mifisetting.model.ConnDevice;

import java.util.ArrayList;

/**
 * Shows the connected devices: hostname, IP and MAC a row.
 */
public class ConnListAdapter extends BaseAdapter {

	private ArrayList<ConnDevice> myList = null;
	private Context mContext = null;

	public ConnListAdapter(ArrayList<ConnDevice> myList, Context context) {
		super();
		this.myList = myList;
		this.mContext = context;
	}

	public void setMyList(ArrayList<ConnDevice> myList) {
		this.myList = myList;
	}

	@Override
	public int getCount() {
		return myList == null ? 0 : myList.size();
	}

	// Null outside the list, such as for the header row's -1.
	@Override
	public Object getItem(int position) {
		// Example: with two devices, positions 0 and 1 give them and position 2 gives null instead
		// of throwing.
		return position >= 0 && position < getCount() ? myList.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so a row's id changes whenever the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused when one is offered. Inflating with attach set to false lets
		// the ListView add the row itself.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.conn_item, parent, false);
		}
		ConnDevice device = myList.get(position);
		((TextView) convertView.findViewById(R.id.hostname)).setText(device.getHostname());
		((TextView) convertView.findViewById(R.id.ip_addr)).setText(device.getIp_addr());
		((TextView) convertView.findViewById(R.id.mac_addr)).setText(device.getMac_addr());
		return convertView;
	}
}
