/*
 * Holds the JSON content of a push message as parsed by AppPushMessageService.showNotification.
 * There, a non-empty url decides the page opened on tap and outranks superScreenCall, which is
 * used only when url is empty and then fills a CallSuperActivity launch.
 */
package com.dd2007.app.jzgj.okhttp3.entity.response;

/**
 * The extras of a push message: a page url, the message type and, for an intercom call, the call
 * details.
 */
public class PushMessageBean {

    private String url;
    /**
     * Compared with "workorder" to pick the channel and sound; any other value gets the general
     * message sound.
     */
    private String msglsType;
    private SuperScreenCallBean superScreenCall;

    public String getUrl() {
        return url;
    }

    public String getMsglsType() {
        return msglsType;
    }

    public SuperScreenCallBean getSuperScreenCall() {
        return superScreenCall;
    }

    /**
     * Each field is copied into a CallSuperActivity extra of the same name.
     */
    public static class SuperScreenCallBean {
        private String recordId;
        private String deviceId;
        private String deviceName;
        private String filePath;
        private String createTime;
        private String rtcAppId;
        private String rtcToken;
        private String rtcRoomName;
        private String rtcUserId;

        public String getRecordId() {
            return recordId;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public String getFilePath() {
            return filePath;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getRtcAppId() {
            return rtcAppId;
        }

        public String getRtcToken() {
            return rtcToken;
        }

        public String getRtcRoomName() {
            return rtcRoomName;
        }

        public String getRtcUserId() {
            return rtcUserId;
        }
    }
}
