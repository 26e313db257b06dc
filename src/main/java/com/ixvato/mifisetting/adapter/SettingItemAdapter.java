/*
 * Feeds a ListView with one row per MenuItem, each showing the item's name and icon from the
 * menu_item layout. The adapter keeps the caller's list reference, so the caller's later edits to
 * that list appear after a notify call on this adapter.
 */
package com.ixvato.mifisetting.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvato.mifisetting.R;
import com.ixvato.mifisetting.model.MenuItem;

import java.util.ArrayList;

public class SettingItemAdapter extends BaseAdapter{

	// 菜单列表
	private ArrayList<MenuItem> itemList = null;
	private Context mContext = null;

	public SettingItemAdapter(Context context, ArrayList<MenuItem> itemList) {
		super();
		this.itemList = itemList;
		this.mContext = context;
	}

	@Override
	public int getCount() {
		return itemList.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		Holder holder = new Holder();
		// Only a newly inflated row finds and caches its two child views in a Holder tag. A
		// recycled row takes the Holder already stored in its tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.menu_item, null);
			holder.name = convertView.findViewById(R.id.menu_name);	
			holder.icon = convertView.findViewById(R.id.menu_icon);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		holder.name.setText(itemList.get(position).getMenuName());
		holder.icon.setImageResource(itemList.get(position).getMenuIcon());
		return convertView;
	}
	
	private class Holder {
	    private TextView name;
	    private ImageView icon;
	}
	
}
