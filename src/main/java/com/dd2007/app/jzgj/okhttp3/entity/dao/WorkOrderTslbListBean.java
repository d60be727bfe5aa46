package com.dd2007.app.jzgj.okhttp3.entity.dao;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

/**
 * A special category of work orders, keyed by the server's id.
 */
@Table("work_order_tslb")
public class WorkOrderTslbListBean {

    /**
     * Taken from the server's id; the database does not generate it.
     */
    @PrimaryKey(AssignType.BY_MYSELF)
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
