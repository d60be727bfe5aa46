/*
 * Configures one pie chart before it is drawn: a title, whether to draw the centre hole, and the
 * slices as a list of DataEntry items. Everything is filled through setters, with no constructor
 * arguments, so any field left unset keeps its default: null for the title and slices, false for
 * the hole.
 */
package com.dd2007.app.jzgj.okhttp3.entity.bean;

import java.util.List;

/**
 * What FragChartPie draws: a title, ring or full pie, and the slices.
 */
public class MpPieChartDataBean {

    private String title;
    private boolean drawHoleEnabled;
    private List<DataEntry> dataEntries;

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isDrawHoleEnabled() {
        return drawHoleEnabled;
    }

    public void setDrawHoleEnabled(boolean drawHoleEnabled) {
        this.drawHoleEnabled = drawHoleEnabled;
    }

    public List<DataEntry> getDataEntries() {
        return dataEntries;
    }

    /**
     * The list is stored as given, so later changes to it by the caller show up in the chart data.
     */
    public void setDataEntries(List<DataEntry> dataEntries) {
        this.dataEntries = dataEntries;
    }

    /**
     * One slice: label, its weight, the raw value text and a colour string such as "#FF0000".
     */
    public static class DataEntry {
        private String lable;
        /**
         * Slices are sized in proportion to one another; values 1 and 3, for example, give one
         * quarter and three quarters of the circle.
         */
        private float value;
        /**
         * This is kept apart from value, so the number used to size the slice and the text shown
         * for it can differ.
         */
        private String valueStr;
        private String color;

        public String getLable() {
            return lable;
        }

        public void setLable(String lable) {
            this.lable = lable;
        }

        public float getValue() {
            return value;
        }

        public void setValue(float value) {
            this.value = value;
        }

        public String getValueStr() {
            return valueStr;
        }

        public void setValueStr(String valueStr) {
            this.valueStr = valueStr;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }
    }
}
