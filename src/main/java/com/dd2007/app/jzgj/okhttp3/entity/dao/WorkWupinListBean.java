package com.dd2007.app.jzgj.okhttp3.entity.dao;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

/**
 * A material from the server's list; searched by name and by its spelling column.
 */
@Table("work_wupin")
public class WorkWupinListBean {

    @PrimaryKey(AssignType.BY_MYSELF)
    private String id;
    private String name;
    /**
     * No accessor reads it; it matters only to searches on its column.
     */
    private String spelling;
    /**
     * The price is kept as text; nothing here parses it.
     */
    private String hdprice;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getHdprice() {
        return hdprice;
    }
}
