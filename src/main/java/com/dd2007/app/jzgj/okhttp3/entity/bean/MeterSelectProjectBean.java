/*
 * Lists the projects that can be chosen for meter reading, together with the response's state and
 * msg. Each DataBean pairs a server id and name with a select flag that is kept only on the
 * device.
 */
package com.dd2007.app.jzgj.okhttp3.entity.bean;

import com.dd2007.app.jzgj.base.JsonUtils;

import java.util.List;

/**
 * Projects to choose for meter reading; select is the local pick state.
 */
public class MeterSelectProjectBean extends JsonUtils {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String name;
        /**
         * A new DataBean starts with this set to false, and it changes through setSelect, for
         * example when rows are ticked in a list.
         */
        private boolean select;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public boolean getSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
