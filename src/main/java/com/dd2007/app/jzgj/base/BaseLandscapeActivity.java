package com.dd2007.app.jzgj.base;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;

import com.zhihuiyiju.appjzgj.R;

import butterknife.ButterKnife;

/**
 * Landscape twin of BaseActivity: the layout given to initContentView holds its own title bar
 * (btnLeft, tvTitle, btnRight), whose clicks reach onTopMenuClick.
 */
public abstract class BaseLandscapeActivity extends BaseActivity<BasePresenter> {

    protected abstract void initData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    protected void initContentView(int layoutResId) {
        setContentView(layoutResId);
        unbinder = ButterKnife.bind(this);
        // The binding sets btnLeft and tvTitle but only listens on btnRight, so it is looked up here.
        btnRight = findViewById(R.id.btnRight);
        initViews();
        initData();
    }

    public void onTopMenuClick(View v) {
        if (v.getId() == R.id.btnLeft) {
            onLeftButtonClick(v);
        }
    }

    @Override
    protected void initEvents() {
    }
}
