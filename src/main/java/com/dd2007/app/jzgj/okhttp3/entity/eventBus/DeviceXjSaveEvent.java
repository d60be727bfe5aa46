/*
 * Bundles a task total with counts for three save outcomes into one mutable message object, built
 * either all at once through the four-argument constructor or from all-zero defaults and then
 * filled with setters.
 */
package com.dd2007.app.jzgj.okhttp3.entity.eventBus;

/**
 * 设备巡检保存事件
 *
 */

public class DeviceXjSaveEvent {

    private int taskSize = 0;
    private int saveTrue = 0;
    private int saveMsgFalse = 0;
    private int saveNetFalse = 0;

    public DeviceXjSaveEvent() {
    }

    /**
     * Stores each count exactly as given; nothing checks that the three outcome counts are
     * non-negative or that they sum to taskSize.
     */
    public DeviceXjSaveEvent(int taskSize, int saveTrue, int saveMsgFalse, int saveNetFalse) {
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

}
