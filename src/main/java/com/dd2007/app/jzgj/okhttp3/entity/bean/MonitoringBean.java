/*
 * Describes one camera: an id, a display name, and the domainId, appName and streamName strings
 * that together make up its live stream address.
 */
package com.dd2007.app.jzgj.okhttp3.entity.bean;

/**
 * A camera; its live stream is http://domainId/appName/streamName.m3u8.
 */
public class MonitoringBean {

    private String id;
    private String name;
    private String domainId;
    private String appName;
    private String streamName;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDomainId() {
        return domainId;
    }

    public String getAppName() {
        return appName;
    }

    public String getStreamName() {
        return streamName;
    }
}
