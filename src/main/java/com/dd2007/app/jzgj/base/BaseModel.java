/*
 * Builds the shared OkHttp GET and POST request builders for a model. Each builder is tagged with
 * the model's class name and given the user id, token and app version as parameters, and POST
 * builders also get the user name.
 */
package com.dd2007.app.jzgj.base;

import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;

public class BaseModel {

    /*okhttp 添加的类名标识*/
    private String className;


    /**
     * className becomes the request tag, so requests can later be cancelled by that tag.
     */
    public BaseModel(String className) {
        this.className = className;
    }

    /*添加用户信息*/
    public PostFormBuilder initBaseOkHttpPOST() {
        PostFormBuilder okHttpInstance = BaseApplication.getInstance().getOkHttpInstance();
        // With a null or empty className, the builder is returned with no tag and no user
        // parameters.
        if (!TextUtils.isEmpty(className)) {
            okHttpInstance.tag(className);/*添加用户，相关,这里需要在在两个地方加入这个 所以抽取出来，用于标识，同一控件，取消网络请求*/
            // Concatenating with "" turns a null id or token into the text "null".
            okHttpInstance.addParams("userId", "" + BaseApplication.getUserId());
            okHttpInstance.addParams("token", "" + BaseApplication.getToken());
            okHttpInstance.addParams("version_app", AppUtils.getAppVersionName() + "");
            if (BaseApplication.getUserBean() != null) {
                okHttpInstance.addParams("userName", "" + BaseApplication.getUserBean().getUserName());//参数
            }
        }
        return okHttpInstance;
    }

    /*添加用户信息*/
    public GetBuilder initBaseOkHttpGET() {
        GetBuilder okHttpGET = BaseApplication.getInstance().getOkHttpGet();
        if (!TextUtils.isEmpty(className)) {
            okHttpGET.tag(className);/*添加用户，相关,这里需要在在两个地方加入这个 所以抽取出来，用于标识，同一控件，取消网络请求*/
            okHttpGET.addParams("userId", "" + BaseApplication.getUserId());
            okHttpGET.addParams("token", "" + BaseApplication.getToken());
            okHttpGET.addParams("version_app", AppUtils.getAppVersionName() + "");
        }
        return okHttpGET;
    }


}
