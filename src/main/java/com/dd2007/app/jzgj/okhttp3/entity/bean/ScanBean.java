package com.dd2007.app.jzgj.okhttp3.entity.bean;

/**
 * A patrol-place QR code: JSON with the place id.
 */
public class ScanBean {

    /**
     * Null when the scanned JSON has no id field.
     */
    private String id;

    public String getId() {
        return id;
    }
}
