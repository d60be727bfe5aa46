/*
 * Wraps a response whose data field lists DataBean entries, each holding five String fields and
 * three int fields. Every method only reads or writes a single field, with no conversion or
 * validation.
 */
package com.dd2007.app.jzgj.okhttp3.entity.response;

import com.dd2007.app.jzgj.base.JsonUtils;

import java.util.List;

public class GetModuleResponse extends JsonUtils {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static so entries can be built without an outer GetModuleResponse instance; an entry
     * constructed with nothing set has null strings and zero integers.
     */
    public static class DataBean {
        private String pictureUrl;
        private String moduleName;
        private String searchUrl;
        /**
         * type, stateMobile and sort are plain ints with no range check here, so an unset value
         * reads as 0 and cannot be told apart from a real 0.
         */
        private int type;
        private String moduleUrl;
        private int stateMobile;
        private int sort;
        private String searchTitle;

        public String getPictureUrl() {
            return pictureUrl;
        }

        public void setPictureUrl(String pictureUrl) {
            this.pictureUrl = pictureUrl;
        }

        public String getModuleName() {
            return moduleName;
        }

        public void setModuleName(String moduleName) {
            this.moduleName = moduleName;
        }

        public String getSearchUrl() {
            return searchUrl;
        }

        public void setSearchUrl(String searchUrl) {
            this.searchUrl = searchUrl;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getModuleUrl() {
            return moduleUrl;
        }

        public void setModuleUrl(String moduleUrl) {
            this.moduleUrl = moduleUrl;
        }

        public int getStateMobile() {
            return stateMobile;
        }

        public void setStateMobile(int stateMobile) {
            this.stateMobile = stateMobile;
        }

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public String getSearchTitle() {
            return searchTitle;
        }

        public void setSearchTitle(String searchTitle) {
            this.searchTitle = searchTitle;
        }
    }
}
