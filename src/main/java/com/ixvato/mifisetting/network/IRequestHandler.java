/*
 * Implemented by callers to receive CommonRequest answers. getContext supplies the context whose
 * preferences give the device address.
 */
package com.ixvato.mifisetting.network;

import android.content.Context;

import com.ixvato.mifisetting.common.CommonMessage;

/**
 * Gets CommonRequest's answers on the main thread, with the request's tag.
 */
public interface IRequestHandler {

	void onNetworkFailure();

	void onBusinessError(String tag, String errorMessage);

	void onBusinessSuccess(String tag, Object obj);

	Context getContext();

	void onBusinessSuccessWithToast(CommonMessage common);

	void onProgress(int state);
}
