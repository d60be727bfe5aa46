package com.dd2007.app.jzgj.okhttp3.entity.bean;

/**
 * A filter chip: label and the value it stands for.
 */
public class ScreenBean {

    /**
     * Both fields are set only by the constructor, so a chip never changes.
     */
    private String name;
    private int mark;

    public ScreenBean(String name, int mark) {
        this.name = name;
        this.mark = mark;
    }

    public String getName() {
        return name;
    }

    public int getMark() {
        return mark;
    }
}
