/*
 * Sends the three call-super requests as form POSTs built by initBaseOkHttpPOST. Each request
 * carries the logged-in user's mobile from BaseApplication.getUserBean and the record id. Each is
 * executed with the caller's callback, which receives the reply instead of a return value.
 */
package com.dd2007.app.jzgj.MVP.activity.iot.callSuper;

import com.dd2007.app.jzgj.base.BaseApplication;
import com.dd2007.app.jzgj.base.BaseModel;
import com.dd2007.app.jzgj.base.BasePresenter;
import com.dd2007.app.jzgj.okhttp3.ApiUrls;
import com.dd2007.app.jzgj.okhttp3.entity.response.LoginDataBean;
import com.zhy.http.okhttp.builder.PostFormBuilder;

public class CallSuperModelImpl extends BaseModel implements CallSuperContract.CallSuperModel {

    public CallSuperModelImpl(String TAG) {
        super(TAG);
    }

    @Override
    public void applySuperGuard(String deviceId, String recordId,
                                BasePresenter<CallSuperContract.CallSuperView>.ResponseCallback responseCallback) {

        // The user bean is dereferenced without a check, so a logged-in user is a precondition; a
        // null bean throws NullPointerException here.
        LoginDataBean.DataBean dataBean = BaseApplication.getUserBean();
        // Besides the device and record, this request sends the user's name, a fixed userType of
        // "1" and an empty homeAddress.
        PostFormBuilder postFormBuilder = this.initBaseOkHttpPOST()
                .url(ApiUrls.SuperScreenApi.SuperScreenUrls.openGuardUrl)
                .addParams("deviceId", deviceId)
                .addParams("name", dataBean.getUserName())
                .addParams("mobile", dataBean.getMobile())
                .addParams("userType", "1")
                .addParams("homeAddress", "")
                .addParams("recordId", recordId);
        // The reply or failure is handed to responseCallback, so the method returns nothing about
        // the outcome.
        postFormBuilder.build().execute(responseCallback);
    }

    @Override
    public void checkApplyStatus(String recordId,
                                 BasePresenter<CallSuperContract.CallSuperView>.ResponseCallback responseCallback) {

        LoginDataBean.DataBean dataBean = BaseApplication.getUserBean();
        // The status check sends only mobile and recordId; the cancel request below sends the same
        // two fields and differs only in its url.
        PostFormBuilder postFormBuilder = this.initBaseOkHttpPOST()
                .url(ApiUrls.SuperScreenApi.SuperScreenUrls.callAnswerUrl)
                .addParams("mobile", dataBean.getMobile())
                .addParams("recordId", recordId);
        postFormBuilder.build().execute(responseCallback);

    }

    @Override
    public void cancelApply(String recordId, BasePresenter<CallSuperContract.CallSuperView>.ResponseCallback responseCallback) {
        LoginDataBean.DataBean dataBean = BaseApplication.getUserBean();
        PostFormBuilder postFormBuilder = this.initBaseOkHttpPOST()
                .url(ApiUrls.SuperScreenApi.SuperScreenUrls.callHangUpUrl)
                .addParams("mobile", dataBean.getMobile())
                .addParams("recordId", recordId);
        postFormBuilder.build().execute(responseCallback);
    }
}
