package com.dd2007.app.jzgj.okhttp3.entity.response;

import com.dd2007.app.jzgj.base.JsonUtils;

/**
 * The number of unread messages, as text.
 */
public class UnreadCountBean extends JsonUtils {

    /**
     * Count is text, so "10" must be parsed before any numeric comparison.
     */
    private String data;

    public String getData() {
        return data;
    }
}
