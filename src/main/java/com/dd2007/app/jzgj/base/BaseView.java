/*
 * Callbacks a presenter makes on its screen: show or hide a spinner or a separate long-request
 * dialog, show messages, start login, go back.
 */
package com.dd2007.app.jzgj.base;

/**
 * MVP View基类，具体业务承接类需继承这个View,
 * view层必须要拥有的方法是那些是写在这个接口中
 */

public interface BaseView {
    /*数据完成后隐藏*/
    void hideProgressBar();

    /*长时间请求*/
    void showOpenDoorProgressBar(int action );

    void hideOpenDoorProgressBar(boolean isSuccess);

    /*显示加载进度*/
    void showProgressBar();

    void showMsg(String msg);//显示成功信息

    void showErrorMsg(String errorMsg);

    void startLogin();

    void back();

}
