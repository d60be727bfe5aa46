package com.dd2007.app.jzgj.okhttp3.entity.response;

import java.util.List;

/**
 * Bars of the detailed bar view.
 */
public class DetailedBarInfoBean {

    /**
     * Has a setter but no getter in this bean, so the list is only written through it.
     */
    private List<DataList> lists;

    public void setLists(List<DataList> lists) {
        this.lists = lists;
    }

    /**
     * One bar: label, colour and the value its length is sized from.
     */
    public static class DataList {
        /**
         * All three fields are set only by the constructor, so a bar cannot change after it is
         * built.
         */
        private String title;
        private int color;
        private float value;

        public DataList(String title, int color, float value) {
            this.title = title;
            this.color = color;
            this.value = value;
        }

        public String getTitle() {
            return title;
        }

        public int getColor() {
            return color;
        }

        public float getValue() {
            return value;
        }
    }
}
