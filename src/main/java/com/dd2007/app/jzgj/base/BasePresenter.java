/*
 * Holds the attached view between attachView and detachView and supplies network callbacks that
 * report back to it. Before a request the callbacks may show the spinner. On error they map the
 * exception to a user message and ask for login on 401 or 419, and on success they hide the
 * spinner. Each callback checks the view for null first, so responses that arrive after detachView
 * are only logged.
 */
package com.dd2007.app.jzgj.base;

import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.dd2007.app.jzgj.tools.AppLog;
import com.dd2007.app.jzgj.tools.AppVersionUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import okhttp3.Call;
import okhttp3.Request;

public abstract class BasePresenter<V extends BaseView> {
    private V mView = null;
    /**
     * When false, onBefore skips the spinner. It stays true unless a constructor or setDialogShow
     * says otherwise.
     */
    private boolean ismShowDialog = true;
    private String fragName;
    private String simpleClassname;


    protected BasePresenter() {
        this.ismShowDialog = true;
    }

    protected BasePresenter(boolean ismShowDialog) {
        this.ismShowDialog = ismShowDialog;
    }

    protected BasePresenter(boolean ismShowDialog, String fragName) {
        this.ismShowDialog = ismShowDialog;
        this.fragName = fragName;
    }

    public String getClassName() {
        // fragName wins when it is set; otherwise this returns the class name stored by
        // attachView, which is null before the first attach.
        return TextUtils.isEmpty(fragName) ? simpleClassname : fragName;
    }
    public void attachView(V v) {
        simpleClassname = this.getClass().getSimpleName();
        mView = v;
    }

    public void setDialogShow(boolean ismShow) {
        ismShowDialog = ismShow;
    }

    public void detachView() {
        mView = null;
    }

    public V getView() {
        return mView;
    }

    /*# 加载失败弹出错误信息*/
    public String formatResponseString(Exception e) {
        // Branch order matters: SocketTimeoutException and UnknownHostException are both
        // IOExceptions, so they must be tested before the status-code branch.
        String msg = e.toString();
        // A message containing "Socket closed" returns null, and onError shows nothing for null.
        if (msg.contains("Socket closed")) {
            return null;//取消网络请求,直接返回null
        } else if (e instanceof SocketTimeoutException) {
            return "连接超时，请重试";
        } else if (e instanceof UnknownHostException) {//连接不上主机
            return "网络无连接";
        } else if (e instanceof IOException) {
            //根据错误码返回提示
            if (msg.contains("429")) {
                return "连接失败，请重新再试";
            } else if (msg.contains("404")) {
                return "服务异常,404";
            } else if (msg.contains("401")) {
                return "您的账号在别处登录，请重新登录";
            } else if (msg.contains("419")) {
                return "该人员已离职，请联系管理员";
            } else if (msg.contains("405")) {
                return "请联系管理员升级服务器";
            } else {
                return "服务异常";
            }
        } else {
            return e.toString();
        }
    }


    /* Contracts name the callback they take under these three names; each is a ResponseCallback. */
    public abstract class Callback extends StringCallback {
    }

    /**
     * Like the other callback classes, this is an inner class, so each instance reads the view and
     * dialog flag of the presenter that created it.
     */
    public abstract class RequestCallback extends Callback {
    }

    public abstract class ResultCallback extends RequestCallback {
    }

    /*封装网络请求的回调,根据返回的成功或者失败的答案的封装回调方式*/
    public abstract class ResponseCallback extends ResultCallback {
        @Override
        public void onBefore(Request request, int id) {
            super.onBefore(request, id);
            if (!AppVersionUtils.isNetworkConnected(BaseApplication.getContext()))
                return;
            if (mView != null && ismShowDialog) {
                mView.showProgressBar();
            }
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            if (mView != null) {
                AppLog.logResponse(simpleClassname, "onError-postUrl:  " + call.request().url().toString() + " errorCode: " + e.toString() + "    attchView != null ");
                mView.hideProgressBar();//完成后隐藏
                String string = formatResponseString(e);

                //服务器异常的话，则显示在view层，如果返回的null,直接返回时什么都不做就可以了。参数异常什么的。
                if (!TextUtils.isEmpty(string))
                    getView().showErrorMsg(string);//打印错误信息
                // The raw exception text is checked, not the mapped message. Any error text
                // containing 401 or 419 asks the view to start login, which BaseFragment posts as
                // an event.
                if (e.toString().contains("401") || e.toString().contains("419")) {
                    mView.startLogin();//如果返回错误码为 401 或 419 跳转到登录界面
                }
            } else {
                AppLog.logResponse(simpleClassname, "onError-postUrl:  " + call.request().url().toString() + " errorCode: " + e.toString() + "    attchView == null ");

            }

        }

        @Override
        public void onResponse(String response, int id) {
            // Success flows from onResponse to onSuccess to handleResponse. An onSuccess override
            // that does not call super leaves the spinner showing.
            onSuccess(response, id);
        }

        public void onSuccess(String response, int id) {
            handleResponse(response, id);
        }

        public void handleResponse(String response, int id) {
            if (mView == null) {
                AppLog.logResponse(simpleClassname, "onSuccess-responseBody:  " + response + "    attchView == null   is import brash");
                ToastUtils.showShort("onResponse View is Empty");
                return;
            }
            mView.hideProgressBar();//完成后隐藏
            AppLog.logResponse(simpleClassname, "onSuccess-responseBody:  " + response + "    attchView != null ");
        }
    }
}
