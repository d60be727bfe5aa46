/*
 * Handles the reply to the status change request. onResponse casts the body to String and passes
 * it to handleResponse. That method parses the body into ResponsesBean and then either calls
 * getJyAndqyCard on the view or toasts the message the server returned.
 */
package com.dd2007.app.jzgj.MVP.activity.iot.ipass.muIpassManage;

import com.blankj.utilcode.util.ToastUtils;
import com.dd2007.app.jzgj.base.BasePresenter;
import com.dd2007.app.jzgj.base.JsonUtils;
import com.dd2007.app.jzgj.okhttp3.entity.bean.ResponsesBean;

import okhttp3.Call;
import okhttp3.Request;

class IpassManagePresenterUpdateCallback extends BasePresenter<IpassManageContract.IpassManageView>.ResponseCallback {
    final IpassManagePresenter presenter;

    IpassManagePresenterUpdateCallback(IpassManagePresenter presenter) {
        // The inner-class super call binds this callback to the given presenter as its enclosing
        // BasePresenter.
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
        // Base handling runs before parsing, so it happens even when the body cannot be parsed.
        super.handleResponse(response, id);
        ResponsesBean responsesBean = JsonUtils.parseToT(response, ResponsesBean.class);
        // A null parse result returns without any feedback, and the activity's ticks stay as the
        // user set them.
        if (responsesBean == null) return;
        if (responsesBean.isState()) {
            presenter.getView().getJyAndqyCard();
        } else {
            ToastUtils.showLong(responsesBean.getMsg());
        }
    }
}
