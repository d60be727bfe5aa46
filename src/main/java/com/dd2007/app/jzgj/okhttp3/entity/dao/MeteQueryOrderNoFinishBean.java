/*
 * Stores one meter's reading record within an unfinished reading task as a row of the LiteOrm
 * table mete_query_data_floor_order, with an auto-increment id. It holds the previous and current
 * readings and usage, the meter's identity and ranges, building names and year-month. It also
 * holds the reader name, creation time, meter type, average, multiplier and local QR parameters.
 * The 14-argument constructor fills the reading fields, and setUpdataData copies the same set
 * except id from another bean onto an existing record. As a result, taskState, meterId and the
 * reader and meter-type details survive such an update.
 */
package com.dd2007.app.jzgj.okhttp3.entity.dao;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

import java.io.Serializable;

@Table("mete_query_data_floor_order")
public class MeteQueryOrderNoFinishBean implements Serializable {
    /**
     * Fixed serialization version; changing it makes previously serialized instances unreadable.
     */
    private static final long serialVersionUID = 6405775640384053777L;


    //任务状态
    private int taskState = 0;

    //平均值
    private double average;
    //抄表人
    private String cbUserName;
    //抄表时间
    private String createTime;
    //表类型
    private String fee_meterType;
    //本地二维码的参数
    private String jsonParams;
    //倍数
    private String magnification;

    /**
     * magnification is held as a string, not a number, and neither the constructor nor
     * setUpdataData sets it.
     */
    public String getMagnification() {
        return magnification;
    }

    public void setMagnification(String magnification) {
        this.magnification = magnification;
    }



    public String getMeterId() {
        return meterId;
    }

    public void setMeterId(String meterId) {
        this.meterId = meterId;
    }

    /**
     * Set only through setMeterId; the constructor and setUpdataData leave it unchanged.
     */
    private String meterId;

    /**
     * Defaults to 0.0 and is set only through setAverage.
     */
    public double getAverage() {
        return average;
    }

    public void setAverage(double average) {
        this.average = average;
    }

    public String getCbUserName() {
        return cbUserName;
    }

    public void setCbUserName(String cbUserName) {
        this.cbUserName = cbUserName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getFee_meterType() {
        return fee_meterType;
    }

    public void setFee_meterType(String fee_meterType) {
        this.fee_meterType = fee_meterType;
    }


    /**
     * AUTO_INCREMENT lets the database assign the key on insert, though the constructor and setId
     * can still put a value in the field.
     */
    @PrimaryKey(AssignType.AUTO_INCREMENT)
    private int id;
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getJsonParams() {
        return jsonParams;
    }

    public void setJsonParams(String jsonParams) {
        this.jsonParams = jsonParams;
    }

    public MeteQueryOrderNoFinishBean() {
    }

    /**
     * Fills the fourteen reading fields. taskState starts at 0 and average at 0.0, while
     * cbUserName, createTime, fee_meterType, jsonParams, magnification and meterId stay null.
     */
    public MeteQueryOrderNoFinishBean(int id, String isEnd, double lastTimeDosage, double lastTimeRead, String mName,
                                      String meterNo, String meterRange, String meterSpec, String meterregisterId,
                                      double theDosage, double theRead, String yearMonth, String pName,String ranges) {
        this.id = id;
        this.isEnd = isEnd;
        this.lastTimeDosage = lastTimeDosage;
        this.lastTimeRead = lastTimeRead;
        this.mName = mName;
        this.meterNo = meterNo;
        this.meterRange = meterRange;
        this.meterSpec = meterSpec;
        this.meterregisterId = meterregisterId;
        this.theDosage = theDosage;
        this.theRead = theRead;
        this.yearMonth  = yearMonth;
        this.pName = pName;
        this.ranges = ranges;
    }

    public int getTaskState() {
        return taskState;
    }

    public void setTaskState(int taskState) {
        this.taskState = taskState;
    }






    /**
     * Copies the thirteen reading fields from updataBean onto this record. It leaves id,
     * taskState, average, cbUserName, createTime, fee_meterType, jsonParams, magnification and
     * meterId as they are. For example, if this record has id 5 and taskState 1 and updataBean has
     * theRead 120.5, afterwards theRead is 120.5 while id stays 5 and taskState stays 1. A null
     * argument throws NullPointerException.
     */
    public void setUpdataData(MeteQueryOrderNoFinishBean updataBean) {
        this.isEnd = updataBean.isEnd;
        this.lastTimeDosage = updataBean.lastTimeDosage;
        this.lastTimeRead = updataBean.lastTimeRead;
        this.mName = updataBean.mName;
        this.meterNo = updataBean.meterNo;
        this.meterRange = updataBean.meterRange;
        this.meterSpec = updataBean.meterSpec;
        this.meterregisterId = updataBean.meterregisterId;
        this.theDosage = updataBean.theDosage;
        this.theRead = updataBean.theRead;
        this.yearMonth = updataBean.yearMonth;
        this.pName = updataBean.pName;
        this.ranges = updataBean.ranges;
    }
    /**
     * Set by the constructor and copied by setUpdataData.
     */
    private String ranges;

    public String getRanges() {
        return ranges;
    }

    public void setRanges(String ranges) {
        this.ranges = ranges;
    }
    //楼宇名称
    private String mName;
    //楼栋名称
    private String pName;

    /**
     * getmName/setmName and getMName/setMName further down read and write the same mName field, so
     * either pair gives the same value.
     */
    public String getmName() {
        return mName;
    }


    public void setmName(String mName) {
        this.mName = mName;
    }

    /**
     * pName has only this lower-case accessor pair.
     */
    public String getpName() {
        return pName;
    }

    public void setpName(String pName) {
        this.pName = pName;
    }

    //是否已抄表
    private String isEnd;
    //上期用量
    private double lastTimeDosage;
    //上期读数
    private double lastTimeRead;
    //表编号
    private String meterNo;
    //各类型对应的抄入表范围
    private String meterRange;
    /**
     * Both of these are set by the constructor and copied by setUpdataData.
     */
    private String meterSpec;
    private String meterregisterId;
    //本期用量
    private double theDosage;
    //本期读数
    private double theRead;
    //时间
    private String yearMonth;

    public String getIsEnd() {
        return isEnd;
    }

    public void setIsEnd(String isEnd) {
        this.isEnd = isEnd;
    }

    public double getLastTimeDosage() {
        return lastTimeDosage;
    }

    public void setLastTimeDosage(double lastTimeDosage) {
        this.lastTimeDosage = lastTimeDosage;
    }

    public double getLastTimeRead() {
        return lastTimeRead;
    }

    public void setLastTimeRead(double lastTimeRead) {
        this.lastTimeRead = lastTimeRead;
    }

    public String getMName() {
        return mName;
    }

    public void setMName(String mName) {
        this.mName = mName;
    }

    public String getMeterNo() {
        return meterNo;
    }

    public void setMeterNo(String meterNo) {
        this.meterNo = meterNo;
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

    public String getMeterregisterId() {
        return meterregisterId;
    }

    public void setMeterregisterId(String meterregisterId) {
        this.meterregisterId = meterregisterId;
    }

    public double getTheDosage() {
        return theDosage;
    }

    public void setTheDosage(double theDosage) {
        this.theDosage = theDosage;
    }

    public double getTheRead() {
        return theRead;
    }

    public void setTheRead(double theRead) {
        this.theRead = theRead;
    }

    public String getYearMonth() {
        return yearMonth;
    }

    public void setYearMonth(String yearMonth) {
        this.yearMonth = yearMonth;
    }

    /**
     * Static accessor for the serialization constant.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }
}
