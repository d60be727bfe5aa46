/*
 * Carries the message list filter: a mohu value, a send start time, a send end time and a type
 * name. It implements Serializable so that the whole filter can travel between screens as one
 * Intent extra.
 */
package com.dd2007.app.jzgj.okhttp3.entity.bean;

import java.io.Serializable;

/**
 * Message list filter, passed back from MessageFiltrateActivity.
 */
public class MessageFiltrateBean implements Serializable {

    private String mohu;
    /**
     * The start and end times are kept as plain strings, so their format is whatever the screens
     * that set them use.
     */
    private String sendStartTime;
    private String sendEndTime;
    private String typeName;

    public String getMohu() {
        return mohu;
    }

    public String getSendStartTime() {
        return sendStartTime;
    }

    public void setSendStartTime(String sendStartTime) {
        this.sendStartTime = sendStartTime;
    }

    public String getSendEndTime() {
        return sendEndTime;
    }

    public void setSendEndTime(String sendEndTime) {
        this.sendEndTime = sendEndTime;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
}
