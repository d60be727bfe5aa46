package com.dd2007.app.jzgj.okhttp3.entity.bean;

/**
 * 报修详情页的创建工单
 */
public class PosTransDataBean {
}
