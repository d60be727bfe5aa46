/*
 * Stores one maintenance task record for a device as a row of the LiteOrm table device_wb, keyed
 * by a task plan id that the caller assigns. Besides device, schedule and coordination fields, it
 * holds the maintenance and acceptance results, the submission data and a one-to-many list of
 * DeviceXjPictureBean photos that LiteOrm maps through selectList. setUpdataData merges only the
 * result and submission fields from another instance, so the identity, device and schedule fields
 * of the receiving record survive an update. Several result fields start as empty strings and the
 * int fields start at 0, so a new record reads as unfilled rather than null.
 */
package com.dd2007.app.jzgj.okhttp3.entity.dao;

import com.litesuits.orm.db.annotation.Mapping;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;
import com.litesuits.orm.db.enums.Relation;

import java.io.Serializable;
import java.util.ArrayList;

@Table("device_wb")
public class DeviceWbBean implements Serializable {

    /**
     * With AssignType.BY_MYSELF LiteOrm does not generate this key, so id has to be set before the
     * record is saved, and separate records need separate ids.
     */
    @PrimaryKey(AssignType.BY_MYSELF)
    private String id; //任务计划ID
    /**
     * Starts as an empty string rather than null, so getIsGl returns "" on a record where it was
     * never set.
     */
    private String isGl = ""; //是否为关联任务
    private String deviceName; //设备名称
    private String deviceId; //设备编号
    private String syTime; //巡检时间
    private String submitTime; //提交时间
    private String submitPerson; //提交人

    /**
     * Copies maintenancesm, acceptanceResult, jsTime, acceptancesm, subtime, userId, selectList,
     * taskState and jieshu from the given bean. It leaves id, the device, schedule and
     * coordination fields, maintenancewbsm and filePaths unchanged. For example, merging an edited
     * bean B into a stored record A keeps A's id and deviceName but takes B's taskState.
     * selectList is taken by reference, so afterwards both beans share one photo list and a change
     * through either is seen by the other. A null argument throws NullPointerException on the
     * first read.
     */
    public void setUpdataData(DeviceWbBean deviceWbBean) {
        this.maintenancesm = deviceWbBean.maintenancesm;
        this.acceptanceResult = deviceWbBean.acceptanceResult;
        this.jsTime = deviceWbBean.jsTime;
        this.acceptancesm = deviceWbBean.acceptancesm;
        this.subtime = deviceWbBean.subtime;
        this.userId = deviceWbBean.userId;
        this.selectList = deviceWbBean.selectList;
        this.taskState = deviceWbBean.taskState;
        this.subtime = deviceWbBean.subtime;
        this.jieshu = deviceWbBean.jieshu;
    }

    public String getIsGl() {
        return isGl;
    }

    public void setIsGl(String isGl) {
        this.isGl = isGl;
    }

    public String getCoorDepName() {
        return coorDepName;
    }

    public void setCoorDepName(String coorDepName) {
        this.coorDepName = coorDepName;
    }

    public String getMaintenancePerson() {
        return maintenancePerson;
    }

    public void setMaintenancePerson(String maintenancePerson) {
        this.maintenancePerson = maintenancePerson;
    }

    private String coorDepName; //协调部门
    private String maintenancePerson; //维保人

    private String criterionCode; //标准编号
    public String getCriterionCode() {
        return criterionCode;
    }

    public void setCriterionCode(String criterionCode) {
        this.criterionCode = criterionCode;
    }

    public String getMaintenanceLevel() {
        return maintenanceLevel;
    }

    public void setMaintenanceLevel(String maintenanceLevel) {
        this.maintenanceLevel = maintenanceLevel;
    }

    private String maintenanceLevel; //维保级别

    public String getSubmitPerson() {
        return submitPerson;
    }

    public void setSubmitPerson(String submitPerson) {
        this.submitPerson = submitPerson;
    }

    public String getSubmitTime() {
        return submitTime;
    }

    public void setSubmitTime(String submitTime) {
        this.submitTime = submitTime;
    }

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

