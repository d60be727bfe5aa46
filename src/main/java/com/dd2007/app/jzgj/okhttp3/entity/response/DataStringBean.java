package com.dd2007.app.jzgj.okhttp3.entity.response;

import com.dd2007.app.jzgj.base.JsonUtils;

/**
 * Response whose data is a single string.
 */
public class DataStringBean extends JsonUtils {

    /**
     * Null when the reply has no data field.
     */
    private String data;

    public String getData() {
        return data;
    }
}
