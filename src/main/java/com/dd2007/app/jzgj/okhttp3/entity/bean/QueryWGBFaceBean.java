/*
 * Holds the reply for one user's face record. getData returns a DataBean with the person's name,
 * mobile, photo file path and photo id.
 */
package com.dd2007.app.jzgj.okhttp3.entity.bean;

import com.dd2007.app.jzgj.base.JsonUtils;

/**
 * The user's collected face photo.
 */
public class QueryWGBFaceBean extends JsonUtils {

    /**
     * This class has no setter for data, so only reflection can fill it, such as the JSON parser
     * that builds the reply.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String name;
        private String mobile;
        /**
         * A path string. Callers decide how to resolve or load it.
         */
        private String filePath;
        private String photoId;

        public String getName() {
            return name;
        }

        public String getMobile() {
            return mobile;
        }

        public String getFilePath() {
            return filePath;
        }

        public String getPhotoId() {
            return photoId;
        }
    }
}
