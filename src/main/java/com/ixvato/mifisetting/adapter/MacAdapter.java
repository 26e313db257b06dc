/*
 * Lists MAC strings in the platform's single-line layout, whose root is itself a TextView; that is
 * why getView casts the row directly. A null list counts as zero rows.
 */
package com.ixvato.mifisetting.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * One TextView a MAC. The list is held by reference: callers change it, then notify the adapter.
 */
public class MacAdapter extends BaseAdapter {

	private ArrayList<String> myList = null;
	private Context mContext = null;

	public MacAdapter(Context context) {
		super();
		this.mContext = context;
	}

	public void setMyList(ArrayList<String> myList) {
		this.myList = myList;
	}

	// Shows nothing; the list itself is left untouched.
	public void clearList() {
		// Only the reference is dropped, and callers still call notifyDataSetChanged so the view
		// empties.
		this.myList = null;
	}

	@Override
	public int getCount() {
		return myList == null ? 0 : myList.size();
	}

	@Override
	public Object getItem(int position) {
		// Reads the held list directly, so the position must be below getCount.
		return myList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(android.R.layout.simple_list_item_1, parent, false);
		}
		((TextView) convertView).setText(myList.get(position));
		return convertView;
	}
}
