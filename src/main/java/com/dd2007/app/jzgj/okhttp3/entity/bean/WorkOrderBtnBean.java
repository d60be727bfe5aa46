package com.dd2007.app.jzgj.okhttp3.entity.bean;

/**
 * A work-order action button; it is enabled only while checked.
 */
public class WorkOrderBtnBean {

    private String name;
    /**
     * Set only in the constructor, so a button's enabled state is fixed; build a new bean to
     * change it.
     */
    private boolean checked;

    public WorkOrderBtnBean(String name, boolean checked) {
        this.name = name;
        this.checked = checked;
    }

    public String getName() {
        return name;
    }

    public boolean isChecked() {
        return checked;
    }
}
