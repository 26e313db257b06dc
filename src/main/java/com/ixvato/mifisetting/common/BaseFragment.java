package com.ixvato.mifisetting.common;

import android.support.v4.app.Fragment;

import com.ixvato.mifisetting.network.IRequestHandler;

/**
 * Gets empty IRequestHandler callbacks, like BaseActivity; getContext() is the Fragment's own.
 */
public class BaseFragment extends Fragment implements IRequestHandler {

	@Override
	public void onNetworkFailure() {

	}

	@Override
	public void onBussinessError(String tag, String errorMessage) {

	}

	@Override
	public void onBussinessSuccess(String tag, Object obj) {
	}

	@Override
	public void onBussinessSuccessWithToast(CommonMessage common) {
	}

	@Override
	public void onProgress(int state) {

	}
}
