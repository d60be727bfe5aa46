/*
 * Wraps a reply whose data is one PatrolTaskBean, or null when the reply carries none.
 */
package com.dd2007.app.jzgj.okhttp3.entity.response;

import com.dd2007.app.jzgj.base.JsonUtils;
import com.dd2007.app.jzgj.okhttp3.entity.dao.PatrolTaskBean;

/**
 * One patrol task.
 */
public class PatrolTaskBeanResponse extends JsonUtils {

    private PatrolTaskBean data;

    public PatrolTaskBean getData() {
        return data;
    }
}
