/*
 * Models the phone book reply as a two-level list: each DataBean is a named group holding its
 * PersonListBean entries, and each person carries an id, a name, a department name and a photo
 * path. Every field is read-only text or a list.
 */
package com.dd2007.app.jzgj.okhttp3.entity.response;

import com.dd2007.app.jzgj.base.JsonUtils;

import java.util.List;

/**
 * The phone book: departments with their people.
 */
public class PhoneBookBean extends JsonUtils {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String name;
        /**
         * Stays null if the reply omits the list; no empty list is put in its place.
         */
        private List<PersonListBean> personList;

        public String getName() {
            return name;
        }

        public List<PersonListBean> getPersonList() {
            return personList;
        }
    }

    /**
     * A person; filePath is the photo, relative to the server's base URL.
     */
    public static class PersonListBean {
        private String userId;
        private String userName;
        private String deptName;
        private String filePath;

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public String getDeptName() {
            return deptName;
        }

        public String getFilePath() {
            return filePath;
        }
    }
}
