package com.dd2007.app.jzgj.MVP.activity.main;

import com.dd2007.app.jzgj.base.BasePresenter;
import com.dd2007.app.jzgj.base.JsonUtils;
import com.dd2007.app.jzgj.okhttp3.entity.response.GetWorkNumResponse;

import java.util.ArrayList;

import okhttp3.Call;

class WorkNumCallback extends BasePresenter<MainContract.MainView>.ResponseCallback {

    final MainPresenter presenter;

    WorkNumCallback(MainPresenter presenter) {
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
        if (presenter.getView() == null)
            return;
        presenter.getView().setWorkNumList(new ArrayList<>());
    }

    @Override
    public void onSuccess(String response, int id) {
        super.onSuccess(response, id);
        GetWorkNumResponse bean = JsonUtils.parseToT(response, GetWorkNumResponse.class);
        if (bean == null) {
            presenter.getView().setWorkNumList(new ArrayList<>());
            return;
        }
        if (bean.isState()) {
            if (bean.getData() == null || bean.getData().isEmpty()) {
                presenter.getView().setWorkNumList(new ArrayList<>());
            } else {
                presenter.getView().setWorkNumList(bean.getData());
            }
        } else {
            presenter.getView().showMsg(bean.getMsg());
            presenter.getView().setWorkNumList(new ArrayList<>());
        }
    }
}
