/*
 * Wraps the home page's report list. Each DataBean holds a report's id, module, name and its type.
 * DataBean implements Serializable and holds only strings, so a single report can be written with
 * Java serialization. setType is its only setter.
 */
package com.dd2007.app.jzgj.okhttp3.entity.response;

import com.dd2007.app.jzgj.base.JsonUtils;

import java.io.Serializable;
import java.util.List;

/**
 * The reports shown on the home page.
 */
public class MainReportDataBean extends JsonUtils {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * A report; type is the period currently chosen for it.
     */
    public static class DataBean implements Serializable {
        private String id;
        private String moduleId;
        private String name;
        private String type;

        public String getId() {
            return id;
        }

        public String getModuleId() {
            return moduleId;
        }

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }

        /**
         * The only way to change a report's type after parsing. The value is not checked against a
         * known set.
         */
        public void setType(String type) {
            this.type = type;
        }
    }
}
