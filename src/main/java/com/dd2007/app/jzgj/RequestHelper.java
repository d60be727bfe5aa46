package com.dd2007.app.jzgj;

import com.dd2007.app.jzgj.base.BaseModel;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Fire-and-forget POST (with the user parameters): url(), addParam()..., send(); the answer is
 * not read. Used from the main thread.
 */
public class RequestHelper {
    /**
     * There is one shared builder. A url() call must be followed by its send() before any other
     * request starts, or their parameters mix.
     */
    private static final RequestHelper instance = new RequestHelper();
    private String url;
    private final Map<String, String> params = new LinkedHashMap<>();

    public static RequestHelper getInstance() {
        return instance;
    }

    /** Starts a new request; parameters of an earlier one are dropped. */
    public RequestHelper url(String url) {
        this.url = url;
        params.clear();
        return this;
    }

    public RequestHelper addParam(String key, String value) {
        params.put(key, value);
        return this;
    }

    public void send() {
        PostFormBuilder builder = new BaseModel(getClass().getSimpleName()).initBaseOkHttpPOST().url(url);
        // Keys are sent in insertion order. A repeated key keeps its first position but takes its
        // last value.
        for (Map.Entry<String, String> e : params.entrySet()) {
            builder.addParams(e.getKey(), e.getValue());
        }
        // The map is emptied before the call, so a leftover parameter can never reach the next
        // request.
        params.clear();
        builder.build().execute(null);
    }
}
