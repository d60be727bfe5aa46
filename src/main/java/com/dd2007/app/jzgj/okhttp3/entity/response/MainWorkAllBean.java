/*
 * Holds data as a list of WorkBean lists, each outer entry a group of its own; both levels may be
 * null.
 */
package com.dd2007.app.jzgj.okhttp3.entity.response;

import com.dd2007.app.jzgj.base.JsonUtils;
import com.dd2007.app.jzgj.okhttp3.entity.bean.WorkBean;

import java.util.List;

public class MainWorkAllBean extends JsonUtils {

    private List<List<WorkBean>> data;

    public List<List<WorkBean>> getData() {
        return data;
    }

    public void setData(List<List<WorkBean>> data) {
        this.data = data;
    }


}
