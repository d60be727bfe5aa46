/*
 * Holds the list of door-open records from the response. Each DataBean carries a device name, an
 * open time and a snapshot photo value, and QueryRecordAdapter shows the first two.
 */
package com.dd2007.app.jzgj.okhttp3.entity.bean;

import java.util.List;

/**
 * Door-open records.
 */
public class DoorQueryRecordBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String snapPhoto;
        private String deviceName;
        private String openTime;

        public String getSnapPhoto() {
            return snapPhoto;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public String getOpenTime() {
            return openTime;
        }
    }
}
