/*
 * Stores one inspection task record for a device as a row of the LiteOrm table device_xj, keyed by
 * a plan id that the caller assigns. It carries device and schedule data, the inspection result
 * with its abnormal and over-limit descriptions, and two one-to-many relations: photos as
 * DeviceXjPictureBean and standards as DeviceXjBiaoZhunBean. The copy constructor and
 * setUpdataData copy different sets of fields. The constructor takes the identity, schedule and
 * result fields, while setUpdataData takes only the result and submission fields into an existing
 * record. Applied in turn to a new copy, the two together cover every field except isGl and
 * codeId.
 */
package com.dd2007.app.jzgj.okhttp3.entity.dao;

import com.litesuits.orm.db.annotation.Mapping;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;
import com.litesuits.orm.db.enums.Relation;

import java.io.Serializable;
import java.util.ArrayList;

@Table("device_xj")
public class DeviceXjBean implements Serializable {

    /**
     * Leaves every field at its declared default. Strings with an initializer are "", the ints are
     * 0 and selectList is an empty list, while biaozhun and the other strings are null.
     */
    public DeviceXjBean() {

    }

    /**
     * Copies the identity, device, schedule and result fields from the given bean. isGl,
     * reportedName, subtime, isBack, userId and jieshu keep their "" defaults, and codeId stays
     * null. selectList and biaozhun are assigned by reference, so the copy and the source share
     * the same photo and standard lists. A null argument throws NullPointerException.
     */
    public DeviceXjBean(DeviceXjBean deviceXjBean) {
        id = deviceXjBean.id;
        inspectionPerson = deviceXjBean.inspectionPerson;
        taketime = deviceXjBean.taketime;
        losetime = deviceXjBean.losetime;
        spaceLocation = deviceXjBean.spaceLocation;
        criterionCode = deviceXjBean.criterionCode;
        maintenanceType = deviceXjBean.maintenanceType;
        deviceName = deviceXjBean.deviceName;
        deviceId = deviceXjBean.deviceId;
        syTime = deviceXjBean.syTime;
        inspectionRelut = deviceXjBean.inspectionRelut;
        directorId = deviceXjBean.directorId;
        ipshuomingtext = deviceXjBean.ipshuomingtext;
        overduesmtext = deviceXjBean.overduesmtext;
        bzIds = deviceXjBean.bzIds;
        biaozhun = deviceXjBean.biaozhun;
        selectList = deviceXjBean.selectList;
        taskState = deviceXjBean.taskState;
    }

    /**
     * Merges only the results and submission data into this record; id, the device and schedule
     * fields, maintenanceType, criterionCode, isGl and codeId are untouched. It also copies
     * reportedName, subtime, isBack, userId and jieshu, which the copy constructor skips. As with
     * the constructor, selectList and biaozhun end up shared with the source bean.
     */
    public void setUpdataData(DeviceXjBean deviceXjBean) {
        this.inspectionRelut = deviceXjBean.inspectionRelut;
        this.directorId = deviceXjBean.directorId;
        this.reportedName = deviceXjBean.reportedName;
        this.ipshuomingtext = deviceXjBean.ipshuomingtext;
        this.overduesmtext = deviceXjBean.overduesmtext;
        this.bzIds = deviceXjBean.bzIds;
        this.biaozhun = deviceXjBean.biaozhun;
        this.selectList = deviceXjBean.selectList;
        this.taskState = deviceXjBean.taskState;
        this.subtime = deviceXjBean.subtime;
        this.isBack = deviceXjBean.isBack;
        this.userId = deviceXjBean.userId;
        this.jieshu = deviceXjBean.jieshu;
    }

    /**
     * BY_MYSELF means LiteOrm does not generate the key, so id must be set before the record is
     * saved.
     */
    @PrimaryKey(AssignType.BY_MYSELF)
    private String id; //巡检计划ID
    private String isGl = ""; //是否为关联任务
    private String deviceName; //设备名称
    private String deviceId; //设备编号
    private String syTime; //巡检时间
    public String getInspectionPerson() {
        return inspectionPerson;
    }

    public void setInspectionPerson(String inspectionPerson) {
        this.inspectionPerson = inspectionPerson;
    }

    public String getTaketime() {
        return taketime;
    }

    public void setTaketime(String taketime) {
        this.taketime = taketime;
    }

    public String getLosetime() {
        return losetime;
    }

    public void setLosetime(String losetime) {
        this.losetime = losetime;
    }

    public String getSpaceLocation() {
        return spaceLocation;
    }

    public void setSpaceLocation(String spaceLocation) {
        this.spaceLocation = spaceLocation;
    }

    public String getCriterionCode() {
        return criterionCode;
    }

