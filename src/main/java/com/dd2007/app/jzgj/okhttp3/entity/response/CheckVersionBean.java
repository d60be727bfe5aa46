package com.dd2007.app.jzgj.okhttp3.entity.response;

import com.dd2007.app.jzgj.base.JsonUtils;

import java.util.List;

/**
 * Version check: download url (empty when up to date), notes, forceUpdate "1" for a forced
 * update.
 */
public class CheckVersionBean extends JsonUtils {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Empty, not only null, means no update, so check for both.
         */
        private String url;
        private List<String> updateInstruction;
        /**
         * Text, not a number or boolean; only "1" marks a forced update.
         */
        private String forceUpdate;

        public String getUrl() {
            return url;
        }

        public List<String> getUpdateInstruction() {
            return updateInstruction;
        }

        public String getForceUpdate() {
            return forceUpdate;
        }
    }
}
