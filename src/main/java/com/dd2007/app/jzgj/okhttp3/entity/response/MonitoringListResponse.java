/*
 * Wraps a reply whose data is the list of MonitoringBean cameras, or null when the reply has none.
 */
package com.dd2007.app.jzgj.okhttp3.entity.response;

import com.dd2007.app.jzgj.base.JsonUtils;
import com.dd2007.app.jzgj.okhttp3.entity.bean.MonitoringBean;

import java.util.List;

/**
 * The cameras the user may watch.
 */
public class MonitoringListResponse extends JsonUtils {

    private List<MonitoringBean> data;

    public List<MonitoringBean> getData() {
        return data;
    }
}
