/*
 * Lists the property companies linked to an account and lets the user pick one. The account comes
 * from the launching intent, and initViews passes it to the presenter, which queries
 * asynchronously and pushes the results back through showQueryPropertyUser into the adapter.
 * Tapping a row saves that company's URL both in preferences and in the application, returns
 * result code 1002 and closes the screen.
 */
package com.dd2007.app.jzgj.MVP.activity.selectWY;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dd2007.app.jzgj.adapter.ListSelectWYAdapter;
import com.dd2007.app.jzgj.base.BaseActivity;
import com.dd2007.app.jzgj.base.BaseApplication;
import com.dd2007.app.jzgj.base.BasePresenter;
import com.dd2007.app.jzgj.okhttp3.entity.response.QueryPropertyUserBean;
import com.dd2007.app.jzgj.tools.PrefsHelper;
import com.zhihuiyiju.appjzgj.R;

import java.util.List;

public class SelectWYActivity extends BaseActivity implements SelectWYContract.SelectWYView {
    /**
     * Intent extra keys that the caller must use when starting this screen.
     */
    public static final String ACCOUNT = "account";
    public static final String PASSWORD = "Password";

    private String mAccount;
    private String mPassword;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private ListSelectWYAdapter mAdapter;

    @Override
    protected BasePresenter createPresenter() {
        return buildPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra leaves the field null, and that null is then sent as the query's mobile
        // value.
        mAccount = getIntent().getStringExtra(ACCOUNT);
        mPassword = getIntent().getStringExtra(PASSWORD);
        setView(R.layout.activity_recyclerview);
    }

    protected SelectWYPresenter buildPresenter() {
        return new SelectWYPresenter(ClassName);
    }

    @Override
    protected void initViews() {
        setStatusbar(this);
        setTopTitle("请选择您所在的企业");

        setLeftButtonImage(R.mipmap.ic_action_return);

        // The layout manager and adapter are set before the query starts, so results always have
        // an adapter to land in.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ListSelectWYAdapter();
        mRecyclerView.setAdapter(mAdapter);

        ((SelectWYPresenter) mPresenter).queryPropertyUser(mAccount);
    }

    @Override
    protected void initEvents() {
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter's data is the list last passed to showQueryPropertyUser, so position
                // indexes the tapped company bean.
                QueryPropertyUserBean.DataBean dataBean = (QueryPropertyUserBean.DataBean) adapter.getData().get(position);
                // The URL is stored twice: in preferences and in the in-memory application copy.
                PrefsHelper.setWyUrl(dataBean.getUrl());
                BaseApplication.setWyUrl(dataBean.getUrl());
                // The calling screen receives result code 1002 before this one finishes.
                setResult(1002);
                finish();
            }
        });
    }

    @Override
    public void showQueryPropertyUser(List<QueryPropertyUserBean.DataBean> data) {
        // setNewData replaces the whole list, so a repeated query shows only its own results.
        mAdapter.setNewData(data);
    }
}
