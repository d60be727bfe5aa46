package com.dd2007.app.jzgj.okhttp3.entity.response;

import com.dd2007.app.jzgj.base.JsonUtils;

/**
 * Slide pictures of the work page, as one string.
 */
public class SildePictureBean extends JsonUtils {

    /**
     * All pictures arrive in this one string; splitting it is left to the caller.
     */
    private String data;

    public String getData() {
        return data;
    }
}
