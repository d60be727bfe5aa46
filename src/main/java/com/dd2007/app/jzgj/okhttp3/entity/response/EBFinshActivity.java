package com.dd2007.app.jzgj.okhttp3.entity.response;

/**
 * Event asking the listening screens to close, e.g. at logout.
 */
public class EBFinshActivity {
    private boolean finish;

    /**
     * The flag is set once here; nothing in this class changes it.
     */
    public EBFinshActivity(boolean finish) {
        this.finish = finish;
    }
}
