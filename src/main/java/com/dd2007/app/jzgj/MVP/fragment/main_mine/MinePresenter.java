/*
 * Drives the account screen. Each public method asks the model for one request and passes an
 * anonymous ResponseCallback. Its onResponse casts the reply to String and forwards it to
 * onSuccess, which calls the base handler first and returns silently if the view has detached. It
 * then parses the JSON with JsonUtils.parseToT and turns the result into one view call. Replies
 * that cannot be parsed are dropped, reported or treated as a negative answer, depending on the
 * request.
 */
package com.dd2007.app.jzgj.MVP.fragment.main_mine;

import com.dd2007.app.jzgj.base.BasePresenter;
import com.dd2007.app.jzgj.base.JsonUtils;
import com.dd2007.app.jzgj.okhttp3.entity.response.CheckVersionBean;
import com.dd2007.app.jzgj.okhttp3.entity.response.DataStringBean;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import okhttp3.Call;

public class MinePresenter extends BasePresenter<MineContract.MineView> {

    /**
     * The presenter builds this model in its constructor and is its only user.
     */
    private MineContract.MineModel model;

    public MinePresenter(String tag, boolean isShowLoading) {
        // The loading flag goes to BasePresenter; model requests are tagged separately with the
        // given tag.
        super(isShowLoading);
        this.model = new MineModelImpl(tag);
    }

    /**
     * 退出登录
     */
    public void logout() {

        // The view's onLogout runs after any parsed success and after non-network errors. It is
        // skipped only when the view is gone, when the reply does not parse, or when the failure
        // is a timeout, a refused connection or an unknown host.
        model.logout(new ResponseCallback() {
            @Override
            public void onResponse(Object response, int id) {
                // The cast assumes the reply is a String; any other type throws ClassCastException
                // here.
                onSuccess((String) response, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                if(getView() == null)
                    return;

                // Network failures only show a hint; other errors still log out
                if (e instanceof SocketTimeoutException
                        || e instanceof ConnectException
                        || e instanceof UnknownHostException) {
                    // This branch shows the hint only and does not call onLogout, so the user
                    // stays signed in on screen.
                    getView().showMsg("当前网络异常，退出登录缓存数据将被清除");
                }else {
                    getView().onLogout();
                }
            }

            @Override
            public void onSuccess(String response, int id) {
                super.onSuccess(response, id);
                if(getView() == null)
                    return;

                // JsonUtils is used here only to read the message; a null result means the body
                // could not be parsed.
                JsonUtils baseResponse = JsonUtils.parseToT(response, JsonUtils.class);

                if(baseResponse == null){
                    getView().showErrorMsg("数据状态异常，请重新登录");
                    return;
                }

                // The server's message is shown and logout proceeds whatever the reply reports as
                // its state.
                getView().showMsg(baseResponse.getMsg());
                getView().onLogout();
            }
        });
    }

    /**
     * 版本更新
     */
    public void checkVersion() {

        model.checkVersion(new ResponseCallback() {
            @Override
            public void onResponse(Object response, int id) {
                onSuccess((String) response, id);
            }

            @Override
            public void onSuccess(String response, int id) {
                super.onSuccess(response, id);
                if(getView() == null)
                    return;

                // A null bean and a false state both fall through to the "already latest" message.
                // For example, an unparsable body still tells the user no update is needed.
                CheckVersionBean jsonBean = JsonUtils.parseToT(response, CheckVersionBean.class);
                if (jsonBean != null && jsonBean.isState()) {
                    //显示版本更新
                    getView().showVersionUpdate(jsonBean);
                    return;
                }

                getView().showMsg("您已是最新版本，无需更新");
            }
        });
    }

    /**
     * 获取基础 url
     */
    public void fetchBaseUrl() {

        model.fetchBaseUrl(new ResponseCallback() {
            @Override
            public void onResponse(Object response, int id) {
                onSuccess((String) response, id);
            }

            @Override
            public void onSuccess(String response, int id) {
                super.onSuccess(response, id);
                if(getView() == null)
                    return;

                DataStringBean jsonBean = JsonUtils.parseToT(response, DataStringBean.class);
                // An unparsable reply is ignored without any message to the user.
                if (jsonBean == null) {
                    return;
                }

                // On a true state the data string is passed straight to showUrl as the address;
                // otherwise the server's message is shown.
                if (jsonBean.isState()) {
                    getView().showUrl(jsonBean.getData());
                    return;
                }

                getView().showMsg(jsonBean.getMsg());
            }
        });

    }

    /**
     * 获取 web url
     */
    public void fetchWebUrl() {

        // Handled exactly like fetchBaseUrl, and both feed the same showUrl, so the view cannot
        // tell which request a URL came from.
        model.fetchWebUrl(new ResponseCallback() {
            @Override
            public void onResponse(Object response, int id) {
                onSuccess((String) response, id);
            }

            @Override
            public void onSuccess(String response, int id) {
                super.onSuccess(response, id);
                if(getView() == null)
                    return;

                DataStringBean jsonBean = JsonUtils.parseToT(response, DataStringBean.class);
                if (jsonBean == null) {
                    return;
                }

                if (jsonBean.isState()) {
                    getView().showUrl(jsonBean.getData());
                    return;
                }

                getView().showMsg(jsonBean.getMsg());
            }
        });
    }
}
