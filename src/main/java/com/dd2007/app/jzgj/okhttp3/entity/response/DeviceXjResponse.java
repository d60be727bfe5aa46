/*
 * Wraps a list of DeviceXjBean entries in data, the list form of DeviceXjInfoResponse; data is
 * null until set.
 */
package com.dd2007.app.jzgj.okhttp3.entity.response;

import com.dd2007.app.jzgj.base.JsonUtils;
import com.dd2007.app.jzgj.okhttp3.entity.dao.DeviceXjBean;

import java.util.List;

/**
 * 返回实体类
 *
 */

public class DeviceXjResponse extends JsonUtils {

    private List<DeviceXjBean> data;

    public List<DeviceXjBean> getData() {
        return data;
    }

    public void setData(List<DeviceXjBean> data) {
        this.data = data;
    }
}
