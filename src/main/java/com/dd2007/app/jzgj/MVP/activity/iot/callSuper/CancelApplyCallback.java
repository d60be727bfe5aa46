/*
 * Handles the reply to cancelling a call-super application. After the base handler runs it only
 * hides the progress bar, so the reply's content never reaches the view.
 */
package com.dd2007.app.jzgj.MVP.activity.iot.callSuper;

import com.dd2007.app.jzgj.base.BasePresenter;

import okhttp3.Call;

class CancelApplyCallback extends BasePresenter<CallSuperContract.CallSuperView>.ResponseCallback {
    final CallSuperPresenter presenter;

    CancelApplyCallback(CallSuperPresenter presenter) {
        presenter.super();
        this.presenter = presenter;
    }

    @Override
    public void onResponse(Object response, int id) {
        // The cast assumes the reply is a String; any other type throws ClassCastException.
        this.handleResponse((String) response, id);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        super.onError(call, e, id);
    }

    @Override
    public void handleResponse(String response, int id) {
        super.handleResponse(response, id);
        presenter.getView().hideProgressBar();
    }
}
