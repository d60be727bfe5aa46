/*
 * Handles the reply to a meter update. It hides the progress bar, parses the reply into a
 * JsonUtils bean and passes the bean to the view only when the bean reports success.
 */
package com.dd2007.app.jzgj.MVP.activity.work.mobileMeterRead.meterReadSubmit;

import com.dd2007.app.jzgj.base.BasePresenter;
import com.dd2007.app.jzgj.base.JsonUtils;

import okhttp3.Call;
import okhttp3.Request;

class PostResultCallback extends BasePresenter<MeterReadSubmitContract.MeterReadSubmitView>.ResponseCallback {
    private final MeterReadSubmitPresenter presenter;

    PostResultCallback(MeterReadSubmitPresenter presenter) {
        // ResponseCallback is an inner class of BasePresenter, so this qualified super call must
        // supply the enclosing presenter instance.
        presenter.super();
        this.presenter = presenter;
    }


    @Override
    public void onBefore(Request request, int id) {
        super.onBefore(request, id);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        super.onError(call, e, id);
    }

    @Override
    public void onSuccess(String response, int id) {
        super.onSuccess(response, id);
        //隐藏进度条
        presenter.getView().hideProgressBar();
        JsonUtils bean = JsonUtils.parseToT(response, JsonUtils.class);
        // A null parse result or a false state stops here, so meterMeterUpdate is reached only on
        // success.
        if (bean != null && bean.isState()) {
            presenter.getView().meterMeterUpdate(bean);
        }

    }
}
