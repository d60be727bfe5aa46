/*
 * Shows the arrears-query screen. It sets the title and back button, attaches a ListOweDataAdapter
 * to the list, and fills it with five new TestBase objects.
 */
package com.dd2007.app.jzgj.MVP.activity.work.owe_the_check;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.dd2007.app.jzgj.adapter.ListOweDataAdapter;
import com.dd2007.app.jzgj.base.BaseActivity;
import com.dd2007.app.jzgj.base.BasePresenter;
import com.dd2007.app.jzgj.okhttp3.entity.bean.TestBase;
import com.zhihuiyiju.appjzgj.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe: 欠费查缴
 * Detail: 欠费查缴
 *
 */

public class OweTheCheckActivity extends BaseActivity implements OweTheCheckContract.OweTheCheckView {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private ListOweDataAdapter adapter;

    protected OweTheCheckPresenter buildPresenter() {
        return new OweTheCheckPresenter(ClassName);
    }

    @Override
    protected BasePresenter createPresenter() {
        return buildPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setView(R.layout.activity_owe_the_check);
    }

    @Override
    protected void initViews() {
        setStatusbar(this);
        setLeftButtonImage(R.mipmap.ic_action_return);
        setTopTitle("欠费查缴");
        // A LinearLayoutManager must be set before the RecyclerView can lay out any rows.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ListOweDataAdapter();
        mRecyclerView.setAdapter(adapter);

        // Five TestBase objects built with the no-argument constructor give the list five rows,
        // and setNewData replaces whatever the adapter held.
        List<TestBase> list = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            TestBase testBase = new TestBase();
            list.add(testBase);
        }
        adapter.setNewData(list);
    }

    @Override
    protected void initEvents() {

    }
}
