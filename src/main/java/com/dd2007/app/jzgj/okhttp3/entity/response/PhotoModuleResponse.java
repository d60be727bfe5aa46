/*
 * Wraps the list of report modules, each with a display name and a url.
 */
package com.dd2007.app.jzgj.okhttp3.entity.response;

import com.dd2007.app.jzgj.base.JsonUtils;

import java.util.List;

/**
 * The modules a photo can be reported to.
 */
public class PhotoModuleResponse extends JsonUtils {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String name;
        private String url;

        public String getName() {
            return name;
        }

        /**
         * The only setter here, so a caller can change a module's label while its url stays as
         * parsed.
         */
        public void setName(String name) {
            this.name = name;
        }

        public String getUrl() {
            return url;
        }
    }
}
