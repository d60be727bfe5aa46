package com.dd2007.app.jzgj.MVP.activity.main;

import com.blankj.utilcode.util.AppUtils;
import com.dd2007.app.jzgj.base.BaseApplication;
import com.dd2007.app.jzgj.base.BaseModel;
import com.dd2007.app.jzgj.base.BasePresenter;
import com.dd2007.app.jzgj.okhttp3.ApiUrls;
import com.dd2007.app.jzgj.tools.PrefsHelper;

public class MainModelImpl extends BaseModel implements MainContract.ModelApi {

    public MainModelImpl(String tag) {
        super(tag);
    }

    @Override
    public void checkVersion(BasePresenter<MainContract.MainView>.ResponseCallback callback) {
        int versionCode = AppUtils.getAppVersionCode();
        initBaseOkHttpPOST().url(ApiUrls.checkVersionUrl())
                .addParams("currVersion", versionCode + "")
                .build().execute(callback);
    }

    @Override
    public void getUnreadCount(BasePresenter<MainContract.MainView>.ResponseCallback callback) {
        initBaseOkHttpPOST().url(ApiUrls.getApprovalNumUrl()).build().execute(callback);
    }

    @Override
    public void getWorkNumList(BasePresenter<MainContract.MainView>.ResponseCallback callback) {
        initBaseOkHttpPOST().url(ApiUrls.getWorkNumUrl()).build().execute(callback);
    }

    @Override
    public void uploadHuaweiToken(String token, BasePresenter<MainContract.MainView>.ResponseCallback callback) {
        PrefsHelper.setUserAlias(token);
        initBaseOkHttpPOST().url(BaseApplication.getWyUrl() + "1_0/mobile/gethWtoken.do")
                .addParams("HuaWeiToken", token)
                .addParams("token", BaseApplication.getToken() + "")
                .addParams("userId", BaseApplication.getUserId())
                .build().execute(callback);
    }
}
