/*
 * Builds a filter screen with three grids of fixed options: work order state, elapsed time and
 * type. Each grid has its own ListWorkOrderFiltrateAdapter. initViews creates the adapters and
 * fills them, and initEvents then hooks a click listener onto each one, so initViews must run
 * first or initEvents fails on a null adapter. A tap only passes its position to the adapter of
 * the same grid, and the activity keeps no selection of its own.
 */
package com.dd2007.app.jzgj.MVP.activity.workorder.filtrate;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dd2007.app.jzgj.adapter.ListWorkOrderFiltrateAdapter;
import com.dd2007.app.jzgj.base.BaseActivity;
import com.dd2007.app.jzgj.okhttp3.entity.bean.WorkOrderFiltrateItem;
import com.zhihuiyiju.appjzgj.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 工单筛选界面
 */
public class WorkOrderFiltrateActivity extends BaseActivity<WorkOrderFiltratePresenter> implements WorkOrderFiltrateContract.WorkOrderFiltrateView {

    /**
     * Assigned by WorkOrderFiltrateActivity_ViewBinding from the layout and set back to null when
     * that binding unbinds.
     */
    @BindView(R.id.rv_workorder_state)
    RecyclerView rvState;
    @BindView(R.id.rv_workorder_time)
    RecyclerView rvTime;
    @BindView(R.id.rv_workorder_type)
    RecyclerView rvType;

    /**
     * All three adapters stay null until initViews runs.
     */
    private ListWorkOrderFiltrateAdapter stateAdapter;
    private ListWorkOrderFiltrateAdapter timeAdapter;
    private ListWorkOrderFiltrateAdapter typeAdapter;

    @Override
    protected WorkOrderFiltratePresenter createPresenter() {
        // Goes through a protected factory method so that a subclass can return a different
        // presenter.
        return buildPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain all three RecyclerView ids bound above, because the binding
        // class requires each of them.
        setView(R.layout.activity_workorder_filtrate);
    }


    protected WorkOrderFiltratePresenter buildPresenter() {
        // The inherited ClassName is passed unchanged to the presenter, which hands it on to its
        // model.
        return new WorkOrderFiltratePresenter(ClassName);
    }

    @Override
    protected void initViews() {
        //设置状态栏颜色
        setStatusbar(this);
        //设置返回按钮
        setLeftButtonImage(R.mipmap.ic_action_return);
        //设置标题栏
        setTopTitle("筛选");
        //状态,时间,类型
        rvState.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // State and time each get six options, so three columns give two full rows of three.
        rvTime.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // Type gets five options, so two columns give three rows, with the last row holding one
        // option.
        rvType.setLayoutManager(new GridLayoutManager(getContext(), 2));

        // Each adapter is given a tag string for its grid, and the adapter decides what that
        // string means.
        stateAdapter = new ListWorkOrderFiltrateAdapter("state");
        rvState.setAdapter(stateAdapter);
        timeAdapter = new ListWorkOrderFiltrateAdapter("time");
        rvTime.setAdapter(timeAdapter);
        typeAdapter = new ListWorkOrderFiltrateAdapter("type");
        rvType.setAdapter(typeAdapter);

        List<WorkOrderFiltrateItem> stateLists = new ArrayList<>();
        // "全部" ("all") is first in every list, so it always sits at position 0.
        stateLists.add(new WorkOrderFiltrateItem("全部"));
        stateLists.add(new WorkOrderFiltrateItem("待办结"));
        stateLists.add(new WorkOrderFiltrateItem("挂单中"));
        stateLists.add(new WorkOrderFiltrateItem("已办结"));
        stateLists.add(new WorkOrderFiltrateItem("已完成"));
        stateLists.add(new WorkOrderFiltrateItem("已关闭"));

        List<WorkOrderFiltrateItem> timeLists = new ArrayList<>();
        timeLists.add(new WorkOrderFiltrateItem("全部"));
        timeLists.add(new WorkOrderFiltrateItem("0~24小时"));
        timeLists.add(new WorkOrderFiltrateItem("1~3天"));
        timeLists.add(new WorkOrderFiltrateItem("3~7天"));
        timeLists.add(new WorkOrderFiltrateItem("7~15天"));
        timeLists.add(new WorkOrderFiltrateItem("15天以上"));

        List<WorkOrderFiltrateItem> typeLists = new ArrayList<>();
        typeLists.add(new WorkOrderFiltrateItem("全部"));
        typeLists.add(new WorkOrderFiltrateItem("报事报修"));
        typeLists.add(new WorkOrderFiltrateItem("投诉举报"));
        typeLists.add(new WorkOrderFiltrateItem("装修申请"));
        typeLists.add(new WorkOrderFiltrateItem("交房验房"));
        // replaceData replaces each adapter's list instead of adding to it, so calling initViews
        // again does not double the options.
        stateAdapter.replaceData(stateLists);
        timeAdapter.replaceData(timeLists);
        typeAdapter.replaceData(typeLists);
    }

    @Override
    protected void initEvents() {
        // The listener updates only the adapter it is attached to, so choosing an option in one
        // grid leaves the other two grids unchanged.
        stateAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                stateAdapter.setSelectedPosition(position);
            }
        });

        timeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                timeAdapter.setSelectedPosition(position);
            }
        });

        typeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                typeAdapter.setSelectedPosition(position);
            }
        });
    }
}
