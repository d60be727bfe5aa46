/*
 * Keeps the logged-in session in static fields that code without a context can read. The token,
 * user id, user bean and property server URL are each cached after the first read, and that read
 * falls back to PrefsHelper while the value in memory is empty. onCreate publishes the instance
 * and the application context, so getInstance and getContext return null until it has run. The
 * class also hands out OkHttp request builders and starts the PutIn services by class through the
 * application context.
 */
package com.dd2007.app.jzgj.base;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;
import com.dd2007.app.jzgj.okhttp3.entity.response.LoginDataBean;
import com.dd2007.app.jzgj.service.deviceWbPutIn.DeviceWbPutInService;
import com.dd2007.app.jzgj.service.deviceXjPutIn.DeviceXjPutInService;
import com.dd2007.app.jzgj.service.meterReadingAmendPutIn.MeterReadingScanAmendPutInService;
import com.dd2007.app.jzgj.service.meterReadingFinishPutIn.MeterReadingTaskPutInService;
import com.dd2007.app.jzgj.service.patrolTaskPutIn.PatrolTaskPutInService;
import com.dd2007.app.jzgj.service.workorderTaskPutIn.WorkorderTaskPutInService;
import com.dd2007.app.jzgj.tools.PrefsHelper;
import com.tencent.tinker.entry.DefaultApplicationLike;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;

/**
 * The application logic that DDApplication hands over to through Tinker. Holds the session
 * (token, user, property server URL); each getter falls back to what PrefsHelper saved at login.
 */
public class BaseApplication extends DefaultApplicationLike {
    /**
     * Holds the Application object, not an activity, so keeping it in a static field does not keep
     * a screen alive.
     */
    @SuppressLint("StaticFieldLeak")
    public static Context context;
    public static LoginDataBean.DataBean userBean;
    public static String userId;
    private static String token;
    private static String wyUrl;
    private static BaseApplication instance;

    public BaseApplication(Application application, int tinkerFlags, boolean tinkerLoadVerifyFlag,
                           long applicationStartElapsedTime, long applicationStartMillisTime, Intent tinkerResultIntent) {
        super(application, tinkerFlags, tinkerLoadVerifyFlag, applicationStartElapsedTime, applicationStartMillisTime, tinkerResultIntent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        context = getApplication();
        Utils.init(getApplication());
    }

    public static BaseApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return context;
    }

    public static String getToken() {
        // An empty string counts as missing, so both null and "" trigger a PrefsHelper read, and a
        // saved value that is also empty is read again on every call.
        if (TextUtils.isEmpty(token)) token = PrefsHelper.getUserToken();
        return token;
    }

    public static void setToken(String token) {
        BaseApplication.token = token;
    }

    public static String getUserId() {
        if (TextUtils.isEmpty(userId)) userId = PrefsHelper.getUserId();
        return userId;
    }

    public static void setUserId(String userId) {
        BaseApplication.userId = userId;
    }

    public static LoginDataBean.DataBean getUserBean() {
        // Only null triggers the reload here, so a bean that was set stays cached even if its
        // fields are empty.
        if (userBean == null) userBean = PrefsHelper.getUserInfo();
        return userBean;
    }

    public static void setUserBean(LoginDataBean.DataBean userBean) {
        BaseApplication.userBean = userBean;
    }

    /** The property server's base URL, ending with "/". */
    public static String getWyUrl() {
        if (TextUtils.isEmpty(wyUrl)) wyUrl = PrefsHelper.getWyUrl();
        return wyUrl;
    }

    public static void setWyUrl(String wyUrl) {
        BaseApplication.wyUrl = wyUrl;
    }

    /** The app version the server gives at login (numeric text), empty without a user. */
    public static String getAndroid() {
        LoginDataBean.DataBean bean = getUserBean();
        // If no user is saved, or the user has no android value, this returns "", so callers
        // always get a string and never null.
        return bean == null || bean.getAndroid() == null ? "" : bean.getAndroid();
    }

    /** Clears the session held in memory (logout). */
    public static void deleteData() {
        // The getters refill from PrefsHelper whenever a field is empty, so these values return on
        // the next read unless PrefsHelper's saved copies are also cleared.
        token = null;
        userId = null;
        userBean = null;
        wyUrl = null;
    }

    public PostFormBuilder getOkHttpInstance() {
        // Each call starts a new POST builder, so no parameters are shared between requests.
        return OkHttpUtils.post();
    }

    public GetBuilder getOkHttpGet() {
        return OkHttpUtils.get();
    }

    private void startService(Class<?> service) {
        // This uses the application context, so a service can be started without an activity;
        // starting a service that is already running just delivers another start to it.
        getApplication().startService(new Intent(getApplication(), service));
    }

    public void startDeviceWbPutInService() {
        startService(DeviceWbPutInService.class);
    }

    public void startDeviceXjPutInService() {
        startService(DeviceXjPutInService.class);
    }

    public void startPatrolTaskPutInService() {
        startService(PatrolTaskPutInService.class);
    }

    public void startWorkOrderTaskPutInService() {
        startService(WorkorderTaskPutInService.class);
    }

    public void startMeterReadingTaskPutInService() {
        startService(MeterReadingTaskPutInService.class);
    }

    public void startMeterReadingScanAmendPutInService() {
        startService(MeterReadingScanAmendPutInService.class);
    }
}
