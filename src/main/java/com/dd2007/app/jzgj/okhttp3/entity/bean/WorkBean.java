package com.dd2007.app.jzgj.okhttp3.entity.bean;

/**
 * One work summary figure: its name and value text.
 */
public class WorkBean {

    private String name;
    /**
     * Text, not a number; nothing here parses it.
     */
    private String value;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
