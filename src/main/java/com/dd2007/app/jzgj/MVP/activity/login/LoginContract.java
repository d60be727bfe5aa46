package com.dd2007.app.jzgj.MVP.activity.login;

import com.dd2007.app.jzgj.base.BaseView;

/**
 * 登录界面
 */
public class LoginContract {
    public interface LoginView extends BaseView {

        /**
         * Called only after the token and login data have been stored.
         */
        void startMain();

        void login();

        /** pfid is the JSON of the company lookup (QueryPropertyUserBean). */
        void showQueryPropertyUser(String pfid);
    }
}
