package com.dd2007.app.jzgj.okhttp3.entity.bean;

import com.dd2007.app.jzgj.base.JsonUtils;

/**
 * A reply that carries only state and msg.
 */
public class ResponsesBean extends JsonUtils {
}
