package com.dd2007.app.jzgj.MVP.activity.main;

import com.dd2007.app.jzgj.base.BasePresenter;
import com.dd2007.app.jzgj.base.JsonUtils;
import com.dd2007.app.jzgj.okhttp3.entity.response.CheckVersionBean;

import okhttp3.Call;

class CheckVersionCallback extends BasePresenter<MainContract.MainView>.ResponseCallback {

    final MainPresenter presenter;

    CheckVersionCallback(MainPresenter presenter) {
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
    }

    @Override
    public void onSuccess(String response, int id) {
        super.onSuccess(response, id);
        CheckVersionBean bean = JsonUtils.parseToT(response, CheckVersionBean.class);
        if (bean == null) {
            return;
        }

        if (bean.isState()) {
            presenter.getView().showCheckVersionDialog(bean);
        }
    }
}
