/*
 * Handles the server reply to a guard-open application for CallSuperPresenter. It hides the
 * progress bar, parses the reply into JsonUtils, and then either calls openSuperGuardTrue or shows
 * the reply's message.
 */
package com.dd2007.app.jzgj.MVP.activity.iot.callSuper;

import com.dd2007.app.jzgj.base.BasePresenter;
import com.dd2007.app.jzgj.base.JsonUtils;

import okhttp3.Call;

class ApplySuperGuardCallback extends BasePresenter<CallSuperContract.CallSuperView>.ResponseCallback {
    final CallSuperPresenter presenter;

    ApplySuperGuardCallback(CallSuperPresenter presenter) {
        // ResponseCallback is an inner class of BasePresenter, so this qualified super call binds
        // the presenter as its enclosing instance.
        presenter.super();
        this.presenter = presenter;
    }

    @Override
    public void onResponse(Object response, int id) {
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
        JsonUtils jsonUtils = JsonUtils.parseToT(response, JsonUtils.class);

        // A reply that fails to parse leaves only the progress bar hidden.
        if (jsonUtils == null)
            return;

        if (jsonUtils.isState()) {
            presenter.getView().openSuperGuardTrue();
        } else {
            presenter.getView().showMsg(jsonUtils.getMsg());
        }
    }
}
