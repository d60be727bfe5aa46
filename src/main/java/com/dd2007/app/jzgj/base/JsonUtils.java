package com.dd2007.app.jzgj.base;

/**
 * Base of the {state, msg, data} response beans; subclasses add data. The static parseToT and
 * getJsonStringByEntity come from BaseBean (parseToT returns null on unparsable text).
 */
public class JsonUtils extends BaseBean {

    /**
     * This is false until set, so a response without the field reads as failed.
     */
    private boolean state;
    private String msg;

    public boolean isState() {
        return state;
    }

    public void setState(boolean state) {
        this.state = state;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
