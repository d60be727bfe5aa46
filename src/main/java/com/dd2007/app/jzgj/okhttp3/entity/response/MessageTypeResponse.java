/*
 * Wraps the list of message types offered as filters; each item pairs a name with a selection flag
 * held on the item itself.
 */
package com.dd2007.app.jzgj.okhttp3.entity.response;

import com.dd2007.app.jzgj.base.JsonUtils;

import java.util.List;

/**
 * Message types to filter by; select is the local pick state.
 */
public class MessageTypeResponse extends JsonUtils {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String name;
        private boolean select;

        public String getName() {
            return name;
        }

        public boolean isSelect() {
            return select;
        }

        /**
         * Flips the pick in place on the parsed item, so the list itself carries the current
         * filter state.
         */
        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
