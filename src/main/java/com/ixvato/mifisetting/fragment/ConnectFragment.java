/*
 * Lists connected devices in a pull-to-refresh list and lets a long press add a device's MAC
 * address to the white or black list. Request callbacks forward results as messages to myHandler,
 * which ends the refresh animation and then updates the list, merges the address or shows a toast.
 * Adding an address takes two requests in order: fetch the current lists, then send them back with
 * the address merged in. A progress dialog shown before the fetch is dismissed when the set
 * request succeeds or either request fails.
 */
package com.ixvato.mifisetting.fragment;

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
import android.widget.AdapterView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixvato.mifisetting.R;
import com.ixvato.mifisetting.adapter.ConnListAdapter;
import com.ixvato.mifisetting.common.BaseFragment;
import com.ixvato.mifisetting.model.ACLInfo;
import com.ixvato.mifisetting.model.ConnDevice;
import com.ixvato.mifisetting.network.CommonRequest;
import com.ixvato.mifisetting.util.ProgressUtil;
import com.ixvato.mifisetting.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户连接显示
 */
public class ConnectFragment extends BaseFragment {

	private PullToRefreshListView listView = null;
	View rootView;
	ConnListAdapter mConnListAdapter;
	/**
	 * Created with no looper argument, so it runs messages on the looper of the thread that builds
	 * the fragment. Codes: -1 clears the list, 0 loads a new list, 1001 merges fetched lists, and
	 * 1002 and 1003 show result toasts.
	 */
	Handler myHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if(listView != null) {
				listView.onRefreshComplete();
			
				switch(msg.what) {
					case -1:
						if(mConnListAdapter != null) {
							mConnListAdapter.setMyList(null);
							mConnListAdapter.notifyDataSetChanged();
						}
						break;
					case 0:
						if(msg.getData() != null) {
							ArrayList<ConnDevice> myList = msg.getData().getParcelableArrayList("obj");
							// The adapter is made on the first successful load and reused
							// afterward, with only its list replaced.
							if(mConnListAdapter == null) {
								mConnListAdapter = new ConnListAdapter(myList, getActivity());
								listView.setAdapter(mConnListAdapter);
							} else {
								mConnListAdapter.setMyList(myList);
								mConnListAdapter.notifyDataSetChanged();
							}
						}
						break;
					case 1001:
						if(msg.obj != null) {
							ACLInfo aclInfo = (ACLInfo)msg.obj;
							String wifiMacWhite = "";
							String wifiMacBlack = "";
							if(!TextUtils.isEmpty(aclInfo.getWifi_mac_white_list())) {
								wifiMacWhite = aclInfo.getWifi_mac_white_list();
							}
							if(!TextUtils.isEmpty(aclInfo.getWifi_mac_black_list())) {
								wifiMacBlack = aclInfo.getWifi_mac_black_list();
							}
							Log.v("mifi", "wifiMacWhite:"+wifiMacWhite);
							Log.v("mifi", "wifiMacBlack:"+wifiMacBlack);
							// Mode 1 comes from the white-list menu entry and any other mode from
							// the black-list entry. The list not chosen is sent back as fetched,
							// or as empty text. Example: with white list "AA:01;BB:02", mac
							// "bb:02" leaves it unchanged because the match ignores case, while
							// mac "CC:03" gives "AA:01;BB:02;CC:03".
							if(ACL_mode == 1) {
								if(TextUtils.isEmpty(wifiMacWhite)) {
									wifiMacWhite = mac;
								} else {
									if(!wifiMacWhite.toUpperCase().contains(mac.toUpperCase())) {
										wifiMacWhite += ";"+mac;
									}
								}
							} else {
								if(TextUtils.isEmpty(wifiMacBlack)) {
									wifiMacBlack = mac;
									
								} else {
									if(!wifiMacBlack.toUpperCase().contains(mac.toUpperCase())) {
										wifiMacBlack += ";"+mac;
									}
								}
							}
							setACLMode(wifiMacWhite, wifiMacBlack);
						}
						break;
					case 1002:
						ScreenUtils.showToast(getContext(), getString(R.string.set_success));
						break;
					case 1003:
						ScreenUtils.showToast(getContext(), getString(R.string.set_failure));
						break;
				}
			}
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if(rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_list, container, false);
			listView = rootView.findViewById(R.id.listView);
			listView.getRefreshableView().setOnCreateContextMenuListener(new View.OnCreateContextMenuListener() {
				@Override
				public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
					// Item ids become ACL_mode: 1 is white, 2 is black and 0 is cancel.
					// onContextItemSelected acts only on ids above 0.
					menu.add(0, 1, 0, R.string.mac_add_white);
					menu.add(0, 2, 0, R.string.mac_add_black);
					menu.add(0, 0, 0, R.string.cancel);
				}
			});

			listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
				@Override
				public void onRefresh(PullToRefreshBase<ListView> refreshView) {
					getListData();
				}
			});
		}
		return rootView;
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo(); //获取当前长按的索引
		Log.v("mifi", "info.position:"+info.position);
		// Subtracts one from the list position to get the adapter index of the pressed device.
		ConnDevice connDevice = (ConnDevice) mConnListAdapter.getItem(info.position - 1 );//获取当前长按的记录
		if(connDevice != null) {
			if(item.getItemId() > 0) {
				ACL_mode = item.getItemId();
				mac = connDevice.getMac_addr();
				getACLMode();
			}
		}


		return super.onContextItemSelected(item);
	}

	/**
	 * Set by the context menu before the ACL fetch and read when its result is merged and sent, so
	 * both hold the last selected mode and address.
	 */
	int ACL_mode;
	String mac = "";


	public void getListData() {
		CommonRequest request = new CommonRequest();
		request.getConnList(this, "GET_CONNECT_DEVICE_LIST");
	}

	public void getACLMode() {
		ProgressUtil.showProgress(getContext());
		CommonRequest request = new CommonRequest();
		request.getACLMode(this, "GET_ACL_MODE");
	}

	private void setACLMode(String whiteList, String blackList) {
		CommonRequest request = new CommonRequest();
		request.setACLMode(this, ACL_mode+"", whiteList, blackList, "SET_ACL_MODE");
	}

	@Override
	public void onBusinessSuccess(String tag, Object obj) {
		super.onBusinessSuccess(tag, obj);
		Message message = new Message();
		Bundle bundle = new Bundle();
		if(tag.equals("GET_CONNECT_DEVICE_LIST")) {
			if(obj instanceof List) {
				// Passes the list to the handler in a Bundle under "obj", where code 0 reads it
				// back.
				ArrayList<ConnDevice> list = (ArrayList<ConnDevice>)obj;
				bundle.putParcelableArrayList("obj", list);
				message.setData(bundle);
				message.what = 0;
				myHandler.sendMessage(message);
			}
		} else if(tag.equals("GET_ACL_MODE")) {
			myHandler.sendMessage(myHandler.obtainMessage(1001, obj));
		} else if(tag.equals("SET_ACL_MODE")){
			ProgressUtil.dismissProgress();
			myHandler.sendMessage(myHandler.obtainMessage(1002, obj));
		}
	}

	@Override
	public void onBusinessError(String tag, String errorMessage) {
		super.onBusinessError(tag, errorMessage);
		// A failure of either ACL request ends the progress dialog and shows the failure toast.
		// Any other failure, such as the device list fetch, clears the shown list.
		if(tag.equals("GET_ACL_MODE") || tag.equals("SET_ACL_MODE")) {
			ProgressUtil.dismissProgress();
			myHandler.sendEmptyMessage(1003);
		} else {
			Message message = new Message();
			message.what = -1;
			myHandler.sendMessage(message);
		}

	}

}
