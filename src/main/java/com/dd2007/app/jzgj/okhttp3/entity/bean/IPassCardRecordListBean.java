/*
 * Holds a card's use records as parsed from the response. Each DataBean gives the device name, the
 * open time and an integer installArea code that callers compare against numbers.
 */
package com.dd2007.app.jzgj.okhttp3.entity.bean;

import java.util.List;

/**
 * Card use records; installArea 3 means elevator.
 */
public class IPassCardRecordListBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String deviceName;
        private String openTime;
        private int installArea;

        public String getDeviceName() {
            return deviceName;
        }

        public String getOpenTime() {
            return openTime;
        }

        public int getInstallArea() {
            return installArea;
        }
    }
}
