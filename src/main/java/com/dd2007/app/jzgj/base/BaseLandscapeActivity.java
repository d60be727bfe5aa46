package com.dd2007.app.jzgj.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.dd2007.app.jzgj.okhttp3.entity.response.EBFinshActivity;
import com.zhihuiyiju.appjzgj.R;
import com.zhy.http.okhttp.OkHttpUtils;

import org.greenrobot.eventbus.EventBus;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Landscape twin of BaseActivity: the layout given to initContentView holds its own title bar
 * (btnLeft, tvTitle, btnRight), whose clicks reach onTopMenuClick.
 */
public abstract class BaseLandscapeActivity extends AppCompatActivity implements BaseView {
    public String ClassName;
    protected BasePresenter mPresenter;
    ImageView btnLeft;
    TextView tvTitle;
    private ProgressDialog progressDialog;
    private Unbinder unbinder;

    protected abstract BasePresenter createPresenter();

    protected abstract void initData();

    protected abstract void initViews();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        ClassName = getClass().getSimpleName();
        mPresenter = createPresenter();
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
    }

    protected void initContentView(int layoutResId) {
        setContentView(layoutResId);
        unbinder = ButterKnife.bind(this);
        initViews();
        initData();
    }

    public void onTopMenuClick(View v) {
        if (v.getId() == R.id.btnLeft) {
            onLeftButtonClick(v);
        }
    }

    public void onLeftButtonClick(View v) {
        finish();
    }

    public void setTopTitle(String title) {
        tvTitle.setText(title);
    }

    public void setLeftButtonImage(int resId) {
        btnLeft.setImageResource(resId);
    }

    public void setStatusbar(Activity activity) {
        if (Build.VERSION.SDK_INT >= 21) {
            activity.getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        }
    }

    @Override
    public void showProgressBar() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this, ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage("加载中..");
            progressDialog.setCanceledOnTouchOutside(false);
        }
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
        hideProgressBar();
        if (!TextUtils.isEmpty(msg))
            ToastUtils.showShort(msg);
    }

    @Override
    public void showErrorMsg(String errorMsg) {
        showMsg(errorMsg);
    }

    @Override
    public void startLogin() {
        EventBus.getDefault().post(new EBFinshActivity(true));
    }

    @Override
    public void back() {
        finish();
    }

    @Override
    protected void onDestroy() {
        OkHttpUtils.getInstance().cancelTag(ClassName);
        hideProgressBar();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }
}
