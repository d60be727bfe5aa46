/*
 * Holds one row of the LiteOrm table "mete_query_data_floor": the building, household, unit, floor
 * and charge-item names for one meter period, plus a one-to-many list of
 * MeteQueryOrderNoFinishBean rows. The bean is Serializable, so the whole object, list included,
 * can be passed between screens or stored. Every accessor reads or writes its field directly, with
 * no checks.
 */
package com.dd2007.app.jzgj.okhttp3.entity.dao;

import com.litesuits.orm.db.annotation.Mapping;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;
import com.litesuits.orm.db.enums.Relation;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@Table("mete_query_data_floor")
public class MeteQyeryFloorNoFinishBean implements Serializable {
    private static final long serialVersionUID = -1357646636469578863L;
    /**
     * Stays 0 until the ORM assigns it as an auto-increment key on insert.
     */
    @PrimaryKey(AssignType.AUTO_INCREMENT)
    private int id;
    private String meterperiodId;

    private String bName;//楼栋名称
    private String hName;//户名
    private String unitName;//单元名称
    private String floorName;//楼层名称
    private String pName;//收费项目名称
    private String propertyClass;
    /**
     * The one-to-many relation annotation applies to orderDetails below, despite the blank line
     * between them.
     */
    @Mapping(Relation.OneToMany)

    private ArrayList<MeteQueryOrderNoFinishBean> orderDetails;

    public String getPropertyClass() {
        return propertyClass;
    }

    public void setPropertyClass(String propertyClass) {
        this.propertyClass = propertyClass;
    }

    public String getMeterperiodId() {
        return meterperiodId;
    }

    public void setMeterperiodId(String meterperiodId) {
        this.meterperiodId = meterperiodId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Leaves meterperiodId and propertyClass null, so callers using this constructor must set them
     * separately.
     */
    public MeteQyeryFloorNoFinishBean(int id, String bName, String hName, String unitName, String floorName, ArrayList<MeteQueryOrderNoFinishBean> orderDetails, String pName) {
        this.id = id;
        this.bName = bName;
        this.hName = hName;
        this.unitName = unitName;
        this.floorName = floorName;
        this.orderDetails = orderDetails;
        this.pName = pName;
    }

    public MeteQyeryFloorNoFinishBean() {
    }

    public String getbName() {
        return bName;
    }

    public void setbName(String bName) {
        this.bName = bName;
    }

    public String gethName() {
        return hName;
    }

    public void sethName(String hName) {
        this.hName = hName;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public String getFloorName() {
        return floorName;
    }

    public void setFloorName(String floorName) {
        this.floorName = floorName;
    }

    public String getpName() {
        return pName;
    }

    public void setpName(String pName) {
        this.pName = pName;
    }

    /**
     * Returns the stored ArrayList itself, so changes made through the result change this bean; it
     * is null after the no-arg constructor until set.
     */
    public List<MeteQueryOrderNoFinishBean> getOrderDetails() {
        return orderDetails;
    }

    /**
     * 装载缴费信息
     */
    public void setOrderDetails(ArrayList<MeteQueryOrderNoFinishBean> orderDetails) {

        // Keeps the caller's list reference without copying it.
        this.orderDetails = orderDetails;
    }


}
