/*
 * Wraps the reply for one message. getData returns the sender's name, send time, content and
 * filePath, all as strings.
 */
package com.dd2007.app.jzgj.okhttp3.entity.response;

import com.dd2007.app.jzgj.base.JsonUtils;

/**
 * One message; filePath is the sender's photo, relative to the server's base URL.
 */
public class MessageInfoBean extends JsonUtils {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String senderName;
        /**
         * Kept as text as the server sends it. Nothing here parses it.
         */
        private String sendTime;
        private String content;
        /**
         * Loading it needs the server's base URL put in front of it.
         */
        private String filePath;

        public String getSenderName() {
            return senderName;
        }

        public String getSendTime() {
            return sendTime;
        }

        public String getContent() {
            return content;
        }

        public String getFilePath() {
            return filePath;
        }
    }
}
