package com.dd2007.app.jzgj.okhttp3.entity.response;

import com.dd2007.app.jzgj.base.JsonUtils;

/**
 * Result of a watermarked photo upload; data is handed on whole.
 */
public class UploadImgResponse extends JsonUtils {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /** The stored file as the server answers it; Gson hands these on to the page. */
    public static class DataBean {
        /**
         * These fields have no getters, so code cannot read id, url or fileName directly.
         */
        private String id;
        private String url;
        private String fileName;
    }
}
