/*
 * Gives fragments a do-nothing IRequestHandler, so a subclass overrides only the answers it
 * handles. The Fragment's inherited getContext supplies the context that CommonRequest reads
 * preferences with.
 */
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
	public void onBusinessError(String tag, String errorMessage) {

	}

	@Override
	public void onBusinessSuccess(String tag, Object obj) {
	}

	@Override
	public void onBusinessSuccessWithToast(CommonMessage common) {
	}

	@Override
	public void onProgress(int state) {

	}
}
