/*
 * Sends the two requests for the meter submit screen and hands each asynchronous reply to the
 * given callback. A list query goes as form parameters through the base POST builder, and a meter
 * update goes as a raw JSON body.
 */
package com.dd2007.app.jzgj.MVP.activity.work.mobileMeterRead.meterReadSubmit;

import com.dd2007.app.jzgj.base.BaseModel;
import com.dd2007.app.jzgj.base.BasePresenter;
import com.dd2007.app.jzgj.okhttp3.ApiUrls;
import com.zhy.http.okhttp.builder.PostStringBuilder;

import okhttp3.MediaType;

public class MeterReadSubmitModelImpl extends BaseModel implements MeterReadSubmitContract.MeterReadSubmitModel {
    public MeterReadSubmitModelImpl(String className) {
        super(className);
    }

    @Override
    public void queryMeterReadList(String userId, String meterId, String hid, String yearMonth, String yearMonth1, String type, String norms, String endLogo, String fuzzyQuery, BasePresenter.ResponseCallback callback) {
        // Each filter value is sent under a key equal to its parameter name. execute(callback)
        // returns at once, and the reply arrives later on the callback.
        initBaseOkHttpPOST()
                .url(ApiUrls.MeterUrls.meterDataUrl())
                .addParams("userId", userId)
                .addParams("meterId", meterId)
                .addParams("hid", hid)
                .addParams("yearMonth", yearMonth)
                .addParams("yearMonth1", yearMonth1)
                .addParams("type", type).addParams("norms", norms)
                .addParams("endLogo", endLogo)
                .addParams("fuzzyQuery", fuzzyQuery)
                .build().execute(callback);

    }

    @Override
    public void postMeterUpdate(String meterData, BasePresenter.ResponseCallback callback) {
        // meterData is sent unchanged as the body, so the caller must pass an already serialized
        // JSON string. This request is built directly with PostStringBuilder rather than through
        // initBaseOkHttpPOST.
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        new PostStringBuilder()
                .url(ApiUrls.MeterUrls.queryMeterUpdateUrl())
                .content(meterData)
                .mediaType(mediaType)
                .build()
                .execute(callback);
    }


}
