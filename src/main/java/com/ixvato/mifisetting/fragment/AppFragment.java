/*
 * Shows a small menu that depends on a saved "isConnected" flag: when connected, it lists a share
 * entry and then a recharge entry; otherwise it lists only recharge. The view, click listener and
 * list are built once and cached in rootView. onResumeFragment later adds or removes the share
 * entry at index 0 so the list follows the flag. Clicks read the flag again and map positions to
 * the share screen or the payment screen.
 */
package com.ixvato.mifisetting.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.ixvato.mifisetting.R;
import com.ixvato.mifisetting.activity.ShareActivity;
import com.ixvato.mifisetting.adapter.SettingItemAdapter;
import com.ixvato.mifisetting.common.BaseFragment;
import com.ixvato.mifisetting.common.DevicesInfo;
import com.ixvato.mifisetting.model.MenuItem;
import com.ixvato.mifisetting.pay.PayActivity;
import com.ixvato.mifisetting.util.SharedPreUtil;

import java.util.ArrayList;

/**
 * 应用
 */
public class AppFragment extends BaseFragment {

	ListView listView = null ;

	ArrayList<MenuItem> menuLists = new ArrayList<MenuItem>();
	
	View rootView;
	SettingItemAdapter mSettingItemAdapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Log.v("logo", "AppFragment onCreateView");
		// Reusing rootView keeps the first-built list, so init does not append a second set of
		// entries when the view is requested again.
		if(rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_app, container, false);
			
			listView = rootView.findViewById(R.id.app_listView);
			
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					if(SharedPreUtil.getInstance(getActivity()).getBoolean("isConnected")) {
						if(position == 0) {
							if(!DevicesInfo.getInstance().isZTEV()) {
								startActivity(new Intent(getActivity(), ShareActivity.class));
							} else {
								Toast.makeText(getContext(), R.string.file_no_support, Toast.LENGTH_SHORT).show();
							}

						} else if(position == 1) {
							startActivity(new Intent(getActivity(), PayActivity.class));
						}
					} else {
						// When not connected, the list holds only the recharge row, so any click
						// opens payment.
						startActivity(new Intent(getActivity(), PayActivity.class));
					}
				}
			});
			init();
		}
		return rootView;
	}
	
	private void init() {		
		Log.v("logo", "AppFragment init");
		if(SharedPreUtil.getInstance(getActivity()).getBoolean("isConnected")) {
			MenuItem fileItem = new MenuItem(getString(R.string.menu_share), R.mipmap.btn_right_arrow);
	  		menuLists.add(fileItem);
		}

   		MenuItem payItem = new MenuItem(getString(R.string.recharge), R.mipmap.btn_right_arrow);
   		menuLists.add(payItem);
		
		mSettingItemAdapter = new SettingItemAdapter(getActivity(), menuLists);
		listView.setAdapter(mSettingItemAdapter);
	}

	public void onResumeFragment() {
		Log.v("logo", "AppFragment onResumeFragment");
		if(menuLists != null) {
			boolean isConnected = SharedPreUtil.getInstance(getActivity()).getBoolean("isConnected");
			int size = menuLists.size();

			// Example: a list built while connected is [share, recharge], size 2. After a
			// disconnect, size > 1 removes index 0 and leaves [recharge]. A reconnect with size 1
			// puts share back at index 0.
			if(isConnected) {
				if(size == 1) {
					MenuItem fileItem = new MenuItem(getString(R.string.menu_share), R.mipmap.btn_right_arrow);
					menuLists.add(0, fileItem);
					mSettingItemAdapter.notifyDataSetInvalidated();
				}
			} else {
				if(size > 1) {
					menuLists.remove(0);
					mSettingItemAdapter.notifyDataSetInvalidated();
				}
			}
		}
	}
}
