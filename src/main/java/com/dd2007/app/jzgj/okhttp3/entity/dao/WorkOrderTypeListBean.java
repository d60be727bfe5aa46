package com.dd2007.app.jzgj.okhttp3.entity.dao;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

/**
 * A work-order type, keyed by the server's id. Also used, with a name only, as a filter chip.
 */
@Table("work_order_type")
public class WorkOrderTypeListBean {

    @PrimaryKey(AssignType.BY_MYSELF)
    private String id;
    private String name;

    /**
     * Kept beside the name constructor for code that builds instances without arguments.
     */
    public WorkOrderTypeListBean() {
    }

    /**
     * Sets only the name and leaves id, the primary key, null.
     */
    public WorkOrderTypeListBean(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
