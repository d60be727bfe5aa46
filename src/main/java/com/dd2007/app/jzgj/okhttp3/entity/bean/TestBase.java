package com.dd2007.app.jzgj.okhttp3.entity.bean;

/**
 * 巡检
 */
public class TestBase {
}
