/* Stand-in for okhttputils (com.zhy.http.okhttp): not the real library; GET with the params in the query string. */
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.HttpUrl;

/**
 * No params(Map) here, unlike the real builder; only addParams adds query pairs.
 */
public class GetBuilder extends OkHttpRequestBuilder<GetBuilder> {
    private final Map<String, String> params = new LinkedHashMap<>();

    public GetBuilder addParams(String key, String val) {
        params.put(key, val);
        return this;
    }

    @Override
    public RequestCall build() {
        HttpUrl.Builder httpUrl = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (e.getKey() != null && e.getValue() != null) httpUrl.addQueryParameter(e.getKey(), e.getValue());
        }
        return new RequestCall(newRequest().url(httpUrl.build()).get().build());
    }
}
