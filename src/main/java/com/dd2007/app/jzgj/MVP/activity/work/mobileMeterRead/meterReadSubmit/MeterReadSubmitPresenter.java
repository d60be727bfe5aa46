/*
 * Turns view requests on the meter submit screen into model calls. Each call gets a fresh callback
 * that holds this presenter, so the reply reaches the view attached to it.
 */
package com.dd2007.app.jzgj.MVP.activity.work.mobileMeterRead.meterReadSubmit;

import com.dd2007.app.jzgj.base.BasePresenter;

public class MeterReadSubmitPresenter extends BasePresenter<MeterReadSubmitContract.MeterReadSubmitView> {
    private MeterReadSubmitContract.MeterReadSubmitModel model;

    public MeterReadSubmitPresenter(String className) {
        // className is passed through unchanged to the model's base class.
        model = new MeterReadSubmitModelImpl(className);
    }

    public void queryMeterReadList(String userId, String meterId, String hid, String yearMonth, String yearMonth1, String type, String norms, String endLogo, String fuzzyQuery) {
        model.queryMeterReadList(userId, meterId, hid, yearMonth, yearMonth1, type, norms, endLogo, fuzzyQuery, new QueryResultCallback(this));
    }

    public void postMeterUpdate(String meterData) {
        model.postMeterUpdate(meterData, new PostResultCallback(this));
    }


}
