/*
 * Wraps the response for unfinished meter-reading periods: state and msg come from JsonUtils, and
 * data holds the according list of MeteQueryDataNoFinishBean rows.
 */
package com.dd2007.app.jzgj.okhttp3.entity.bean;

import com.dd2007.app.jzgj.base.JsonUtils;
import com.dd2007.app.jzgj.okhttp3.entity.dao.MeteQueryDataNoFinishBean;

import java.util.List;

/**
 * Unfinished meter-reading periods, under data.according.
 */
public class MeteQueryInterfaceNoFinishBean extends JsonUtils {

    /**
     * This is null when the response has no data object, so it has to be checked before
     * getData().getAccording() is called.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<MeteQueryDataNoFinishBean> according;

        public List<MeteQueryDataNoFinishBean> getAccording() {
            return according;
        }

        public void setAccording(List<MeteQueryDataNoFinishBean> according) {
            this.according = according;
        }
    }
}
