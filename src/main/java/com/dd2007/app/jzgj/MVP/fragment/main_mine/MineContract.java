/*
 * Declares the two halves of the account screen's contract. The model sends logout, version-check
 * and URL requests, and each reports to a presenter's ResponseCallback. The view receives the
 * outcome as an update prompt, a URL, a message or a logout signal.
 */
package com.dd2007.app.jzgj.MVP.fragment.main_mine;

import com.dd2007.app.jzgj.base.BasePresenter;
import com.dd2007.app.jzgj.base.BaseView;
import com.dd2007.app.jzgj.okhttp3.entity.response.CheckVersionBean;

public class MineContract {

    public interface MineView extends BaseView {

        /**
         * 显示版本更新
         *
         * @param CheckVersionBean
         */
        void showVersionUpdate(CheckVersionBean CheckVersionBean);

        /**
         * 显示url
         *
         * @param url
         */
        void showUrl(String url);

        /**
         * 退出登录
         */
        void onLogout();
    }

    /**
     * Every method takes a callback typed to the MineView presenter, so a model implementation
     * only forwards raw replies and leaves parsing to the presenter.
     */
    public interface MineModel {

        /**
         * 退出登录
         */
        void logout(BasePresenter<MineContract.MineView>.ResponseCallback responseCallback);

        /**
         * 版本更新
         */
        void checkVersion(BasePresenter<MineContract.MineView>.ResponseCallback responseCallback);

        /**
         * 获取 基础 url
         */
        void fetchBaseUrl(BasePresenter<MineContract.MineView>.ResponseCallback responseCallback);

        /**
         * 获取web url
         */
        void fetchWebUrl(BasePresenter<MineContract.MineView>.ResponseCallback responseCallback);
    }
}
