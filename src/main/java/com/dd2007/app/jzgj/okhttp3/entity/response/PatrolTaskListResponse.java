/*
 * Wraps a reply whose data is the list of PatrolTaskBean tasks, or null when the reply has none.
 */
package com.dd2007.app.jzgj.okhttp3.entity.response;

import com.dd2007.app.jzgj.base.JsonUtils;
import com.dd2007.app.jzgj.okhttp3.entity.dao.PatrolTaskBean;

import java.util.List;

/**
 * The user's patrol tasks.
 */
public class PatrolTaskListResponse extends JsonUtils {

    private List<PatrolTaskBean> data;

    public List<PatrolTaskBean> getData() {
        return data;
    }
}
