/*
 * Splash screen that decides, after a short delay, whether to log in again automatically or send
 * the user to the login screen. If a token, a saved account and a saved password all exist, the
 * presenter repeats the login and calls back startMain or startLogin; otherwise startLogin runs
 * directly. startLogin clears the push alias and the preferences while keeping the saved
 * credentials. Each path finishes this activity.
 */
package com.dd2007.app.jzgj.MVP.activity.welcome;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.DeviceUtils;
import com.dd2007.app.jzgj.MVP.activity.login.LoginActivity;
import com.dd2007.app.jzgj.MVP.activity.main.MainActivity;
import com.dd2007.app.jzgj.base.BaseActivity;
import com.dd2007.app.jzgj.base.BaseApplication;
import com.dd2007.app.jzgj.base.BasePresenter;
import com.dd2007.app.jzgj.tools.PrefsHelper;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.zhihuiyiju.appjzgj.R;

import java.util.Random;

public class WelcomeActivity extends BaseActivity implements WelcomeContract.WelcomeView{
    Handler mHandler = new Handler();

    @Override
    protected BasePresenter createPresenter() {
        return buildPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.activity_welcome);
        // Swipe-back is turned off, so the splash cannot be dismissed by gesture.
        mSwipeBackLayout.setEnableGesture(false);
    }

    protected WelcomePresenter buildPresenter() {
        return new WelcomePresenter(ClassName);
    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        mHandler = null;
    }

    @Override
    protected void initViews() {
        hideTopBar(true);
        BaseApplication.getWyUrl();
        // The check runs 1800 ms later, on the thread this Handler was created on.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // All three values must be non-empty; if any one is empty, the user gets a manual
                // login.
                if (!TextUtils.isEmpty(BaseApplication.getToken())
                        && !TextUtils.isEmpty(PrefsHelper.getUserAccount())
                        && !TextUtils.isEmpty(PrefsHelper.getUserPassword())) {
                    ((WelcomePresenter) mPresenter).login(PrefsHelper.getUserAccount(), PrefsHelper.getUserPassword());
                } else startLogin();
            }
        }, 1800);
    }

    @Override
    public void startLogin() {
        clearPushAlias();
        // Account and password are read before clearPreferences and written back after it, so the
        // credentials survive the reset while the rest is cleared.
        String account = PrefsHelper.getUserAccount();
        String password = PrefsHelper.getUserPassword();
        PrefsHelper.clearPreferences();
        PrefsHelper.setUserAccount(account);
        PrefsHelper.setUserPassword(password);
        startActivity(LoginActivity.class);
        // First launch is marked false only when an account was saved, meaning the user has logged
        // in before.
        if (!TextUtils.isEmpty(account)){
            PrefsHelper.setFirstLaunch(false);
        }
        finish();
    }

    @Override
    public void startMain() {
        startActivity(MainActivity.class);
        finish();
        PrefsHelper.setFirstLaunch(false);
    }

    private void clearPushAlias(){
        // 判读手机厂商
        String manufacturer =  DeviceUtils.getManufacturer();
        String alias = PrefsHelper.getUserAlias();
        // 小米手机
        if(manufacturer.equals("Xiaomi")){
            MiPushClient.unsetAlias(BaseApplication.getContext(), alias, null);
            // 华为手机
        }else if(manufacturer.equals("HUAWEI")){
            // The Huawei token deletion completes asynchronously, and its result code is only
            // logged.
            com.huawei.android.hms.agent.HMSAgent.Push.deleteToken(alias, new com.huawei.android.hms.agent.push.handler.DeleteTokenHandler() {
                @Override
                public void onResult(int rstCode) {
                    Log.e("eeeeeee","删除华为推送Token:    "+rstCode);
                }
            });
            // jpush方式
        }else{
            // A random number from 0 to 99 is passed as the JPush operation sequence.
            JPushInterface.deleteAlias(this,new Random().nextInt(100));
        }
    }
}
