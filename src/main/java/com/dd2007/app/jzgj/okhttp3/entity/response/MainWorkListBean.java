/*
 * Wraps a reply whose data is a list of WorkBean entries, each a figure's name and value.
 */
package com.dd2007.app.jzgj.okhttp3.entity.response;

import com.dd2007.app.jzgj.base.JsonUtils;
import com.dd2007.app.jzgj.okhttp3.entity.bean.WorkBean;

import java.util.List;

/**
 * Work summary figures.
 */
public class MainWorkListBean extends JsonUtils {

    private List<WorkBean> data;

    public List<WorkBean> getData() {
        return data;
    }
}
