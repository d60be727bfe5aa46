/*
 * Shows a screen with a fixed title that fills a DetailedBarInfo view with five hard-coded demo
 * entries. onCreate sets the layout and then fills the bar view, and initViews styles the top bar.
 * createPresenter delegates to newPresenter, which builds a BarDetailedPresenter from ClassName.
 */
package com.dd2007.app.jzgj.MVP.activity.BarDetailed;

import android.graphics.Color;
import android.os.Bundle;

import butterknife.BindView;

import com.dd2007.app.jzgj.base.BaseActivity;
import com.dd2007.app.jzgj.base.BasePresenter;
import com.dd2007.app.jzgj.okhttp3.entity.response.DetailedBarInfoBean;
import com.dd2007.app.jzgj.okhttp3.entity.response.QueryPropertyUserBean;
import com.dd2007.app.jzgj.view.DetailedBarInfo;
import com.zhihuiyiju.appjzgj.R;

import java.util.ArrayList;
import java.util.List;

public class BarDetailedInfo extends BaseActivity
        implements BarDetailedContract.View2 {

    /**
     * Bound to R.id.demo_bar and set back to null when the binding is unbound.
     */
    @BindView(R.id.demo_bar)
    DetailedBarInfo mDemoBar;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before fillDemoData runs, because that method dereferences
        // mDemoBar.
        setView(R.layout.demo);
        // 填充Demo数据
        fillDemoData();
    }

    /**
     * 获得数据 - Demo
     */
    private void fillDemoData() {
        List<DetailedBarInfoBean.DataList> dataList = new ArrayList<>();
        // Each entry pairs a label, a color parsed from a hex string and a float value equal to
        // the count in its label, e.g. 2356f for the first entry.
        dataList.add(new DetailedBarInfoBean.DataList("已完成:2356件", Color.parseColor("#FBCF00"), 2356f));
        dataList.add(new DetailedBarInfoBean.DataList("待完结:3088件", Color.parseColor("#B300BE"), 3088f));
        dataList.add(new DetailedBarInfoBean.DataList("待结单:5000件", Color.parseColor("#25BA11"), 5000f));
        dataList.add(new DetailedBarInfoBean.DataList("待评价:3312件", Color.parseColor("#4893ED"), 3312f));
        dataList.add(new DetailedBarInfoBean.DataList("待回访:112件", Color.parseColor("#F65E5E"), 112f));
        DetailedBarInfoBean demoList = new DetailedBarInfoBean();
        demoList.setLists(dataList);
        mDemoBar.setData(dataList);
    }

    protected BarDetailedPresenter newPresenter() {
        return new BarDetailedPresenter(ClassName);
    }

    @Override
    protected void initViews() {
        // Configures the top bar: status bar, title text and back-arrow image.
        setStatusbar(this);
        setTopTitle("详细统计");
        setLeftButtonImage(R.mipmap.ic_action_return);

    }

    @Override
    protected void initEvents() {

    }

    public void showQueryPropertyUser(List<QueryPropertyUserBean.DataBean> dataBeans) {

    }

}
