package com.dd2007.app.jzgj.okhttp3.entity.response;

import com.dd2007.app.jzgj.base.JsonUtils;

import java.util.List;

/**
 * Response whose data is a list of strings, e.g. uploaded file ids.
 */
public class DataListResponseBean extends JsonUtils {

    /**
     * Stays null, not an empty list, when the reply has no data field.
     */
    private List<String> data;

    public List<String> getData() {
        return data;
    }
}
