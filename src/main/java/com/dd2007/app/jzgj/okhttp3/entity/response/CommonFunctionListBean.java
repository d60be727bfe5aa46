/*
 * Wraps the reply that lists the work page's common functions. Each DataBean pairs an int type
 * with a display name.
 */
package com.dd2007.app.jzgj.okhttp3.entity.response;

import com.dd2007.app.jzgj.base.JsonUtils;

import java.util.List;

/**
 * The user's common functions on the work page.
 */
public class CommonFunctionListBean extends JsonUtils {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * An int that reads 0 when the reply leaves it out.
         */
        private int type;
        private String name;

        public int getType() {
            return type;
        }

        public String getName() {
            return name;
        }
    }
}
