/*
 * Holds one row of the LiteOrm table "patrol_son_task": a sub-task of a main patrol task, with its
 * place, time window, work order data and a state field read from the JSON key "state". Fields
 * below the custom-parameter marker hold the inspection result: task state, patrol result, leader,
 * remarks, submit time, user and a one-to-many list of DeviceXjPictureBean. setUpdataData copies
 * those result fields from another instance onto this one and leaves the place and schedule fields
 * untouched. String fields start as "" rather than null, so reads before any set return an empty
 * string.
 */
package com.dd2007.app.jzgj.okhttp3.entity.dao;

import com.google.gson.annotations.SerializedName;
import com.litesuits.orm.db.annotation.Mapping;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;
import com.litesuits.orm.db.enums.Relation;

import java.io.Serializable;
import java.util.ArrayList;

@Table("patrol_son_task")
public class PatrolSonTaskBean implements Serializable {

    /**
     * The ORM does not generate this key, so the id must be set before the bean is saved.
     */
    @PrimaryKey(AssignType.BY_MYSELF)
    private String id;
    private String maintaskId;//主任务 id
    private String workOderNo = "";//工单号
    private String workOderId = "";//工单id
    private String filePaths = "";//文件地址，拼接 逗号 分割
    private String placeNo = "";
    private String placeRequire = "";
    private String patrolTime = "";

    private String placeId = "";
    private String startTime = "";

    /**
     * Gson fills stateX from the JSON key "state"; taskState further down is a separate field and
     * does not follow it.
     */
    @SerializedName("state")
    private int stateX;
    private String endTime = "";
    private String placeName = "";
    private int waveTime;// 浮动时间
//    自定义的参数

    private String codeId = "";//检查位置编码
    /**
     * Starts at 0 and is replaced only through setTaskState or setUpdataData.
     */
    private int taskState = 0;////子任务状态
    /**
     * Starts as an empty list, so getSelectList returns a usable list until setSelectList replaces
     * it, possibly with null.
     */
    @Mapping(Relation.OneToMany)
    private ArrayList<DeviceXjPictureBean> selectList = new ArrayList<>();
    private int patrolResult = 0;
    private String leaderId = "";//上级人员id
    private String leaderName = "";//上级人员名称
    /**
     * Defaults to 1, which by the field's note means no work order is submitted.
     */
    private int isSubmitOrder = 1;//是否提交工单（0：是，1：否）重新赋值

    private String abnormalRemark = "";//异常备注
    private String gqRemark = "";//超时说明备注
    private String subtime = "";
    private String userId = "";

    /**
     * Copies ten fields from the argument: every field after the custom-parameter marker except
     * codeId. The id, maintaskId, place, time and work order fields keep their current values, so
     * fresh server data keeps its schedule and gains the saved result. selectList is shared by
     * reference, not copied, so later changes to that list show in both beans. A null argument
     * throws NullPointerException on the first read.
     */
    public void setUpdataData(PatrolSonTaskBean patrolSonTaskBean) {
        this.patrolResult = patrolSonTaskBean.patrolResult;
        this.leaderId = patrolSonTaskBean.leaderId;
        this.leaderName = patrolSonTaskBean.leaderName;
        this.isSubmitOrder = patrolSonTaskBean.isSubmitOrder;
        this.abnormalRemark = patrolSonTaskBean.abnormalRemark;
        this.gqRemark = patrolSonTaskBean.gqRemark;
        this.selectList = patrolSonTaskBean.selectList;
        this.taskState = patrolSonTaskBean.taskState;
        this.subtime = patrolSonTaskBean.subtime;
        this.userId = patrolSonTaskBean.userId;
    }
    ///////////////////////////////////////////////////////////////////////////
    // Generate
    ///////////////////////////////////////////////////////////////////////////

    public int getWaveTime() {
        return waveTime;
    }

    public void setWaveTime(int waveTime) {
        this.waveTime = waveTime;
    }

    public String getMaintaskId() {
        return maintaskId;
    }

    public void setMaintaskId(String maintaskId) {
        this.maintaskId = maintaskId;
    }

    public String getCodeId() {
        return codeId;
    }

    public void setCodeId(String codeId) {
        this.codeId = codeId;
    }

    public String getWorkOderId() {
        return workOderId;
    }

    public void setWorkOderId(String workOderId) {
        this.workOderId = workOderId;
    }

    public String getPlaceNo() {
        return placeNo;
    }

    public void setPlaceNo(String placeNo) {
        this.placeNo = placeNo;
    }

    public String getPatrolTime() {
        return patrolTime;
    }

    public void setPatrolTime(String patrolTime) {
        this.patrolTime = patrolTime;
    }

    public String getPlaceRequire() {
        return placeRequire;
    }

    public void setPlaceRequire(String placeRequire) {
        this.placeRequire = placeRequire;
    }

    public String getPlaceId() {
        return placeId;
    }

    public void setPlaceId(String placeId) {
        this.placeId = placeId;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getStateX() {
        return stateX;
    }

    public void setStateX(int stateX) {
        this.stateX = stateX;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getPlaceName() {
        return placeName;
    }

    public void setPlaceName(String placeName) {
        this.placeName = placeName;
    }


    public int getPatrolResult() {
        return patrolResult;
    }

    public void setPatrolResult(int patrolResult) {
        this.patrolResult = patrolResult;
    }

    public int getIsSubmitOrder() {
        return isSubmitOrder;
    }

    public void setIsSubmitOrder(int isSubmitOrder) {
        this.isSubmitOrder = isSubmitOrder;
    }


    public int getTaskState() {
        return taskState;
    }

    public void setTaskState(int taskState) {
        this.taskState = taskState;
    }

    /**
     * Returns the stored list itself; adding pictures to it changes this bean's list.
     */
    public ArrayList<DeviceXjPictureBean> getSelectList() {
        return selectList;
    }

    public void setSelectList(ArrayList<DeviceXjPictureBean> selectList) {
        this.selectList = selectList;
    }

    public String getLeaderId() {
        return leaderId;
    }

    public void setLeaderId(String leaderId) {
        this.leaderId = leaderId;
    }

    public String getLeaderName() {
        return leaderName;
    }

    public void setLeaderName(String leaderName) {
        this.leaderName = leaderName;
    }

    public String getAbnormalRemark() {
        return abnormalRemark;
    }

    public void setAbnormalRemark(String abnormalRemark) {
        this.abnormalRemark = abnormalRemark;
    }

    public String getGqRemark() {
        return gqRemark;
    }

    public void setGqRemark(String gqRemark) {
        this.gqRemark = gqRemark;
    }

    public String getWorkOderNo() {
        return workOderNo;
    }

    public void setWorkOderNo(String workOderNo) {
        this.workOderNo = workOderNo;
    }

    public String getFilePaths() {
        return filePaths;
    }

    public void setFilePaths(String filePaths) {
        this.filePaths = filePaths;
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
}
