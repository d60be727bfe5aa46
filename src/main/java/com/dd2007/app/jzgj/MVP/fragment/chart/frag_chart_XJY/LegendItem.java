package com.dd2007.app.jzgj.MVP.fragment.chart.frag_chart_XJY;

import com.dd2007.app.jzgj.base.BaseBean;

/**
 * A legend entry: the text shown, its colour and an optional title; the two-argument constructor
 * leaves the title null.
 */
public class LegendItem extends BaseBean {
    private String content;

    public String getTitle() {
        return title;
    }

    private String title;
    private String color;

    public LegendItem() {
    }

    public LegendItem(String content, String color, String title) {
        this.content = content;
        this.color = color;
        this.title = title;
    }

    public LegendItem(String content, String color) {
        this.content = content;
        this.color = color;
    }

    public String getContent() {
        return content;
    }

    public String getColor() {
        return color;
    }
}
