/*
 * Interprets the automatic login result and picks where the splash screen goes next. On success it
 * stores the token and user bean in the application and the profile fields in preferences, then
 * calls startMain. On a rejected login it shows the server message and calls startLogin. A
 * connection failure or an unresolvable host still opens the main screen, while any other error
 * returns to login.
 */
package com.dd2007.app.jzgj.MVP.activity.welcome;

import com.dd2007.app.jzgj.base.BaseApplication;
import com.dd2007.app.jzgj.base.BasePresenter;
import com.dd2007.app.jzgj.base.JsonUtils;
import com.dd2007.app.jzgj.okhttp3.entity.response.LoginDataBean;
import com.dd2007.app.jzgj.tools.PrefsHelper;

import java.net.ConnectException;
import java.net.UnknownHostException;

import okhttp3.Call;

public class WelcomePresenter extends BasePresenter<WelcomeContract.WelcomeView> {

    private WelcomeContract.WelcomeModel model;

    public WelcomePresenter(String className) {
        // Passes false to the base presenter, unlike the company presenter, which uses the default
        // constructor.
        super(false);
        model = new WelcomeModelImpl(className);
    }

    public void login(String account, String password) {
        model.login(account, password, new ResponseCallback() {
            @Override
            public void handleResponse(String response, int id) {
                super.handleResponse(response, id);
                // The view may be gone if the splash was destroyed during the request; the result
                // is then dropped.
                if (getView() == null) return;
                getView().hideProgressBar();
                LoginDataBean loginDataBean = JsonUtils.parseToT(response, LoginDataBean.class);
                // A parse failure shows an error message but calls neither startMain nor
                // startLogin.
                if (loginDataBean == null) {
                    getView().showErrorMsg("数据解析异常");
                } else if (loginDataBean.isState()) {
                    LoginDataBean.DataBean dataBean = loginDataBean.getData();
                    // The token and user bean are set on the application before startMain is
                    // called.
                    BaseApplication.setToken(dataBean.getToken());
                    BaseApplication.setUserBean(dataBean);
                    PrefsHelper.setWyContractNo(dataBean.getContractNO());
                    PrefsHelper.saveLoginInfo(dataBean.getHeadImg(), dataBean.getSex(), dataBean.getUserName(), dataBean.getUserId(),
                            dataBean.getMobile(), dataBean.getNickname(), dataBean.getDepartment(), dataBean.getDuty(), dataBean.getCode(),
                            dataBean.getToken(), dataBean.getAndroid(), dataBean.getModules(), dataBean.getHids(),
                            dataBean.getWyCompanyId(), dataBean.getWyCompanyName());
                    getView().startMain();
                } else {
                    getView().showMsg(loginDataBean.getMsg());
                    getView().startLogin();
                }
            }

            @Override
            public void onResponse(Object response, int id) {
                // The raw body is cast to String before parsing.
                handleResponse((String) response, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                if (getView() == null) return;
                // For example, a refused connection gives ConnectException and a failed host
                // lookup gives UnknownHostException, and both lead to startMain. A socket timeout
                // is neither, so it leads to startLogin.
                if (e instanceof ConnectException || e instanceof UnknownHostException) {
                    getView().startMain();
                } else
                    getView().startLogin();
            }
        });
    }
}
