/*
 * Sends a JSON string as the body of a POST to the meter query-update URL and passes the reply or
 * the error to the given callback instead of returning it.
 */
package com.dd2007.app.jzgj.service.meterReadingAmendPutIn;

import com.dd2007.app.jzgj.okhttp3.ApiUrls;
import com.zhy.http.okhttp.builder.PostStringBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.MediaType;

public class AmendPostClient {

    public void postJson(String json, StringCallback callback) {
        // The body is labelled as UTF-8 JSON text.
        MediaType mMediaType = MediaType.parse("application/json; charset=utf-8");
        new PostStringBuilder()
                .url(ApiUrls.MeterUrls.queryMeterUpdateUrl())
                .mediaType(mMediaType)
                .content(json)
                .build()
                .execute(callback);
    }
}
