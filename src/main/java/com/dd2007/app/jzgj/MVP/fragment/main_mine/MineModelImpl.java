/*
 * Sends the four account-screen requests as POSTs started from initBaseOkHttpPOST, each to its own
 * ApiUrls endpoint. The raw reply goes to the caller's callback unparsed. The version check posts
 * the installed version code, and both URL fetches post the base path returned by
 * BaseApplication.getWyUrl(). Every call is asynchronous through execute, so results arrive only
 * in the callback.
 */
package com.dd2007.app.jzgj.MVP.fragment.main_mine;

import com.blankj.utilcode.util.AppUtils;
import com.dd2007.app.jzgj.base.BaseApplication;
import com.dd2007.app.jzgj.base.BaseModel;
import com.dd2007.app.jzgj.base.BasePresenter;
import com.dd2007.app.jzgj.okhttp3.ApiUrls;

public class MineModelImpl extends BaseModel implements MineContract.MineModel {

    public MineModelImpl(String tag) {
        super(tag);
    }

    /**
     * 退出登录
     */
    @Override
    public void logout(BasePresenter<MineContract.MineView>.ResponseCallback responseCallback) {

        initBaseOkHttpPOST()
                .url(ApiUrls.logoutUrl())
                .build()
                .execute(responseCallback);
    }

    /**
     * 版本更新
     *
     * @param responseCallback
     */
    @Override
    public void checkVersion(BasePresenter<MineContract.MineView>.ResponseCallback responseCallback) {

        // The version code is posted as a decimal string, for example 42 becomes "42" through the
        // "" + versionCode concatenation. Deciding whether a newer build exists is left to the
        // server.
        int versionCode = AppUtils.getAppVersionCode();

        initBaseOkHttpPOST()
                .url(ApiUrls.checkVersionUrl())
                .addParams("currVersion", "" + versionCode)
                .build()
                .execute(responseCallback);
    }

    /**
     * 获取基础 url
     *
     * @param responseCallback
     */
    @Override
    public void fetchBaseUrl(BasePresenter<MineContract.MineView>.ResponseCallback responseCallback) {

        // fetchBaseUrl and fetchWebUrl post the same basePath parameter; they differ only in the
        // endpoint they call.
        String salaryUrl = BaseApplication.getWyUrl();

        initBaseOkHttpPOST()
                .url(ApiUrls.checkUserPersonInfoUrl())
                .addParams("basePath", salaryUrl)
                .build()
                .execute(responseCallback);

    }

    @Override
    public void fetchWebUrl(BasePresenter<MineContract.MineView>.ResponseCallback responseCallback) {

        String salaryUrl = BaseApplication.getWyUrl();

        initBaseOkHttpPOST()
                .url(ApiUrls.checkUserSalaryExistUrl())
                .addParams("basePath", salaryUrl)
                .build()
                .execute(responseCallback);
    }
}
