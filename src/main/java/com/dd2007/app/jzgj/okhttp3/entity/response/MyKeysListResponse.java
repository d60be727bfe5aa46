package com.dd2007.app.jzgj.okhttp3.entity.response;

import com.dd2007.app.jzgj.okhttp3.entity.bean.MyKeysListBean;

import java.util.List;

/**
 * The user's houses with their door devices.
 */
public class MyKeysListResponse {

    /**
     * Unlike most replies here it does not extend JsonUtils, so it carries only data.
     */
    private List<MyKeysListBean> data;

    public List<MyKeysListBean> getData() {
        return data;
    }
}
