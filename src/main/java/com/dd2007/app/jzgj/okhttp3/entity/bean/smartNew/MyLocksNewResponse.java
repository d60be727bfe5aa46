/*
 * Holds a response whose data member is a list of MyKeysListBean entries, on top of what the
 * JsonUtils base class supplies.
 */
package com.dd2007.app.jzgj.okhttp3.entity.bean.smartNew;

import com.dd2007.app.jzgj.base.JsonUtils;
import com.dd2007.app.jzgj.okhttp3.entity.bean.MyKeysListBean;

import java.util.List;

public class MyLocksNewResponse extends JsonUtils {

    /**
     * Null until setData is called; the getter returns the same list instance that was set.
     */
    private List<MyKeysListBean> data;

    public List<MyKeysListBean> getData() {
        return data;
    }

    public void setData(List<MyKeysListBean> data) {
        this.data = data;
    }

}