    public String getMaintenanceText() {
        return maintenanceText;
    }

    public void setMaintenanceText(String maintenanceText) {
        this.maintenanceText = maintenanceText;
    }

    public String getCodeId() {
        return codeId;
    }

    public void setCodeId(String codeId) {
        this.codeId = codeId;
    }

    public String getCoortext() {
        return coortext;
    }

    public void setCoortext(String coortext) {
        this.coortext = coortext;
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

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Returns 0 when maintenanceType was never set, since the int field has no initializer.
     */
    public int getMaintenanceType() {
        return maintenanceType;
    }

    public void setMaintenanceType(int maintenanceType) {
        this.maintenanceType = maintenanceType;
    }

    private String maintenanceText; //设备描述
    private String codeId; //设备二维码
    private String coortext; //协调单内容


    private String taketime; //施工开始时间
    private String losetime; //施工结束时间
    private String spaceLocation; //巡检位置
    private int maintenanceType; //维保类型

    public String getSyTime() {
        return syTime;
    }

    public void setSyTime(String syTime) {
        this.syTime = syTime;
    }


    public int getTaskState() {
        return taskState;
    }

    public void setTaskState(int taskState) {
        this.taskState = taskState;
    }

    /**
     * LiteOrm stores these photo beans through a one-to-many relation. The list starts empty
     * rather than null, so callers can add to it directly, but setSelectList can still replace it
     * with null.
     */
    @Mapping(Relation.OneToMany)
    private ArrayList<DeviceXjPictureBean> selectList = new ArrayList<>(); //照片信息

    public ArrayList<DeviceXjPictureBean> getSelectList() {
        return selectList;
    }

    public void setSelectList(ArrayList<DeviceXjPictureBean> selectList) {
        this.selectList = selectList;
    }

    /**
     * 任务状态
     */
    private int taskState = 0;

    /**
     * Defaults to "" so that setUpdataData and readers see an empty string rather than null for an
     * unfilled result.
     */
    private String maintenancesm = ""; //维保结果
    /**
     * Stays 0 until an acceptance result is recorded.
     */
    private int acceptanceResult = 0; //验收结果
    private String jsTime = "";
    private String acceptancesm = ""; //验收说明
    private String subtime = ""; //维保时间
    private String userId = ""; //提交人

    /**
     * Unlike its neighbours this field has no initializer, so it is null by default, and
     * setUpdataData does not carry it over.
     */
    private String maintenancewbsm;
    /**
     * Null by default and not copied by setUpdataData.
     */
    private String filePaths; //文件路径
    /**
     * Copied by setUpdataData along with the other result fields.
     */
    private String jieshu = ""; //接收协调单标记

    public String getMaintenancewbsm() {
        return maintenancewbsm;
    }

    public void setMaintenancewbsm(String maintenancewbsm) {
        this.maintenancewbsm = maintenancewbsm;
    }

    public String getFilePaths() {
        return filePaths;
    }

    public void setFilePaths(String filePaths) {
        this.filePaths = filePaths;
    }

    public String getMaintenancesm() {
        return maintenancesm;
    }

    public void setMaintenancesm(String maintenancesm) {
        this.maintenancesm = maintenancesm;
    }

    public int getAcceptanceResult() {
        return acceptanceResult;
    }

    public void setAcceptanceResult(int acceptanceResult) {
        this.acceptanceResult = acceptanceResult;
    }

    public String getJsTime() {
        return jsTime;
    }

    public void setJsTime(String jsTime) {
        this.jsTime = jsTime;
    }

    public String getAcceptancesm() {
        return acceptancesm;
    }

    public void setAcceptancesm(String acceptancesm) {
        this.acceptancesm = acceptancesm;
    }

    public String getSubtime() {
        return subtime;
    }

    public void setSubtime(String subtime) {
        this.subtime = subtime;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getJieshu() {
        return jieshu;
    }

    public void setJieshu(String jieshu) {
        this.jieshu = jieshu;
    }
}
