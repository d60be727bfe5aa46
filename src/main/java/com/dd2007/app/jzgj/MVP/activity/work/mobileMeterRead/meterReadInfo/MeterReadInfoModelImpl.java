/*
 * Sends meter-read data as a raw JSON string body in POST requests and hands the reply to the
 * caller's callback. Each of the two methods posts to its own URL from ApiUrls.
 */
package com.dd2007.app.jzgj.MVP.activity.work.mobileMeterRead.meterReadInfo;

import com.dd2007.app.jzgj.base.BaseModel;
import com.dd2007.app.jzgj.base.BasePresenter;
import com.dd2007.app.jzgj.okhttp3.ApiUrls;
import com.zhy.http.okhttp.builder.PostStringBuilder;

import okhttp3.MediaType;

public class MeterReadInfoModelImpl extends BaseModel implements MeterReadInfoContract.MeterReadInfoModel {

    public MeterReadInfoModelImpl(String tag) {
        super(tag);
    }

    @Override
    public void updateMeterRead(String interfacedata, String meteUpdateData, BasePresenter.ResponseCallback callback){
        // The content string is sent unchanged under the JSON media type with UTF-8 charset, so
        // callers must serialize it to JSON beforehand.
        MediaType mediaTypeJson = MediaType.parse("application/json; charset=utf-8");
        new PostStringBuilder().url(ApiUrls.MeterUrls.readMeterUpdateUrl()).mediaType(mediaTypeJson).content(meteUpdateData).build().execute(callback);
    }

    @Override
    public void postMeterUpdate(String meteUpdateData, BasePresenter.ResponseCallback callback) {
        MediaType mediaTypeJson = MediaType.parse("application/json; charset=utf-8");
        // This goes to the query-update address, not the read-update one used above.
        new PostStringBuilder().url(ApiUrls.MeterUrls.queryMeterUpdateUrl()).mediaType(mediaTypeJson).content(meteUpdateData).build().execute(callback);
    }
}
