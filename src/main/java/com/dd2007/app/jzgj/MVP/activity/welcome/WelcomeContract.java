/*
 * Declares the splash screen's contract: the view can be sent to the main screen, and the model
 * performs a login whose result goes to a presenter callback.
 */
package com.dd2007.app.jzgj.MVP.activity.welcome;

import com.dd2007.app.jzgj.base.BasePresenter;
import com.dd2007.app.jzgj.base.BaseView;

/**
 * 欢迎界面，启动界面
 *
 */
public class WelcomeContract {
  public interface WelcomeView extends BaseView {

    void startMain();
  }

    public interface WelcomeModel {

        void login(String account, String password, BasePresenter<WelcomeView>.ResponseCallback callback);
    }
}
