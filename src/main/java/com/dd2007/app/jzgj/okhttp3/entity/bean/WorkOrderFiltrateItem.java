package com.dd2007.app.jzgj.okhttp3.entity.bean;

import com.dd2007.app.jzgj.okhttp3.entity.dao.WorkOrderTypeListBean;

/**
 * A work-order filter option: a work-order type with a name only, as the filter chips bind it.
 */
public class WorkOrderFiltrateItem extends WorkOrderTypeListBean {

    public WorkOrderFiltrateItem(String label) {
        // Sets only the name; id, the primary key, stays null.
        super(label);
    }
}
