/*
 * Wraps the login reply. getData returns a DataBean with sixteen string fields covering the
 * session token, the user's identity and profile, company and contract. Fifteen of them have
 * setters, so the object can be built or changed after parsing. contractNO has only a getter, so
 * reflection is the only way it gets set.
 */
package com.dd2007.app.jzgj.okhttp3.entity.response;

import com.dd2007.app.jzgj.base.JsonUtils;

/**
 * Login reply; data is the signed-in user kept for the session. android is the server's version
 * number as text.
 */
public class LoginDataBean extends JsonUtils {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * The session token. It is a plain string, and nothing here checks whether it is empty or
         * expired.
         */
        private String token;
        private String userId;
        private String userName;
        private String nickname;
        private String mobile;
        private String sex;
        private String headImg;
        private String department;
        private String duty;
        private String code;
        /**
         * Because it is text, comparing it to another version with String.compareTo orders "10"
         * before "9". Both values need parsing to numbers first.
         */
        private String android;
        /**
         * Kept exactly as the server sends it. Any splitting or decoding is up to the callers.
         */
        private String modules;
        private String hids;
        private String wyCompanyId;
        private String wyCompanyName;
        /**
         * The only field without a setter. A DataBean built by hand always has it null.
         */
        private String contractNO;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getHeadImg() {
            return headImg;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public String getDepartment() {
            return department;
        }

        public void setDepartment(String department) {
            this.department = department;
        }

        public String getDuty() {
            return duty;
        }

        public void setDuty(String duty) {
            this.duty = duty;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getAndroid() {
            return android;
        }

        public void setAndroid(String android) {
            this.android = android;
        }

        public String getModules() {
            return modules;
        }

        public void setModules(String modules) {
            this.modules = modules;
        }

        public String getHids() {
            return hids;
        }

        public void setHids(String hids) {
            this.hids = hids;
        }

        public String getWyCompanyId() {
            return wyCompanyId;
        }

        public void setWyCompanyId(String wyCompanyId) {
            this.wyCompanyId = wyCompanyId;
        }

        public String getWyCompanyName() {
            return wyCompanyName;
        }

        public void setWyCompanyName(String wyCompanyName) {
            this.wyCompanyName = wyCompanyName;
        }

        public String getContractNO() {
            return contractNO;
        }
    }
}
