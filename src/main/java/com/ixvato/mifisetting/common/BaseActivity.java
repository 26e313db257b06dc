/*
 * On creation, records itself as the context, applies the translucent status setting and registers
 * with the application instance. Every IRequestHandler callback has an empty body, so subclasses
 * override only the ones they use.
 */
package com.ixvato.mifisetting.common;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.ixvato.mifisetting.MifiSettingApplication;
import com.ixvato.mifisetting.network.IRequestHandler;
import com.ixvato.mifisetting.util.ScreenUtils;

public class BaseActivity extends AppCompatActivity implements IRequestHandler {
	
	protected Activity mContext;
	/**
	 * Read in onCreate, so a subclass must change it before calling super.onCreate for the change
	 * to take effect.
	 */
	protected boolean isTranslucentStatus = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		ScreenUtils.setTranslucentStatus(mContext, isTranslucentStatus);
		MifiSettingApplication.getInstance().addActivity(this);
	}
	
	@Override
	public void onNetworkFailure() {

	}

	@Override
	public void onBusinessError(String tag, String errorMessage) {
		
	}
	
	@Override
	public void onBusinessSuccess(String tag, Object obj) {
	}

	@Override
	public Context getContext() {
		return mContext;
	}

	@Override
	public void onBusinessSuccessWithToast(CommonMessage common) {
	}
	
	@Override
	public void onProgress(int state) {

	}


	
}
