/*
 * Holds one row of the LiteOrm table "patrol_task": a main patrol task with its path name, patrol
 * type, time window, task count, current place and a state field read from the JSON key "state".
 * Its sub-tasks sit in a one-to-many list of PatrolSonTaskBean. Unlike PatrolSonTaskBean, its
 * string fields start as null. The bean is Serializable, so the task and its sub-task list can be
 * passed around as one object.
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

@Table("patrol_task")
public class PatrolTaskBean implements Serializable {
    /**
     * The caller supplies this key; the ORM does not generate it, so it must be set before saving.
     */
    @PrimaryKey(AssignType.BY_MYSELF)
    private String id;

    private int taskNum;
    private String startTime;
    private String endTime;
    private String sonId;


    /**
     * Gson fills stateX from the JSON key "state", while sonState is a separate field set only
     * through its setter.
     */
    @SerializedName("state")
    private int stateX;
    private String pathName;
    private int patrolType;//巡检类型
    private String placeNo;
    private String placeName;

    private String syTime;
    private String dqPlace;//当前位置
    private int sonState;
    private int isPatrolPeople;// 巡自己任务(0:不是，1：是)
    /**
     * Starts as an empty list, so getSonTaskList is non-null until setSonTaskList replaces it.
     */
    @Mapping(Relation.OneToMany)
    private ArrayList<PatrolSonTaskBean> sonTaskList = new ArrayList<>();


    ///////////////////////////////////////////////////////////////////////////
    // Generate
    ///////////////////////////////////////////////////////////////////////////
    public String getPathName() {
        return pathName;
    }

    public void setPathName(String pathName) {
        this.pathName = pathName;
    }

    public int getPatrolType() {
        return patrolType;
    }

    public void setPatrolType(int patrolType) {
        this.patrolType = patrolType;
    }

    public String getSonId() {
        return sonId;
    }

    public void setSonId(String sonId) {
        this.sonId = sonId;
    }

    public int getSonState() {
        return sonState;
    }

    public void setSonState(int sonState) {
        this.sonState = sonState;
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

    public String getPlaceNo() {
        return placeNo;
    }

    public void setPlaceNo(String placeNo) {
        this.placeNo = placeNo;
    }

    public String getPlaceName() {
        return placeName;
    }

    public void setPlaceName(String placeName) {
        this.placeName = placeName;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getSyTime() {
        return syTime;
    }

    public void setSyTime(String syTime) {
        this.syTime = syTime;
    }


    public int getTaskNum() {
        return taskNum;
    }

    public void setTaskNum(int taskNum) {
        this.taskNum = taskNum;
    }

    public String getDqPlace() {
        return dqPlace;
    }

    public void setDqPlace(String dqPlace) {
        this.dqPlace = dqPlace;
    }

    /**
     * Returns the stored list itself, so changes through the result alter this task's sub-tasks.
     */
    public ArrayList<PatrolSonTaskBean> getSonTaskList() {
        return sonTaskList;
    }

    public void setSonTaskList(ArrayList<PatrolSonTaskBean> sonTaskList) {
        this.sonTaskList = sonTaskList;
    }

    public int getIsPatrolPeople() {
        return isPatrolPeople;
    }

    public void setIsPatrolPeople(int isPatrolPeople) {
        this.isPatrolPeople = isPatrolPeople;
    }
}
