/*
 * Holds one page of the message list parsed from a server reply: parms with the paging counters
 * and data with the messages in reply order. Every field is private with only a getter, so callers
 * can read values but not change them. A key the reply omits leaves its field null, or 0 for
 * pageCount.
 */
package com.dd2007.app.jzgj.okhttp3.entity.response;

import com.dd2007.app.jzgj.base.JsonUtils;

import java.util.List;

/**
 * A page of messages; parms carries the unread total and the page count.
 */
public class MessageListBean extends JsonUtils {

    private ParmsBean parms;
    /**
     * Null, not empty, when the reply has no data list.
     */
    private List<DataBean> data;

    public ParmsBean getParms() {
        return parms;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class ParmsBean {
        /**
         * Text, unlike the int pageCount, so a caller must parse it to get a number; a missing
         * value stays null.
         */
        private String totalCount;
        private int pageCount;

        public String getTotalCount() {
            return totalCount;
        }

        public int getPageCount() {
            return pageCount;
        }
    }

    /**
     * A message; messageModule and relatedDataId tell which page opens it.
     */
    public static class DataBean {
        private String msgId;
        private String messageModule;
        private String messageType;
        private String type;
        private String relatedDataId;
        private String senderName;
        private String sendTime;
        private String content;

        public String getMsgId() {
            return msgId;
        }

        public String getMessageModule() {
            return messageModule;
        }

        public String getMessageType() {
            return messageType;
        }

        public String getType() {
            return type;
        }

        public String getRelatedDataId() {
            return relatedDataId;
        }

        public String getSenderName() {
            return senderName;
        }

        public String getSendTime() {
            return sendTime;
        }

        public String getContent() {
            return content;
        }
    }
}
