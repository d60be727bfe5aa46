/*
 * Models a grouped bar chart reply in three levels: the data list, each DataBean with its x title,
 * label title and yData, and each YDataBean with a y title and its value. All fields are read
 * through getters only.
 */
package com.dd2007.app.jzgj.okhttp3.entity.response;

import java.util.List;

/**
 * Grouped bar chart: one group per x entry, one bar per y entry.
 */
public class MoreGroupBarResponseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String xTitle;
        private String lableTitle;
        private List<YDataBean> yData;

        public String getXTitle() {
            return xTitle;
        }

        public String getLableTitle() {
            return lableTitle;
        }

        public List<YDataBean> getYData() {
            return yData;
        }

        public static class YDataBean {
            private String yTitle;
            /**
             * The bar value arrives as text, so a chart must parse it into a number.
             */
            private String data;

            public String getYTitle() {
                return yTitle;
            }

            public String getData() {
                return data;
            }
        }
    }
}
