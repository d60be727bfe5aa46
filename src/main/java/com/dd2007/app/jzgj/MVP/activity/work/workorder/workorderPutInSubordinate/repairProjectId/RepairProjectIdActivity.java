/*
 * Shows a tree of repair projects one level at a time and lets the user pick an entry. The first
 * instance builds the tree from all stored project rows, with rows whose pid is "1" as roots.
 * Tapping a node with children opens another instance of this screen holding just that child list.
 * Confirm posts the selected project on EventBus, and every open instance finishes on that event
 * type, so the whole chain of nested screens closes.
 */
package com.dd2007.app.jzgj.MVP.activity.work.workorder.workorderPutInSubordinate.repairProjectId;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dd2007.app.jzgj.adapter.ListRepairProjectIdAdapter;
import com.dd2007.app.jzgj.base.BaseActivity;
import com.dd2007.app.jzgj.okhttp3.entity.dao.WorkOrderPropectListBean;
import com.dd2007.app.jzgj.okhttp3.entity.dao.WorkOrderPtcanshuBean;
import com.dd2007.app.jzgj.tools.DbManager;
import com.zhihuiyiju.appjzgj.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RepairProjectIdActivity extends BaseActivity implements RepairProjectIdContract.RepairProjectIdView {

    @BindView(R.id.rv_project)
    RecyclerView rvProject;
    private ListRepairProjectIdAdapter adapter;
    /**
     * Rows shown on this level, either passed in by a parent screen or built as the root list.
     */
    List<WorkOrderPropectListBean> projects;
    /**
     * Working copy of all stored rows, set only on the root screen; rows are removed from it as
     * they are attached to the tree.
     */
    List<WorkOrderPropectListBean> allProjects;
    /**
     * Adapter position of the row currently marked selected, or -1 when none is.
     */
    private int selectedPosition = -1;

    @Override
    protected RepairProjectIdPresenter createPresenter() {
        return new RepairProjectIdPresenter(ClassName);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.activity_repair_project_id);
        // The check avoids a second registration, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Any WorkOrderPropectListBean posted on EventBus closes this screen on the main thread,
     * whichever project it is.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void repairProjectIdFinish(WorkOrderPropectListBean project) {
        finish();
    }

    @Override
    protected void initViews() {
        setStatusbar(this);
        setLeftButtonImage(R.mipmap.ic_action_return);
        setTopTitle("\u9009\u62e9\u62a5\u4fee\u9879\u76ee");
        // Requires at least one stored WorkOrderPtcanshuBean row; the first one configures the
        // adapter.
        ArrayList<WorkOrderPtcanshuBean> paramList = DbManager.getDatabase().query(WorkOrderPtcanshuBean.class);
        WorkOrderPtcanshuBean ptcanshuBean = paramList.get(0);
        projects = (List<WorkOrderPropectListBean>) getIntent().getSerializableExtra("repairProjectId");
        // Only the root screen arrives without the extra; nested screens receive their level's
        // list ready-made.
        if (projects == null) {
            allProjects = DbManager.getDatabase().query(WorkOrderPropectListBean.class);
            List<WorkOrderPropectListBean> parentProjects = new ArrayList<>();
            for (int i = 0; i < allProjects.size(); i++) {
                WorkOrderPropectListBean bean = allProjects.get(i);
                if (bean.getPid().equals("1")) {
                    parentProjects.add(bean);
                    // Removing and stepping i back keeps the next row from being skipped, e.g.
                    // with A(pid "1") at 0 and B(pid "1") at 1, removing A shifts B to 0, and i--
                    // revisits index 0.
                    allProjects.remove(i);
                    i--;
                }
            }
            for (int i = 0; i < parentProjects.size(); i++) {
                WorkOrderPropectListBean parent = parentProjects.get(i);
                List<WorkOrderPropectListBean> children = findChildren(parent.getId());
                // A parent without children keeps a null pList, and the click handler then treats
                // it as a selectable leaf.
                if (children.size() > 0) {
                    parent.setpList(children);
                }
            }
            projects = parentProjects;
        }
        rvProject.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ListRepairProjectIdAdapter(ptcanshuBean);
        rvProject.setAdapter(adapter);
        adapter.setNewData(projects);
    }

    // Takes the entries with the given parent id out of allProjects and attaches their own children recursively
    private List<WorkOrderPropectListBean> findChildren(String parentId) {
        List<WorkOrderPropectListBean> children = new ArrayList<>();
        for (int j = 0; j < allProjects.size(); j++) {
            WorkOrderPropectListBean bean = allProjects.get(j);
            if (parentId.equals(bean.getPid())) {
                children.add(bean);
                allProjects.remove(j);
                // Restarting at -1 (the loop's j++ makes it 0) is needed because the recursive
                // call below also removes rows, so later indices may have shifted; scanning ends
                // only after a full pass finds no more children.
                j = -1;
                List<WorkOrderPropectListBean> grandChildren = findChildren(bean.getId());
                // Grandchildren are attached when there is at least one; none leaves pList null,
                // so that child acts as a leaf.
                if (grandChildren.size() > 0) {
                    bean.setpList(grandChildren);
                }
            }
        }
        return children;
    }

    @Override
    protected void initEvents() {
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes this screen's own list, so a selection only covers the
                // current level.
                WorkOrderPropectListBean bean = (WorkOrderPropectListBean) adapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.ll_item_home:
                        List<WorkOrderPropectListBean> pList = bean.getpList();
                        // A node with children opens a deeper screen instead of being selected.
                        if (pList != null) {
                            Intent intent = new Intent(RepairProjectIdActivity.this, RepairProjectIdActivity.class);
                            intent.putExtra("repairProjectId", (Serializable) pList);
                            startActivity(intent);
                        } else {
                            // Unmarks the previously selected row before marking the tapped one,
                            // and refreshes both rows.
                            if (selectedPosition != -1) {
                                ((WorkOrderPropectListBean) adapter.getData().get(selectedPosition)).setSelect(false);
                                adapter.notifyItemChanged(selectedPosition);
                            }
                            bean.setSelect(true);
                            adapter.notifyItemChanged(position);
                            selectedPosition = position;
                        }
                        break;
                    // The select icon marks the row even when it has children, unlike a tap on the
                    // row itself.
                    case R.id.iv_item_select:
                        if (selectedPosition != -1) {
                            ((WorkOrderPropectListBean) adapter.getData().get(selectedPosition)).setSelect(false);
                            adapter.notifyItemChanged(selectedPosition);
                        }
                        bean.setSelect(true);
                        adapter.notifyItemChanged(position);
                        selectedPosition = position;
                        break;
                }
            }
        });
    }

    /**
     * Takes the last selected row in this level's list, and does nothing when none is selected.
     * Posting the event also finishes this screen through its own subscriber.
     */
    @OnClick(R.id.btn_confirm)
    public void onViewClicked() {
        WorkOrderPropectListBean selected = null;
        for (int i = 0; i < projects.size(); i++) {
            if (projects.get(i).isSelect()) {
                selected = projects.get(i);
            }
        }
        if (selected != null) {
            EventBus.getDefault().post(selected);
        }
    }
}
