package com.dd2007.app.jzgj.okhttp3.entity.response;

import com.dd2007.app.jzgj.base.JsonUtils;

import java.util.List;

/**
 * The property companies an account belongs to; url is the company's server base URL.
 */
public class QueryPropertyUserBean extends JsonUtils {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Each entry pairs one company's base URL with its names; an account in two companies yields
     * two entries.
     */
    public static class DataBean {
        private String url;
        private String companyName;
        private String name;

        public String getUrl() {
            return url;
        }

        public String getCompanyName() {
            return companyName;
        }

        public String getName() {
            return name;
        }
    }
}
