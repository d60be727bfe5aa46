/*
 * Performs the automatic login as a request on the application's shared HTTP builder. It sends the
 * credentials plus device and app details, and the response goes to the presenter callback.
 */
package com.dd2007.app.jzgj.MVP.activity.welcome;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.dd2007.app.jzgj.base.BaseApplication;
import com.dd2007.app.jzgj.base.BaseModel;
import com.dd2007.app.jzgj.base.BasePresenter;
import com.dd2007.app.jzgj.okhttp3.ApiUrls;

public class WelcomeModelImpl extends BaseModel implements WelcomeContract.WelcomeModel {

  public WelcomeModelImpl(String className) {
    super(className);
  }

  @Override public void login(final String account, final String password,
                              final BasePresenter<WelcomeContract.WelcomeView>.ResponseCallback callback) {
    // Unlike the company lookup, this request uses BaseApplication's client and takes its URL from
    // ApiUrls.
    BaseApplication.getInstance()
        .getOkHttpInstance()
        .url(ApiUrls.getLoginUrl())
        .addParams("account", account)
        .addParams("password", password)
        .addParams("systemType","Android")
        .addParams("systemVersion", ""+ DeviceUtils.getSDKVersionName())
        .addParams("vendor", ""+DeviceUtils.getManufacturer())
        .addParams("model", ""+ DeviceUtils.getModel())
        .addParams("version", ""+ AppUtils.getAppVersionName())
        .build()
        .execute(callback);
  }
}
