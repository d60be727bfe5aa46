/*
 * Wraps one person's detail record: name, duty, gdPhone, txdz, mobileNo and the hiddenphone flag,
 * each as text read through a getter.
 */
package com.dd2007.app.jzgj.okhttp3.entity.response;

import com.dd2007.app.jzgj.base.JsonUtils;

/**
 * A person's contact details; hiddenphone "0" hides the landline.
 */
public class PhoneDetailBean extends JsonUtils {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String userName;
        private String duty;
        private String gdPhone;
        private String txdz;
        private String mobileNo;
        /**
         * A text flag, so compare it as "0".equals(value); that form also copes with a missing
         * flag, which stays null.
         */
        private String hiddenphone;

        public String getUserName() {
            return userName;
        }

        public String getDuty() {
            return duty;
        }

        public String getGdPhone() {
            return gdPhone;
        }

        public String getTxdz() {
            return txdz;
        }

        public String getMobileNo() {
            return mobileNo;
        }

        public String getHiddenphone() {
            return hiddenphone;
        }
    }
}
