/*
 * Wraps the reply that lists the hold types. Each DataBean pairs an id with its display text.
 */
package com.dd2007.app.jzgj.okhttp3.entity.response;

import com.dd2007.app.jzgj.base.JsonUtils;

import java.util.List;

/**
 * Types a work order can be put on hold with.
 */
public class GdTypeSelectResponse extends JsonUtils {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Kept as a string. It is the value to submit, while text is only for display.
         */
        private String id;
        private String text;

        public String getId() {
            return id;
        }

        public String getText() {
            return text;
        }
    }
}
