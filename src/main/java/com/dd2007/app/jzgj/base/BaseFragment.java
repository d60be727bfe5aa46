/*
 * Base fragment for the MVP screens. In onCreate it creates its presenter, attaches itself as that
 * presenter's view, and takes the presenter's name as the tag for its network requests. The
 * presenter drives the BaseView callbacks, which show or hide one lazily built spinner, show toast
 * messages and post a login request on EventBus. onDestroyView cancels the requests under that
 * tag, and onDestroy closes the spinner and detaches the presenter, so later responses no longer
 * reach the view.
 */
package com.dd2007.app.jzgj.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ToastUtils;
import com.dd2007.app.jzgj.okhttp3.entity.response.EBFinshActivity;
import com.dd2007.app.jzgj.tools.loading.LoadingDialogHelper;
import com.zhihuiyiju.appjzgj.R;
import com.zhy.http.okhttp.OkHttpUtils;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Field;

/**
 *基础Fragment类
 */

public abstract class BaseFragment<V extends BaseView, T extends BasePresenter<V>> extends Fragment implements BaseView {
    /**
     * The dialog is built on first show and set back to null on every dismiss, so each show after
     * a dismiss builds a new one.
     */
    private ProgressDialog progressDialog;
    /*请求事件类型*/
    public String requestTag;
    protected T presenter;
    /* The class name, which fragments hand to their presenters as the request tag. */
    protected String tag = getClass().getSimpleName();

    protected void openActivity(Class<?> pClass) {
        openActivity(pClass, null);
    }

    protected void openActivity(Class<?> pClass, Bundle pBundle) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), pClass);
        if (pBundle != null) {
            intent.putExtras(pBundle);
        }
        startActivity(intent);

    }

    protected void initView() {
    }

    protected void initData() {
    }

    /* Hooks that fragments run from their own onCreateView, under the names each one uses. */
    protected void initViews() {
    }

    protected void initEvents() {
    }

    protected void initListener() {
    }

    protected void addListeners() {
    }

    protected void bindListeners() {
    }

    protected void setupListeners() {
    }

    protected void loadData() {
    }

    protected BasePresenter initPresenter() {
        return createPresenter();
    }

    protected BasePresenter providePresenter() {
        return createPresenter();
    }

    /**
     * root must contain a view with id SysStatusBar. It fills the width and its height is set to
     * the status bar height.
     */
    public void adjustStatusBar(View root, Activity activity) {
        View statusBarView = root.findViewById(R.id.SysStatusBar);
        ViewGroup.LayoutParams statusBarParams = statusBarView.getLayoutParams();
        statusBarParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        statusBarParams.height = getStatusBarHeight(activity);
        statusBarView.setLayoutParams(statusBarParams);
        
    }
    /**
     * Returns the status bar height in pixels, or 0 when neither lookup gives a value.
     */
    public int getStatusBarHeight(Activity activity) {
        int statusBarHeight = 0;

        /**
         * 获取状态栏高度——方法1
         * */
        Rect rectangle = new Rect();
        // The top edge of the window's visible frame sits just below the status bar, so it gives
        // the height. When it reads 0, the reflective lookup below is tried.
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rectangle);
        statusBarHeight = rectangle.top;


        /**
         * 获取状态栏高度——方法2
         * */
        if (statusBarHeight == 0) {
            try {
                // Reads the platform's internal status_bar_height dimension id by reflection and
                // resolves it to pixels. Any failure is printed and leaves the height at 0.
                Class<?> c = Class.forName("com.android.internal.R$dimen");
                Object o = c.newInstance();
                Field field = c.getField("status_bar_height");
                int x = Integer.parseInt(field.get(o).toString());
                statusBarHeight = activity.getResources().getDimensionPixelSize(x);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (java.lang.InstantiationException e) {
                e.printStackTrace();
            } catch (NumberFormatException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (SecurityException e) {
                e.printStackTrace();
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            }
        }
        return statusBarHeight;
    }



    @Override
    public void showProgressBar() {
        showDialog();
    }

    private void showDialog() {
        // A detached fragment has no activity to host the dialog, so the call does nothing.
        if (getActivity() == null) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getActivity(), ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage("加载中..");
            progressDialog.setCanceledOnTouchOutside(false);
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void showLoadingDialog(String message) {
        showDialog();
    }

    @Override
    public void hideProgressBar() {
        dismissDialog();
    }

    @Override
    public void showMsg(String msg) {
        // Any pending spinner is closed first. An empty or null message then shows no toast.
        hideProgressBar();//完后隐藏
        if (!TextUtils.isEmpty(msg))
            ToastUtils.showShort(msg);
    }

    @Override
    public void showErrorMsg(String errorMsg) {
        hideProgressBar();//连接服务器失败后隐藏
        if (!TextUtils.isEmpty(errorMsg))
            ToastUtils.showShort(errorMsg);
    }

    @Override
    public void startLogin() {
        // The fragment does not open the login screen itself; it posts a finish event carrying
        // true and leaves the handling to its subscribers.
        EventBus.getDefault().post(new EBFinshActivity(true));
    }

    private void dismissDialog() {
        if (progressDialog != null) {
            if (progressDialog.isShowing())
                progressDialog.dismiss();
            // cancel runs whether or not the dialog was showing.
            progressDialog.cancel();
        }
        progressDialog = null;
    }

    @Override
    public Context getContext() {
        return super.getContext();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment's class name is the fallback tag when createPresenter returns null.
        requestTag = getClass().getSimpleName();
        presenter = createPresenter();
        if (presenter != null) {
            // attachView must run before getClassName because it sets the presenter's simple class
            // name. Called earlier with no fragName, the tag would be null.
            presenter.attachView((V) this);
            requestTag = presenter.getClassName();
        }
    }

    @Override
    public void onDestroyView() {
        /*取消该标签下的网络请求*/
        OkHttpUtils.getInstance().cancelTag(requestTag);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        dismissDialog();
        // Detaching clears the presenter's view, so its callbacks skip the UI work for responses
        // that arrive later.
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
    }

    @Override
    public void showOpenDoorProgressBar(int action) {
        // This delegates to LoadingDialogHelper rather than the spinner above, so hideProgressBar
        // does not close it; hideOpenDoorProgressBar must be called instead.
        LoadingDialogHelper.showLoading(getContext(), action);
    }

    @Override
    public void hideOpenDoorProgressBar(boolean isSuccess) {
        LoadingDialogHelper.dismissLoading(isSuccess);
    }

    protected abstract T createPresenter();

    @Override
    public void back() {

    }
}
