/*
 * Stores one unfinished meter-reading period as a row of the LiteOrm table mete_query_data, keyed
 * by meterperiodId. It holds the period's range, spec, year-month, end flag and task state. Its
 * per-floor details are a one-to-many relation to MeteQyeryFloorNoFinishBean kept in floorDetails.
 * jsonParams holds local QR-code parameters and can be set only through its setter, because the
 * full constructor does not take it.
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

@Table("mete_query_data")
public class MeteQueryDataNoFinishBean implements Serializable {
    /**
     * Fixed so that serialized instances stay readable across builds while the field layout stays
     * compatible.
     */
    private static final long serialVersionUID = 3633611969259787065L;

    /**
     * 本地二维码的参数
     */
    private String jsonParams;
    //任务状态
    private int taskState = 0;
    /**
     * Null until set through the constructor or setIsEnd.
     */
    private String isEnd;

    private String meterRange;
    private String meterSpec;
    /**
     * The caller assigns this key, because LiteOrm does not generate it under BY_MYSELF.
     */
    @PrimaryKey(AssignType.BY_MYSELF)
    private String meterperiodId;
    private String yearMonth;
    /**
     * Null until set through the constructor or setFloorDetails.
     */
    @Mapping(Relation.OneToMany)
    private ArrayList<MeteQyeryFloorNoFinishBean> floorDetails;

    public String getJsonParams() {
        return jsonParams;
    }

    public void setJsonParams(String jsonParams) {
        this.jsonParams = jsonParams;
    }

    public MeteQueryDataNoFinishBean() {
    }

    /**
     * Sets every field except jsonParams, which stays null. The floor list is stored by reference,
     * not copied.
     */
    public MeteQueryDataNoFinishBean(String isEnd, String meterRange, String meterSpec, String meterperiodId,
                                     String yearMonth, int taskState, ArrayList<MeteQyeryFloorNoFinishBean> floorDetails) {
        this.isEnd = isEnd;
        this.meterRange = meterRange;
        this.meterSpec = meterSpec;
        this.meterperiodId = meterperiodId;
        this.yearMonth = yearMonth;
        this.taskState = taskState;
        this.floorDetails = floorDetails;
    }

    public int getTaskState() {
        return taskState;
    }

    public void setTaskState(int taskState) {
        this.taskState = taskState;
    }

    public String getIsEnd() {
        return isEnd;
    }

    public void setIsEnd(String isEnd) {
        this.isEnd = isEnd;
    }

    public String getMeterRange() {
        return meterRange;
    }

    public void setMeterRange(String meterRange) {
        this.meterRange = meterRange;
    }

    public String getMeterSpec() {
        return meterSpec;
    }

    public void setMeterSpec(String meterSpec) {
        this.meterSpec = meterSpec;
    }

    public String getMeterperiodId() {
        return meterperiodId;
    }

    public void setMeterperiodId(String meterperiodId) {
        this.meterperiodId = meterperiodId;
    }

    public String getYearMonth() {
        return yearMonth;
    }

    public void setYearMonth(String yearMonth) {
        this.yearMonth = yearMonth;
    }

    /**
     * Declared to return List although the field and the setter use ArrayList; the stored list
     * instance itself is returned.
     */
    public List<MeteQyeryFloorNoFinishBean> getFloorDetails() {
        return floorDetails;
    }

    public void setFloorDetails(ArrayList<MeteQyeryFloorNoFinishBean> floorDetails) {
        this.floorDetails = floorDetails;
    }

    /**
     * Static accessor for the serialization constant above.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }
}
