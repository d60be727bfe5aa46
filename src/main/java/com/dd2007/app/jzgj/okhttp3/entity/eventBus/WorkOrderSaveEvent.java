/*
 * Bundles a task total, counts for three save outcomes and an isWeb flag into one mutable message
 * object, filled through the four-argument constructor or through setters after the empty one.
 */
package com.dd2007.app.jzgj.okhttp3.entity.eventBus;

public class WorkOrderSaveEvent {
    private int taskSize = 0;
    private int saveTrue = 0;
    private int saveMsgFalse = 0;
    private int saveNetFalse = 0;
    /**
     * Starts true and neither constructor sets it, so an event reports true unless setWeb is
     * called afterwards.
     */
    private boolean isWeb=true;

    public WorkOrderSaveEvent() {
    }

    /**
     * Counts are stored as given, unchecked against taskSize.
     */
    public WorkOrderSaveEvent(int taskSize, int saveTrue, int saveMsgFalse, int saveNetFalse) {
        this.taskSize = taskSize;
        this.saveTrue = saveTrue;
        this.saveMsgFalse = saveMsgFalse;
        this.saveNetFalse = saveNetFalse;
    }

    public int getTaskSize() {
        return taskSize;
    }

    public void setTaskSize(int taskSize) {
        this.taskSize = taskSize;
    }

    public int getSaveTrue() {
        return saveTrue;
    }

    public void setSaveTrue(int saveTrue) {
        this.saveTrue = saveTrue;
    }

    public int getSaveMsgFalse() {
        return saveMsgFalse;
    }

    public void setSaveMsgFalse(int saveMsgFalse) {
        this.saveMsgFalse = saveMsgFalse;
    }

    public int getSaveNetFalse() {
        return saveNetFalse;
    }

    public void setSaveNetFalse(int saveNetFalse) {
        this.saveNetFalse = saveNetFalse;
    }

    public boolean isWeb() {
        return isWeb;
    }

    public void setWeb(boolean web) {
        isWeb = web;
    }
}
