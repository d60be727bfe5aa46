package com.dd2007.app.jzgj.MVP.activity.main;

import com.dd2007.app.jzgj.base.BasePresenter;
import com.dd2007.app.jzgj.base.JsonUtils;
import com.dd2007.app.jzgj.okhttp3.entity.response.UnreadCountBean;

import okhttp3.Call;

class UnreadCountCallback extends BasePresenter<MainContract.MainView>.ResponseCallback {

    final MainPresenter presenter;

    UnreadCountCallback(MainPresenter presenter) {
        presenter.super();
        this.presenter = presenter;
    }

    @Override
    public void onResponse(Object response, int id) {
        onSuccess((String) response, id);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        super.onError(call, e, id);
        presenter.getView().setUnreadCount("");
    }

    @Override
    public void onSuccess(String response, int id) {
        super.onSuccess(response, id);
        UnreadCountBean bean = JsonUtils.parseToT(response, UnreadCountBean.class);
        if (bean == null) {
            presenter.getView().showErrorMsg("数据解析异常");
            presenter.getView().setUnreadCount("");
            return;
        }

        if (bean.isState()) {
            presenter.getView().setUnreadCount(bean.getData() + "");
        } else {
            presenter.getView().setUnreadCount("");
        }
    }
}
