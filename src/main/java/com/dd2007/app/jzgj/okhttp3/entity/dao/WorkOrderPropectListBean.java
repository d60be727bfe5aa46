/*
 * A LiteOrm entity stored in "work_order_propect", keyed by the id it is given. A flat list of
 * rows becomes a tree when callers attach each row's children with setpList and mark choices with
 * setSelect. Only those two fields have setters, so the server's id, name, pid and time come from
 * reflection.
 */
package com.dd2007.app.jzgj.okhttp3.entity.dao;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

import java.io.Serializable;
import java.util.List;

/**
 * A repair item; pid "1" marks a top-level entry. pList (children) and select are filled on the
 * device while picking.
 */
@Table("work_order_propect")
public class WorkOrderPropectListBean implements Serializable {

    /**
     * BY_MYSELF means the id comes from the object, not the database, so it must be set before the
     * row is saved.
     */
    @PrimaryKey(AssignType.BY_MYSELF)
    private String id;
    private String name;
    private String pid;
    private String time;
    /**
     * Null until setpList is called. A row without children keeps it null, not empty.
     */
    private List<WorkOrderPropectListBean> pList;
    /**
     * Starts false. It changes only through setSelect.
     */
    private boolean select;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPid() {
        return pid;
    }

    public String getTime() {
        return time;
    }

    public List<WorkOrderPropectListBean> getpList() {
        return pList;
    }

    public void setpList(List<WorkOrderPropectListBean> pList) {
        this.pList = pList;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
