/*
 * Lets the user pick one or more projects for mobile meter reading and returns their ids to the
 * caller. On start and on each search it asks SelectProjectPresenter for matching projects, which
 * calls back setFindHouse to fill the list adapter. Tapping a row toggles its select flag in the
 * adapter data. The confirm button joins the flagged ids into a comma-separated string and
 * finishes with it as the result. The view fields are filled by SelectProjectActivity_ViewBinding,
 * and initViews must run before initEvents because the listeners use the adapter created there.
 */
package com.dd2007.app.jzgj.MVP.activity.work.mobileMeterRead.selectProject;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dd2007.app.jzgj.adapter.ListMeterSelectProjectAdapter;
import com.dd2007.app.jzgj.base.BasePresenter;
import com.dd2007.app.jzgj.base.BaseActivity;
import com.dd2007.app.jzgj.base.BaseApplication;
import com.dd2007.app.jzgj.okhttp3.entity.bean.MeterSelectProjectBean;
import com.zhihuiyiju.appjzgj.R;

import java.util.List;
import com.dd2007.app.jzgj.MVP.activity.work.mobileMeterRead.meterReadFiltrate.MeterReadFiltrateActivity;

/**
 * Describe: 选择项目名称
 * Detail: 选择项目名称
 *
 */

public class SelectProjectActivity extends BaseActivity implements SelectProjectContract.SelectProjectView {

    /**
     * The search icon and the confirm button both deliver their clicks here through the binding
     * class, and the view id picks the branch.
     */
    @OnClick({R.id.iv_search, R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_search:
                String search = edtSearch.getText().toString();
                // A blank search field sends no request and only shows a toast, so the current
                // list stays as it is.
                if (!StringUtils.isEmpty(search)) {
                    ((SelectProjectPresenter) mPresenter).findHouses(BaseApplication.getUserId(), search, "");
                } else {
                    ToastUtils.showLong("请输入搜索内容");
                }
                break;
            case R.id.btn_confirm:
                // Each selected row adds its id plus a comma, so rows with ids 3 and 7 give
                // "3,7,"; with nothing selected the string stays empty and the toast below is
                // shown.
                StringBuilder builder = new StringBuilder();
                for (MeterSelectProjectBean.DataBean dataBean : (List<MeterSelectProjectBean.DataBean>) adapter.getData()) {
                    if (dataBean.getSelect()) {
                        builder.append(dataBean.getId()).append(",");
                    }
                }
                String hids = builder.toString();
                if (!StringUtils.isEmpty(hids)) {
                    // The launching intent is reused to carry the result back.
                    Intent intent = getIntent();
                    intent.putExtra("hid", hids);
                    // The chosen ids go back to the caller under the "hid" extra with result code
                    // SELECT_PROJECT_CODE; the caller must check that same code.
                    setResult(MeterReadFiltrateActivity.SELECT_PROJECT_CODE, intent);
                    finish();
                } else {
                    ToastUtils.showLong("请选择项目名称");
                }
                break;
        }
    }

    /**
     * These views are assigned by the binding class's constructor and set to null again in its
     * unbind.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.edt_search)
    EditText edtSearch;

    private ListMeterSelectProjectAdapter adapter;

    /**
     * createPresenter returns this presenter, which is why mPresenter can be cast to
     * SelectProjectPresenter elsewhere in the class.
     */
    protected SelectProjectPresenter buildPresenter() {
        return new SelectProjectPresenter(ClassName);
    }

    @Override
    protected BasePresenter createPresenter() {
        return buildPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setView(R.layout.activity_meter_select_project);
    }

    @Override
    protected void initViews() {
        setStatusbar(this);
        setTopTitle("项目选择");
        setLeftButtonImage(R.mipmap.ic_action_return);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ListMeterSelectProjectAdapter();
        recyclerView.setAdapter(adapter);
        // The empty layout shows while the adapter has no rows; the request that follows uses an
        // empty search term to load the first list.
        adapter.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.empty_data, null));
        ((SelectProjectPresenter) mPresenter).findHouses(BaseApplication.getUserId(), "", "");
    }

    @Override
    protected void initEvents() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MeterSelectProjectBean.DataBean dataBean = (MeterSelectProjectBean.DataBean) SelectProjectActivity.this.adapter.getData().get(position);
                // Only the in-memory flag flips; notifyDataSetChanged redraws every row so the
                // checked state becomes visible.
                dataBean.setSelect(!dataBean.getSelect());
                SelectProjectActivity.this.adapter.notifyDataSetChanged();
            }
        });

        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on each edit, so every keystroke sends a new request; deleting the last
                // character shows the toast instead.
                String search = s.toString();
                if (!StringUtils.isEmpty(search)) {
                    ((SelectProjectPresenter) mPresenter).findHouses(BaseApplication.getUserId(), search, "");
                } else {
                    ToastUtils.showLong("请输入搜索内容");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void setFindHouse(MeterSelectProjectBean bean) {
        // setNewData replaces the whole list, so flags set on rows from an earlier result are
        // gone; loadMoreEnd marks that no further page will load.
        List<MeterSelectProjectBean.DataBean> data = bean.getData();
        adapter.setNewData(data);
        adapter.loadMoreEnd(false);
    }
}
