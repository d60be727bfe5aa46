package com.dd2007.app.jzgj.MVP.activity.main;

import com.dd2007.app.jzgj.base.BasePresenter;

import okhttp3.Call;

class HuaweiTokenCallback extends BasePresenter<MainContract.MainView>.ResponseCallback {

    final MainPresenter presenter;

    HuaweiTokenCallback(MainPresenter presenter) {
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
    }
}
