/*
 * Posts a JSON string to the read-meter update URL with a UTF-8 JSON media type, and delivers the
 * reply or the error to the given callback rather than returning it.
 */
package com.dd2007.app.jzgj.service.meterReadingFinishPutIn;

import com.dd2007.app.jzgj.okhttp3.ApiUrls;
import com.zhy.http.okhttp.builder.PostStringBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.MediaType;

public class FinishPostClient {

    public void postJson(String periodId, String json, StringCallback callback) {
        MediaType mMediaType = MediaType.parse("application/json; charset=utf-8");
        // The URL comes from ApiUrls on every call.
        new PostStringBuilder()
                .url(ApiUrls.MeterUrls.readMeterUpdateUrl())
                .mediaType(mMediaType)
                .content(json)
                .build()
                .execute(callback);
    }
}
