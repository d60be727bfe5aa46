/*
 * Wraps a reply whose data is a list of DataBean entries, each carrying only a project name.
 */
package com.dd2007.app.jzgj.okhttp3.entity.bean;

import java.util.List;

/**
 * Projects the face collection applies to.
 */
public class QueryProjectPermissionsBean {

    /**
     * Null when the reply has no data key, because no initializer or setter sets it.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String name;

        public String getName() {
            return name;
        }
    }
}
