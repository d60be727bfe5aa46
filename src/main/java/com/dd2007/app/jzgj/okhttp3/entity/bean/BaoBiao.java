/*
 * Holds one chart category: xTitle names it and yDatas lists its series, each yData pairing a
 * series title with a value, matching the JSON shape in the field comment.
 */
package com.dd2007.app.jzgj.okhttp3.entity.bean;

import java.util.List;

public class BaoBiao {

    /**
     * xTitle : 美国
     * yDatas : [{"yTitle":"新增确诊人数","data":"10"},{"yTitle":"累计确诊人数","data":"100"},{"yTitle":"累计死亡人数","data":"100"},{"yTitle":"累计治愈人数","data":"1000"}]
     */

    private String xTitle;
    private List<yData> yDatas;

    public String getxTitle() {
        return xTitle;
    }

    public void setxTitle(String xTitle) {
        this.xTitle = xTitle;
    }

    public List<yData> getyDatas() {
        return yDatas;
    }

    public void setyDatas(List<yData> yDatas) {
        this.yDatas = yDatas;
    }

    /**
     * Both fields are strings, so a sample value such as 10 arrives as text and has to be parsed
     * wherever it is plotted.
     */
    public static class yData {
        /**
         * yTitle : 新增确诊人数
         * data : 10
         */

        private String yTitle;
        private String data;

        public String getyTitle() {
            return yTitle;
        }

        public void setyTitle(String yTitle) {
            this.yTitle = yTitle;
        }

        public String getData() {
            return data;
        }

        public void setData(String data) {
            this.data = data;
        }
    }
}
