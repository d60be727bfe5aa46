package com.dd2007.app.jzgj.MVP.fragment.chart.frag_chart_XJY;

import com.dd2007.app.jzgj.base.BaseBean;

/**
 * Key/text pair with an optional extra value; the two-argument constructor leaves extra null.
 */
public class LegendItem extends BaseBean {
    private String key;

    public String getExtra() {
        return extra;
    }

    private String extra;
    private String text;

    public LegendItem() {
    }

    public LegendItem(String key, String text, String extra) {
        this.key = key;
        this.text = text;
        this.extra = extra;
    }

    public LegendItem(String key, String text) {
        this.key = key;
        this.text = text;
    }

    public String getKey() {
        return key;
    }

    public String getText() {
        return text;
    }
}
