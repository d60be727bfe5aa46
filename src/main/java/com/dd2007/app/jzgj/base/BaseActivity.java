/*
 * Gives the app's screens a shared lifecycle. onCreate creates and attaches the presenter, and
 * setView builds the title-bar frame, inflates the subclass layout into it and binds views before
 * the subclass hooks run. onDestroy cancels the screen's tagged HTTP requests, dismisses the
 * progress dialog, detaches the presenter and unbinds the views. Presenter calls through BaseView
 * end up here as toasts, a single reused progress dialog, the open-door loading dialog or a logout
 * event. The DialogCallback methods are empty, so a subclass overrides only the ones it uses.
 */
package com.dd2007.app.jzgj.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.dd2007.app.jzgj.okhttp3.entity.response.EBFinshActivity;
import com.dd2007.app.jzgj.tools.loading.LoadingDialogHelper;
import com.dd2007.app.jzgj.view.dialog.DialogCallback;
import com.zhihuiyiju.appjzgj.R;
import com.zhy.http.okhttp.OkHttpUtils;

import org.greenrobot.eventbus.EventBus;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import me.imid.swipebacklayout.lib.SwipeBackLayout;

/**
 * Base of the app's screens: a title bar (btnLeft, tvTitle, btnRight) above the content that
 * setView inflates, the presenter made by createPresenter and attached to this view, and the
 * BaseView messages and progress dialogs. ClassName tags the screen's requests.
 */
public abstract class BaseActivity<T extends BasePresenter> extends AppCompatActivity implements BaseView, DialogCallback {
    /**
     * Set in onCreate to the simple class name, for example "LoginActivity"; onDestroy cancels the
     * OkHttp requests that carry this tag.
     */
    public String ClassName;
    protected T mPresenter;
    protected SwipeBackLayout mSwipeBackLayout;
    protected ImageView btnLeft;
    protected TextView tvTitle;
    protected TextView btnRight;
    private View titleBar;
    private ProgressDialog progressDialog;
    protected Unbinder unbinder;

    protected abstract T createPresenter();

    protected abstract void initViews();

    protected abstract void initEvents();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ClassName = getClass().getSimpleName();
        mSwipeBackLayout = new SwipeBackLayout(this);
        // createPresenter may return null, and every later use of mPresenter in this class checks
        // for that.
        mPresenter = createPresenter();
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
    }

    /** Puts the layout below the title bar, binds it, then runs initViews and initEvents. */
    protected void setView(int layoutResId) {
        // The base frame replaces any earlier content view, so subclasses call setView rather than
        // setContentView; the title-bar fields stay null until this line has run.
        super.setContentView(R.layout.activity_base);
        titleBar = findViewById(R.id.rl_base_title);
        btnLeft = findViewById(R.id.btnLeft);
        tvTitle = findViewById(R.id.tvTitle);
        btnRight = findViewById(R.id.btnRight);
        btnLeft.setOnClickListener(this::onLeftButtonClick);
        btnRight.setOnClickListener(this::onRightButtonClick);
        FrameLayout content = findViewById(R.id.fl_base_content);
        // With attachToRoot set to true, the inflated layout goes straight into the content frame
        // below the title bar.
        LayoutInflater.from(this).inflate(layoutResId, content, true);
        // Binding has to follow the inflate so that Butter Knife can find the subclass's views
        // inside the frame; the Unbinder is released in onDestroy.
        unbinder = ButterKnife.bind(this);
        // initViews runs before initEvents, so listeners can be attached to views that initViews
        // has already set up.
        initViews();
        initEvents();
    }

    public void setTopTitle(String title) {
        tvTitle.setText(title);
    }

    public void setLeftButtonImage(int resId) {
        btnLeft.setImageResource(resId);
        btnLeft.setVisibility(View.VISIBLE);
    }

    public void setRightButtonText(String text) {
        btnRight.setText(text);
        btnRight.setVisibility(View.VISIBLE);
    }

    public void hideTopBar(boolean hide) {
        // GONE also frees the bar's space, so the content moves up; VISIBLE restores it.
        titleBar.setVisibility(hide ? View.GONE : View.VISIBLE);
    }

    public void onLeftButtonClick(View v) {
        finish();
    }

    /**
     * Does nothing by default; a screen that shows the right button through setRightButtonText
     * overrides this to act on it.
     */
    public void onRightButtonClick(View v) {
    }

    /** Colours the status bar like the title bar. */
    public void setStatusbar(Activity activity) {
        if (Build.VERSION.SDK_INT >= 21) {
            activity.getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        }
    }

    /** 0 gives dark status bar text, any colour light text. */
    public void setStateBarTextColor(int color) {
        if (Build.VERSION.SDK_INT >= 23) {
            View decor = getWindow().getDecorView();
            int flags = decor.getSystemUiVisibility();
            // With color 0 the light-status-bar flag is added, which gives dark icons; any other
            // value, for example 0xFFFFFFFF, clears it. The bitwise or and and-not keep every
            // other system UI flag as it was.
            decor.setSystemUiVisibility(color == 0 ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    public int getStatusHeight(Activity activity) {
        // getIdentifier returns 0 when the platform has no such dimen, so the height falls back to
        // 0 pixels.
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }

    public Context getContext() {
        return this;
    }

    public void startActivity(Class<?> cls) {
        startActivity(cls, null);
    }

    public void startActivity(Class<?> cls, Bundle extras) {
        Intent intent = new Intent(this, cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivity(intent);
    }

    @Override
    public void showProgressBar() {
        showProgressBar("加载中..");
    }

    public void showProgressBar(String msg) {
        // No dialog is shown on an activity that is finishing, because its window may already be
        // going away.
        if (isFinishing()) {
            return;
        }
        // One dialog is created lazily and then reused. Later calls only change its message, and
        // show is skipped while it is already visible, so repeated calls never stack dialogs.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this, ProgressDialog.STYLE_SPINNER);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        progressDialog.setMessage(msg);
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    @Override
    public void hideProgressBar() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void showMsg(String msg) {
        // Any message ends the loading state first; a null or empty message only dismisses the
        // dialog and shows no toast.
        hideProgressBar();
        if (!TextUtils.isEmpty(msg))
            ToastUtils.showShort(msg);
    }

    @Override
    public void showErrorMsg(String errorMsg) {
        hideProgressBar();
        if (!TextUtils.isEmpty(errorMsg))
            ToastUtils.showShort(errorMsg);
    }

    /** MainActivity subscribes to EBFinshActivity and logs out. */
    @Override
    public void startLogin() {
        EventBus.getDefault().post(new EBFinshActivity(true));
    }

    @Override
    public void back() {
        finish();
    }

    @Override
    public void showOpenDoorProgressBar(int action) {
        LoadingDialogHelper.showLoading(this, action);
    }

    @Override
    public void hideOpenDoorProgressBar(boolean isSuccess) {
        LoadingDialogHelper.dismissLoading(isSuccess);
    }

    @Override
    public void confirm(View v) {
    }

    @Override
    public void cancel(View v) {
    }

    @Override
    public void confirm(String content) {
    }

    @Override
    public void cancel(String content) {
    }

    @Override
    public void confirmPass(String share, String content) {
    }

    @Override
    protected void onDestroy() {
        // Requests tagged with ClassName are cancelled before the presenter is detached, so no
        // response for this screen is handled afterwards.
        OkHttpUtils.getInstance().cancelTag(ClassName);
        // The dialog is dismissed while the window still exists, which avoids a dialog outliving
        // its activity.
        hideProgressBar();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        // unbinder is assigned only when setView or a subclass binds views, so a screen that never
        // did stays null here.
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }
}
