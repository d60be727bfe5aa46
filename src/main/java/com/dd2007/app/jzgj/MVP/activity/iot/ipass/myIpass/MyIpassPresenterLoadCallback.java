/*
 * Receives the card list reply, casts it to String, parses it into IPassCardListBean and passes
 * the bean to the view. No state check is made, so any bean that parses goes to
 * getQueryCompanyCard whatever its state.
 */
package com.dd2007.app.jzgj.MVP.activity.iot.ipass.myIpass;

import com.dd2007.app.jzgj.base.BasePresenter;
import com.dd2007.app.jzgj.base.JsonUtils;
import com.dd2007.app.jzgj.okhttp3.entity.bean.IPassCardListBean;

import okhttp3.Call;
import okhttp3.Request;

class MyIpassPresenterLoadCallback extends BasePresenter<MyIpassContract.MyIpassView>.ResponseCallback {

    final MyIpassPresenter presenter;


    MyIpassPresenterLoadCallback(MyIpassPresenter presenter) {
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
        IPassCardListBean iPassCardListBean = JsonUtils.parseToT(response, IPassCardListBean.class);
        if (iPassCardListBean == null) return;
        // The bean may carry null data; getQueryCompanyCard then hides the scan button.
        presenter.getView().getQueryCompanyCard(iPassCardListBean);
    }
}
