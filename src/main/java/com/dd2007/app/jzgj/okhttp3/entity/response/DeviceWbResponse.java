/*
 * Wraps a list of DeviceWbBean entries in data; it stays null until set, so check before
 * iterating.
 */
package com.dd2007.app.jzgj.okhttp3.entity.response;

import com.dd2007.app.jzgj.base.JsonUtils;
import com.dd2007.app.jzgj.okhttp3.entity.dao.DeviceWbBean;

import java.util.List;

public class DeviceWbResponse extends JsonUtils {

    private List<DeviceWbBean> data;

    public List<DeviceWbBean> getData() {
        return data;
    }

    public void setData(List<DeviceWbBean> data) {
        this.data = data;
    }
}
