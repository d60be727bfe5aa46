package com.dd2007.app.jzgj.okhttp3.entity.bean;

/**
 * A work-order filter option.
 */
public class WorkOrderFiltrateItem {

    private String label;

    public WorkOrderFiltrateItem(String label) {
        this.label = label;
    }
}
