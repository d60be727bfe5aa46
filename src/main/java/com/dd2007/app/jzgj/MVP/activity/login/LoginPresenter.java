/*
 * Runs the two network steps of the login screen and hands the results to LoginView.
 * queryPropertyUser sends the account to the company lookup and, when the reply's state is true,
 * passes the raw JSON on to the view. login sends the account and password; on success it stores
 * the token, user bean, credentials, contract number and profile, then tells the view to start the
 * main screen. Both callbacks do nothing once the view is detached, and otherwise show a parse
 * error or the server's message.
 */
package com.dd2007.app.jzgj.MVP.activity.login;

import com.dd2007.app.jzgj.MVP.activity.selectWY.SelectWYContract;
import com.dd2007.app.jzgj.MVP.activity.selectWY.SelectWYModelImpl;
import com.dd2007.app.jzgj.MVP.activity.welcome.WelcomeContract;
import com.dd2007.app.jzgj.MVP.activity.welcome.WelcomeModelImpl;
import com.dd2007.app.jzgj.base.BaseApplication;
import com.dd2007.app.jzgj.base.BasePresenter;
import com.dd2007.app.jzgj.base.JsonUtils;
import com.dd2007.app.jzgj.okhttp3.entity.response.LoginDataBean;
import com.dd2007.app.jzgj.tools.PrefsHelper;

/**
 * The company lookup goes through the company-choice model and the login through the welcome
 * model, which post exactly these requests.
 */
public class LoginPresenter extends BasePresenter<LoginContract.LoginView> {

    private SelectWYContract.SelectWYModel lookupModel;
    private WelcomeContract.WelcomeModel loginModel;

    public LoginPresenter(String className) {
        lookupModel = new SelectWYModelImpl(className);
        loginModel = new WelcomeModelImpl(className);
    }

    public void queryPropertyUser(String account) {
        // The cast selects BasePresenter's callback type for the model call. super.onSuccess runs
        // first so the base callback does its own handling before this code.
        lookupModel.queryPropertyUser(account, (BasePresenter.ResponseCallback) new ResponseCallback() {
            @Override
            public void onSuccess(String response, int id) {
                super.onSuccess(response, id);
                // The view can be gone if the screen closed while the request was still out.
                if (getView() == null) return;
                // Parsed only as the common envelope to read state and msg; the view receives the
                // full JSON and parses it itself.
                JsonUtils bean = JsonUtils.parseToT(response, JsonUtils.class);
                if (bean != null && bean.isState()) {
                    getView().showQueryPropertyUser(response);
                } else {
                    // A null bean means the reply could not be parsed; otherwise the state was
                    // false and the server's message is shown.
                    getView().showMsg(bean == null ? "数据解析异常" : bean.getMsg());
                }
            }
        });
    }

    public void login(final String account, final String password) {
        loginModel.login(account, password, (BasePresenter.ResponseCallback) new ResponseCallback() {
            @Override
            public void onSuccess(String response, int id) {
                super.onSuccess(response, id);
                if (getView() == null) return;
                LoginDataBean loginDataBean = JsonUtils.parseToT(response, LoginDataBean.class);
                if (loginDataBean == null) {
                    // A parse failure goes through showErrorMsg, while a refusal from the server
                    // goes through showMsg with its message.
                    getView().showErrorMsg("数据解析异常");
                } else if (loginDataBean.isState()) {
                    LoginDataBean.DataBean dataBean = loginDataBean.getData();
                    // The in-memory session token and user are set first; then the account,
                    // password and profile are written through PrefsHelper.
                    BaseApplication.setToken(dataBean.getToken());
                    BaseApplication.setUserBean(dataBean);
                    PrefsHelper.setUserAccount(account);
                    PrefsHelper.setUserPassword(password);
                    PrefsHelper.setWyContractNo(dataBean.getContractNO());
                    PrefsHelper.saveLoginInfo(dataBean.getHeadImg(), dataBean.getSex(), dataBean.getUserName(), dataBean.getUserId(),
                            dataBean.getMobile(), dataBean.getNickname(), dataBean.getDepartment(), dataBean.getDuty(), dataBean.getCode(),
                            dataBean.getToken(), dataBean.getAndroid(), dataBean.getModules(), dataBean.getHids(),
                            dataBean.getWyCompanyId(), dataBean.getWyCompanyName());
                    // The main screen is started only after everything has been stored.
                    getView().startMain();
                } else {
                    getView().showMsg(loginDataBean.getMsg());
                }
            }
        });
    }
}
