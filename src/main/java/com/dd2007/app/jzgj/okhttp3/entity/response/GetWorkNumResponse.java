/*
 * Wraps the reply of pending counts. Each DataBean carries a count in num, plus gwbiaoshi,
 * stateMobile and position, all as primitives that read false or 0 when unset.
 */
package com.dd2007.app.jzgj.okhttp3.entity.response;

import com.dd2007.app.jzgj.base.JsonUtils;

import java.util.List;

/**
 * Pending counts of the work modules.
 */
public class GetWorkNumResponse extends JsonUtils {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private boolean gwbiaoshi;
        /**
         * Unset counts read 0, so 0 cannot be told apart from an entry with no count.
         */
        private int num;
        private int stateMobile;
        /**
         * An int that callers use as given. Nothing here checks its range.
         */
        private int position;

        public boolean isGwbiaoshi() {
            return gwbiaoshi;
        }

        public int getNum() {
            return num;
        }

        public int getStateMobile() {
            return stateMobile;
        }

        public int getPosition() {
            return position;
        }
    }
}