    public void setCriterionCode(String criterionCode) {
        this.criterionCode = criterionCode;
    }

    private String inspectionPerson; //巡检人
    private String taketime; //任务开始时间
    private String losetime; //任务结束时间
    private String spaceLocation; //巡检位置
    private String criterionCode; //标准编号

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getMaintenanceType() {
        return maintenanceType;
    }

    public void setMaintenanceType(int maintenanceType) {
        this.maintenanceType = maintenanceType;
    }

    private int maintenanceType; //维保类型


    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getSyTime() {
        return syTime;
    }

    public void setSyTime(String syTime) {
        this.syTime = syTime;
    }


    public int getInspectionRelut() {
        return inspectionRelut;
    }

    public void setInspectionRelut(int inspectionRelut) {
        this.inspectionRelut = inspectionRelut;
    }

    /**
     * Stays 0 until a result is recorded; both the copy constructor and setUpdataData copy it.
     */
    private int inspectionRelut = 0; //巡检结果

    public String getDirectorId() {
        return directorId;
    }

    public void setDirectorId(String directorId) {
        this.directorId = directorId;
    }

    /**
     * Defaults to "" rather than null.
     */
    private String directorId = ""; //责任人ID

    public String getIpshuomingtext() {
        return ipshuomingtext;
    }

    public void setIpshuomingtext(String ipshuomingtext) {
        this.ipshuomingtext = ipshuomingtext;
    }

    public String getOverduesmtext() {
        return overduesmtext;
    }

    public void setOverduesmtext(String overduesmtext) {
        this.overduesmtext = overduesmtext;
    }
    public String getBzIds() {
        return bzIds;
    }

    public void setBzIds(String bzIds) {
        this.bzIds = bzIds;
    }


    /**
     * These three description fields default to "" and are copied by both the copy constructor and
     * setUpdataData.
     */
    private String ipshuomingtext = ""; //异常描述
    private String overduesmtext = ""; //超标描述
    private String bzIds = ""; //标准IDS

    /**
     * Starts as an empty list, and the relation lets LiteOrm persist the photo beans together with
     * this record.
     */
    @Mapping(Relation.OneToMany)
    private ArrayList<DeviceXjPictureBean> selectList = new ArrayList<>(); //照片信息

    public ArrayList<DeviceXjPictureBean> getSelectList() {
        return selectList;
    }

    public void setSelectList(ArrayList<DeviceXjPictureBean> selectList) {
        this.selectList = selectList;
    }

    public ArrayList<DeviceXjBiaoZhunBean> getBiaozhun() {
        return biaozhun;
    }

    public void setBiaozhun(ArrayList<DeviceXjBiaoZhunBean> biaozhun) {
        this.biaozhun = biaozhun;
    }

    /**
     * Has no initializer, so on a new instance getBiaozhun returns null until a list is set,
     * unlike selectList, which starts empty.
     */
    @Mapping(Relation.OneToMany)
    private ArrayList<DeviceXjBiaoZhunBean> biaozhun; //标准信息

    /**
     * 任务状态
     */
    private int taskState = 0;

    public int getTaskState() {
        return taskState;
    }

    public void setTaskState(int taskState) {
        this.taskState = taskState;
    }

    /**
     * Copied only by setUpdataData, not by the copy constructor.
     */
    private String reportedName = ""; //申报名称

    public String getReportedName() {
        return reportedName;
    }

    public void setReportedName(String reportedName) {
        this.reportedName = reportedName;
    }

    private String subtime = ""; //巡检时间

    public String getSubtime() {
        return subtime;
    }

    public void setSubtime(String subtime) {
        this.subtime = subtime;
    }

    /**
     * Defaults to "" and is copied only by setUpdataData.
     */
    private String isBack = ""; //是申报任务还是巡检任务

    public String getIsBack() {
        return isBack;
    }

    public void setIsBack(String isBack) {
        this.isBack = isBack;
    }

    /**
     * Defaults to "" and is copied only by setUpdataData.
     */
    private String userId = ""; //巡检人编号

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }


    /**
     * Null by default and copied by neither the copy constructor nor setUpdataData, so it has to
     * be set explicitly.
     */
    private String codeId;

    public String getCodeId() {
        return codeId;
    }

    public void setCodeId(String codeId) {
        this.codeId = codeId;
    }

    public String getIsGl() {
        return isGl;
    }

    public void setIsGl(String isGl) {
        this.isGl = isGl;
    }

    public String getJieshu() {
        return jieshu;
    }

    public void setJieshu(String jieshu) {
        this.jieshu = jieshu;
    }

    /**
     * Copied only by setUpdataData.
     */
    private String jieshu = ""; //接受申报任务标记

}
