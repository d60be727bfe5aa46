/*
 * Holds chart rows. getData returns DataBean entries of name, lable and value, all strings. A
 * chart needs value parsed to a number, and text that does not parse fails at that step.
 */
package com.dd2007.app.jzgj.okhttp3.entity.response;

import java.util.List;

/**
 * Chart rows: name, label and value text.
 */
public class MPChartResponseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String name;
        /**
         * The field keeps the spelling lable, which the JSON key must match for it to be filled.
         */
        private String lable;
        private String value;

        public String getName() {
            return name;
        }

        public String getLable() {
            return lable;
        }

        public String getValue() {
            return value;
        }
    }
}
