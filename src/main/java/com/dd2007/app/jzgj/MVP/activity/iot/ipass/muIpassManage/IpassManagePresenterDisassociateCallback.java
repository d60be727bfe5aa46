/*
 * Handles the reply to the unlink request. onResponse casts the raw body to String, and
 * handleResponse parses it into ResponsesBean. A true state calls qxglCardAPP on the view; a false
 * state toasts the server's message.
 */
package com.dd2007.app.jzgj.MVP.activity.iot.ipass.muIpassManage;

import com.blankj.utilcode.util.ToastUtils;
import com.dd2007.app.jzgj.base.BasePresenter;
import com.dd2007.app.jzgj.base.JsonUtils;
import com.dd2007.app.jzgj.okhttp3.entity.bean.ResponsesBean;

import okhttp3.Call;
import okhttp3.Request;

class IpassManagePresenterDisassociateCallback extends BasePresenter<IpassManageContract.IpassManageView>.ResponseCallback {
    final IpassManagePresenter presenter;

    IpassManagePresenterDisassociateCallback(IpassManagePresenter presenter) {
        // The qualified super call is needed because ResponseCallback is an inner class of
        // BasePresenter and must have an enclosing presenter instance.
        presenter.super();
        this.presenter = presenter;
    }

    @Override
    public void onBefore(Request request, int i) {
        super.onBefore(request, i);
    }

    @Override
    public void onError(Call call, Exception e, int i) {
        super.onError(call, e, i);
    }

    @Override
    public void onResponse(Object o, int i) {
        handleResponse((String) o, i);
    }

    @Override
    public void handleResponse(String response, int id) {
        super.handleResponse(response, id);
        ResponsesBean responsesBean = JsonUtils.parseToT(response, ResponsesBean.class);
        // A body that does not parse ends here with no toast and no view call.
        if (responsesBean == null) return;
        if (responsesBean.isState()) {
            presenter.getView().qxglCardAPP();
        } else {
            ToastUtils.showLong(responsesBean.getMsg());
        }
    }
}
