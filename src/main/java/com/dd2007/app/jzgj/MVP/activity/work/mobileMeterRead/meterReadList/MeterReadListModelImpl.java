package com.dd2007.app.jzgj.MVP.activity.work.mobileMeterRead.meterReadList;

import com.dd2007.app.jzgj.base.BaseModel;
import com.dd2007.app.jzgj.base.BasePresenter;
import com.dd2007.app.jzgj.okhttp3.ApiUrls;

public class MeterReadListModelImpl extends BaseModel implements MeterReadListContract.MeterReadListModel {

    public MeterReadListModelImpl(String tag) {
        super(tag);
    }

    @Override
    public void queryMeterList(String writePeoPle, String meterId, String hosId, String yearMonth,String yearMonth1, String meterType, String meterSpecification,String type,String fuzzyQuery, BasePresenter.ResponseCallback callback) {
        initBaseOkHttpPOST()
                .url(ApiUrls.MeterUrls.meterDataUrl)
                .addParams("userId", writePeoPle)
                .addParams("meterId", meterId)
                .addParams("hid", hosId)
                .addParams("yearMonth", yearMonth)
                .addParams("yearMonth1", yearMonth1)
                .addParams("type", meterType)
                .addParams("norms", meterSpecification)
                .addParams("endLogo",type)
                .addParams("fuzzyQuery",fuzzyQuery)
                .build()
                .connTimeOut(20000L)
                .writeTimeOut(20000L)
                .readTimeOut(20000L).execute(callback);

    }
}
