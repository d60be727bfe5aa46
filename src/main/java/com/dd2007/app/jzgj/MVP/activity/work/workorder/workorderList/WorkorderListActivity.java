/*
 * Shows the pending work-order list from a local database that mirrors the server. The presenter
 * hands over the server reply as raw JSON. LoadWorkorderTask parses it off the main thread, merges
 * in values entered locally, rewrites the database and fills the list. Search text and the
 * drawer's state, time and type choices are applied by filterWorkorders, which re-queries the
 * database each time rather than narrowing the rows on screen. A WorkOrderSaveEvent either reloads
 * from the server or redisplays the stored table. initViews must run before initEvents, because
 * initEvents attaches listeners to adapters that initViews creates.
 */
package com.dd2007.app.jzgj.MVP.activity.work.workorder.workorderList;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.constant.TimeConstants;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dd2007.app.jzgj.MVP.activity.work.workorder.workorderInfo.WorkorderInfoActivity;
import com.dd2007.app.jzgj.adapter.ListWorkOrderFiltrateAdapter;
import com.dd2007.app.jzgj.adapter.ListWorkorderAdapter;
import com.dd2007.app.jzgj.base.BaseActivity;
import com.dd2007.app.jzgj.base.JsonUtils;
import com.dd2007.app.jzgj.okhttp3.ApiUrls;
import com.dd2007.app.jzgj.okhttp3.entity.dao.WorkOrderTaskBean;
import com.dd2007.app.jzgj.okhttp3.entity.dao.WorkOrderTypeListBean;
import com.dd2007.app.jzgj.okhttp3.entity.eventBus.WorkOrderSaveEvent;
import com.dd2007.app.jzgj.okhttp3.entity.response.WorkorderTaskListResponse;
import com.dd2007.app.jzgj.tools.DbManager;
import com.dd2007.app.jzgj.tools.PrefsHelper;
import com.dd2007.app.jzgj.web.DDWeb;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.zhihuiyiju.appjzgj.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WorkorderListActivity extends BaseActivity<WorkorderListPresenter> implements WorkorderListContract.View2 {
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.right_drawer)
    LinearLayout rightDrawer;
    @BindView(R.id.rv_workorder_state)
    RecyclerView rvWorkorderState;
    @BindView(R.id.rv_workorder_time)
    RecyclerView rvWorkorderTime;
    @BindView(R.id.rv_workorder_type)
    RecyclerView rvWorkorderType;
    @BindView(R.id.workorder_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.edt_search)
    EditText edtSearch;
    //当前选择的任务状态
    private WorkOrderTypeListBean selectedState;
    //当前选择的时间范围
    private WorkOrderTypeListBean selectedTime;
    //当前选择的类别
    private WorkOrderTypeListBean selectedType;
    private ListWorkorderAdapter workorderAdapter;
    private ListWorkOrderFiltrateAdapter stateFilterAdapter;
    private ListWorkOrderFiltrateAdapter timeFilterAdapter;
    private ListWorkOrderFiltrateAdapter typeFilterAdapter;
    /**
     * Starts empty, so before anything is typed the LIKE patterns in filterWorkorders are just the
     * two wildcards.
     */
    private String searchText = "";

    @Override
    protected WorkorderListPresenter createPresenter() {
        // Delegates to the protected buildPresenter, so a subclass can supply a different
        // presenter.
        return buildPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.activity_workorder_task_list);
        // The guard avoids a second registration, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Unregistering stops save events from reaching this activity once it is destroyed.
        super.onDestroy();
        // 反注册EventBus
        EventBus.getDefault().unregister(this);
    }

    //更新工单列表
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setRefreshData(WorkOrderSaveEvent workOrder) {
        // A web save refetches everything through the presenter. Any other save shows the whole
        // stored task table as it is, without the current search or drawer choices.
        if (workOrder.isWeb()) {
            mPresenter.loadWorkorders();
        } else {
            setWorkorderList(DbManager.getDatabase().query(WorkOrderTaskBean.class));
        }
    }

    protected WorkorderListPresenter buildPresenter() {
        // ClassName from the base activity is passed on to the presenter, which builds its model
        // with it.
        return new WorkorderListPresenter(ClassName);
    }

    @Override
    protected void initViews() {
        setStatusbar(this);
        //标题设置
        setLeftButtonImage(R.mipmap.ic_action_return);
        setTopTitle("待办结");
        setRightButtonText("筛选");
        //列表
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        workorderAdapter = new ListWorkorderAdapter();
        // The adapter shows the empty_data layout whenever the list is empty, including after a
        // failed or empty load.
        workorderAdapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.empty_data, null));
        mRecyclerView.setAdapter(workorderAdapter);
        // The reply comes back later through setWorkorderList(String) and, when tasks exist,
        // setWorkorderFiltrate, which fills the type grid.
        mPresenter.loadWorkorders();
        //筛选
        rvWorkorderState.setLayoutManager(new GridLayoutManager(getContext(), 2));
        rvWorkorderTime.setLayoutManager(new GridLayoutManager(getContext(), 2));
        rvWorkorderType.setLayoutManager(new GridLayoutManager(getContext(), 2));
        stateFilterAdapter = new ListWorkOrderFiltrateAdapter("state");
        rvWorkorderState.setAdapter(stateFilterAdapter);
        timeFilterAdapter = new ListWorkOrderFiltrateAdapter("time");
        rvWorkorderTime.setAdapter(timeFilterAdapter);
        typeFilterAdapter = new ListWorkOrderFiltrateAdapter("type");
        rvWorkorderType.setAdapter(typeFilterAdapter);
        // These names must match the case labels in filterWorkorders exactly. 全部 matches no label,
        // so it leaves msgState at 0, which means no state filter.
        List<WorkOrderTypeListBean> states = new ArrayList<>();
        states.add(new WorkOrderTypeListBean("全部"));
        states.add(new WorkOrderTypeListBean("待办结"));
        states.add(new WorkOrderTypeListBean("挂单中"));
        stateFilterAdapter.setNewData(states);
        // Each name maps to a millisecond range in filterWorkorders. 全部 leaves both bounds at 0,
        // so tasks of any age pass.
        List<WorkOrderTypeListBean> times = new ArrayList<>();
        times.add(new WorkOrderTypeListBean("全部"));
        times.add(new WorkOrderTypeListBean("0~24小时"));
        times.add(new WorkOrderTypeListBean("1~3天"));
        times.add(new WorkOrderTypeListBean("3~7天"));
        times.add(new WorkOrderTypeListBean("7~15天"));
        times.add(new WorkOrderTypeListBean("15天以上"));
        timeFilterAdapter.setNewData(times);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void initEvents() {
        workorderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //跳转到工单详情
                WorkOrderTaskBean workorder = (WorkOrderTaskBean) adapter.getData().get(position);
                // Orders with orderState 3 open as a web page in DDWeb. Other orders open the
                // native detail screen only when taskState is 0, and a tap on any other task state
                // does nothing.
                if (workorder.getOrderState() == 3) {//挂单
                    // The isNative flag is appended to the prefixed detail URL before it is passed
                    // as source_url.
                    String goToUrl = ApiUrls.getPrefixedUserUrl(workorder.getToInfoUrl()) + "&isNative=true";
                    startActivity(new Intent(WorkorderListActivity.this, DDWeb.class)
                            .putExtra("source_url", goToUrl));
                } else {
                    if (workorder.getTaskState() == 0) {
                        Bundle bundle = new Bundle();
                        // The detail screen receives the whole bean, serialized under the key
                        // WorkOrderTaskBean.
                        bundle.putSerializable("WorkOrderTaskBean", workorder);
                        startActivity(WorkorderInfoActivity.class, bundle);
                    }
                }
            }
        });
        stateFilterAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap only records the choice and highlights it. The list is filtered when the
                // confirm button is pressed or the search text next changes.
                selectedState = stateFilterAdapter.getData().get(position);
                stateFilterAdapter.setSelectedPosition(position);
            }
        });
        timeFilterAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                selectedTime = timeFilterAdapter.getData().get(position);
                timeFilterAdapter.setSelectedPosition(position);
            }
        });
        typeFilterAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                selectedType = typeFilterAdapter.getData().get(position);
                typeFilterAdapter.setSelectedPosition(position);
            }
        });
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit reruns the full filter with the recorded drawer choices, including
                // ones tapped but not yet confirmed.
                searchText = s.toString();
                filterWorkorders();
            }
        });
    }

    @Override
    public void onRightButtonClick(View v) {
        // The right button toggles the filter drawer open or closed.
        if (drawerLayout.isDrawerOpen(rightDrawer)) {
            drawerLayout.closeDrawer(rightDrawer);
        } else {
            drawerLayout.openDrawer(rightDrawer);
        }
    }

    @Override
    public void setWorkorderFiltrate(boolean isInitial, List<WorkOrderTypeListBean> workOrderTypeLists) {
        // The presenter passes false on its offline path, which lists only tasks with orderState
        // 2. The state choices shrink to 待办结 and that choice is preselected, so later filtering
        // keeps msgState at 2.
        if (!isInitial) {
            List<WorkOrderTypeListBean> states = new ArrayList<>();
            states.add(new WorkOrderTypeListBean("待办结"));
            stateFilterAdapter.setNewData(states);
            selectedState = states.get(0);
        }
        // 全部 is prepended to the server or database types, so the list is never empty.
        // workOrderTypeLists itself must not be null, because its size is read.
        List<WorkOrderTypeListBean> types = new ArrayList<>();
        types.add(new WorkOrderTypeListBean("全部"));
        for (int i = 0; i < workOrderTypeLists.size(); i++) {
            types.add(workOrderTypeLists.get(i));
        }
        typeFilterAdapter.setNewData(types);
    }

    @Override
    public void setWorkorderList(List<WorkOrderTaskBean> workorderList) {
        // The list is shown exactly as given, with no search or drawer filtering applied.
        workorderAdapter.setNewData(workorderList);
    }

    @Override
    public void setWorkorderList(String data) {
        // The progress bar shown here is hidden again in deliverResult once parsing and the
        // database writes finish.
        showProgressBar();
        new LoadWorkorderTask().execute(data);
    }

    @OnClick(R.id.btn_confirm)
    public void onViewClicked() {
        // If no type was tapped, entry 0 is used, which is the prepended 全部 bean once
        // setWorkorderFiltrate has run. An empty type list leaves selectedType null.
        if (selectedType == null) {
            List<WorkOrderTypeListBean> data = typeFilterAdapter.getData();
            if (data != null && !data.isEmpty()) {
                selectedType = typeFilterAdapter.getData().get(0);
            }
        }
        filterWorkorders();
        drawerLayout.closeDrawer(rightDrawer);
    }

    private void filterWorkorders() {
        // The four LIKE conditions are OR-ed, so a task is kept if the text occurs in any one
        // column. For example, typing 12 keeps a task whose orderNo contains 12 even if its
        // content does not.
        QueryBuilder<WorkOrderTaskBean> queryBuilder = new QueryBuilder<>(WorkOrderTaskBean.class)
                .where("faqiren LIKE ?", "%" + searchText + "%")
                .whereOr("jiedanren LIKE ?", "%" + searchText + "%")
                .whereOr("orderNo LIKE ?", "%" + searchText + "%")
                .whereOr("content LIKE ?", "%" + searchText + "%");
        // 待办结 maps to orderState 2 and 挂单中 to 3. Both 全部 and no selection leave 0, and 0 skips the
        // state check below.
        int msgState = 0;
        if (this.selectedState != null) {
            switch (selectedState.getName()) {
                case "待办结":
                    msgState = 2;
                    break;
                case "挂单中":
                    msgState = 3;
                    break;
            }
        }
        // TextUtils.isEmpty treats a null id and an empty id alike, so either one skips the type
        // check.
        String typeId = "";
        if (selectedType != null) {
            typeId = selectedType.getId();
        }
        ArrayList<WorkOrderTaskBean> workorders = DbManager.getDatabase().query(queryBuilder);
        ArrayList<WorkOrderTaskBean> filteredWorkorders = new ArrayList<>();
        // Bounds are in milliseconds, and TimeConstants.DAY is one day. For example, 1~3天 gives a
        // lower bound of 1 day and an upper bound of 3 days. An upper bound of 0 means there is no
        // upper limit.
        long gtMills = 0L;
        long ltMills = 0L;
        if (selectedTime != null) {
            switch (selectedTime.getName()) {
                case "0~24小时":
                    gtMills = 0;
                    ltMills = TimeConstants.DAY;
                    break;
                case "1~3天":
                    gtMills = TimeConstants.DAY;
                    ltMills = TimeConstants.DAY * 3;
                    break;
                case "3~7天":
                    gtMills = TimeConstants.DAY * 3;
                    ltMills = TimeConstants.DAY * 7;
                    break;
                case "7~15天":
                    gtMills = TimeConstants.DAY * 7;
                    ltMills = TimeConstants.DAY * 15;
                    break;
                case "15天以上":
                    gtMills = TimeConstants.DAY * 15;
                    ltMills = 0;
                    break;
            }
            // A non-zero lower bound covers 1~3天 through 15天以上. An age exactly on a bound is
            // excluded, since both comparisons are strict.
            if (gtMills != 0) {
                for (int i = 0; i < workorders.size(); i++) {
                    WorkOrderTaskBean workorder = workorders.get(i);
                    // The age is the absolute gap in milliseconds between faqiTime and now, so a
                    // time in the future counts by its distance too.
                    long diff = Math.abs(TimeUtils.getTimeSpanByNow(workorder.getFaqiTime(), TimeConstants.MSEC));
                    // Only 15天以上 reaches this case, keeping tasks older than 15 days. For example,
                    // a task 20 days old passes, but one 15 days old does not.
                    if (ltMills == 0 && diff > gtMills) {
                        if (msgState != 0) {
                            if (workorder.getOrderState() == msgState) {
                                if (!TextUtils.isEmpty(typeId)) {
                                    if (typeId.equals(workorder.getOrderTypeId())) {
                                        filteredWorkorders.add(workorder);
                                    }
                                } else {
                                    filteredWorkorders.add(workorder);
                                }
                            }
                        } else {
                            if (!TextUtils.isEmpty(typeId)) {
                                if (typeId.equals(workorder.getOrderTypeId())) {
                                    filteredWorkorders.add(workorder);
                                }
                            } else {
                                filteredWorkorders.add(workorder);
                            }
                        }
                    } else if (diff > gtMills && diff < ltMills) {
                        if (msgState != 0) {
                            if (workorder.getOrderState() == msgState) {
                                if (!TextUtils.isEmpty(typeId)) {
                                    if (typeId.equals(workorder.getOrderTypeId())) {
                                        filteredWorkorders.add(workorder);
                                    }
                                } else {
                                    filteredWorkorders.add(workorder);
                                }
                            }
                        } else {
                            if (!TextUtils.isEmpty(typeId)) {
                                if (typeId.equals(workorder.getOrderTypeId())) {
                                    filteredWorkorders.add(workorder);
                                }
                            } else {
                                filteredWorkorders.add(workorder);
                            }
                        }
                    }
                }
            } else {
                // A lower bound of 0 means either 全部, where the upper bound is also 0 and every
                // age passes, or 0~24小时, which keeps ages under one day.
                for (int i = 0; i < workorders.size(); i++) {
                    WorkOrderTaskBean workorder = workorders.get(i);
                    long diff = Math.abs(TimeUtils.getTimeSpanByNow(workorder.getFaqiTime(), TimeConstants.MSEC));
                    if (ltMills == 0 || diff < ltMills) {
                        if (msgState != 0) {
                            if (workorder.getOrderState() == msgState) {
                                if (!TextUtils.isEmpty(typeId)) {
                                    if (typeId.equals(workorder.getOrderTypeId())) {
                                        filteredWorkorders.add(workorder);
                                    }
                                } else {
                                    filteredWorkorders.add(workorder);
                                }
                            }
                        } else {
                            if (!TextUtils.isEmpty(typeId)) {
                                if (typeId.equals(workorder.getOrderTypeId())) {
                                    filteredWorkorders.add(workorder);
                                }
                            } else {
                                filteredWorkorders.add(workorder);
                            }
                        }
                    }
                }
            }
        } else {
            // With no time chosen, only the state and type checks apply. Each check is skipped
            // when its value is 0 or empty, as in the branches above.
            for (int i = 0; i < workorders.size(); i++) {
                WorkOrderTaskBean workorder = workorders.get(i);
                if (msgState != 0) {
                    if (workorder.getOrderState() == msgState) {
                        if (!TextUtils.isEmpty(typeId)) {
                            if (typeId.equals(workorder.getOrderTypeId())) {
                                filteredWorkorders.add(workorder);
                            }
                        } else {
                            filteredWorkorders.add(workorder);
                        }
                    }
                } else {
                    if (!TextUtils.isEmpty(typeId)) {
                        if (typeId.equals(workorder.getOrderTypeId())) {
                            filteredWorkorders.add(workorder);
                        }
                    } else {
                        filteredWorkorders.add(workorder);
                    }
                }
            }
        }
        // The adapter receives the new filtered list, so an earlier filtered view is discarded
        // rather than narrowed further.
        workorderAdapter.setNewData(filteredWorkorders);
    }

    /**
     * Parsing and the database writes run in doInBackground. onPostExecute then runs on the main
     * thread, where it is allowed to touch the adapter and progress bar.
     */
    private class LoadWorkorderTask extends AsyncTask<String, Void, List<WorkOrderTaskBean>> {
        @Override
        protected List<WorkOrderTaskBean> doInBackground(String... strings) {
            return parseWorkorders(strings);
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected void onPostExecute(List<WorkOrderTaskBean> workOrderTaskBeans) {
            deliverResult(workOrderTaskBeans);
        }

        // 在异步线程中解析JSON字符串
        protected List<WorkOrderTaskBean> parseWorkorders(String... data) {
            // 把返回结果解析成对象
            WorkorderTaskListResponse workorderTaskListResponse = JsonUtils.parseToT(data[0], WorkorderTaskListResponse.class);
            List<WorkOrderTaskBean> workorderList = workorderTaskListResponse.getData().getOrderList();
            // An empty order list clears the local table and returns. The second identical
            // check below can therefore never delete anything.
            if (workorderList == null || workorderList.isEmpty()) {
                DbManager.deleteAllWorkOrderTask();
                return new ArrayList<>();
            }
            // The button permissions and lookup tables are saved only when the reply holds at
            // least one task. An empty reply returns above and leaves them as they were.
            PrefsHelper.setOrderBtnQx(workorderTaskListResponse.getData().getOrderBtnQx());
            DbManager.saveWorkOrderPtcanshu(workorderTaskListResponse.getData().getOrderPtcanshu());
            DbManager.saveWorkOrderPropectList(workorderTaskListResponse.getData().getOrderPropectList());
            DbManager.saveWorkWupinList(workorderTaskListResponse.getData().getWupinList());
            DbManager.saveWorkOrderTslbList(workorderTaskListResponse.getData().getOrderTslbList());
            DbManager.saveWorkOrderTypeList(workorderTaskListResponse.getData().getOrderTypeList());
            workorderList = workorderTaskListResponse.getData().getOrderList();
            if (workorderList == null || workorderList.isEmpty()) {
                DbManager.deleteAllWorkOrderTask();
                return new ArrayList<>();
            }
            // Stored tasks are read before the table is replaced, so that work entered on this
            // device can be carried into the new server copies.
            List<WorkOrderTaskBean> localWorkorders = DbManager.getDatabase().query(WorkOrderTaskBean.class);
            if (localWorkorders != null && !localWorkorders.isEmpty()) {
                //更新数据库数据
                for (int i = 0; i < workorderList.size(); i++) {
                    WorkOrderTaskBean workorder = workorderList.get(i);
                    for (int j = 0; j < localWorkorders.size(); j++) {
                        WorkOrderTaskBean localWorkorder = localWorkorders.get(j);
                        if (workorder.getId().equals(localWorkorder.getId())) {
                            // Tasks whose local taskState is 1 keep the server copy unchanged. All
                            // other matches receive the local input.
                            if (localWorkorder.getTaskState() != 1) {
                                ArrayList<WorkOrderTaskBean.ToBanjieBean> toBanjie = workorder.getToBanjie();
                                ArrayList<WorkOrderTaskBean.ToBanjieBean> localToBanjie = localWorkorder.getToBanjie();
                                // Fields are paired by index up to the shorter list. For example,
                                // with 3 server fields and 2 local ones, only indexes 0 and 1 are
                                // considered, and a local value overwrites only when it is not
                                // empty.
                                if (localToBanjie != null && !localToBanjie.isEmpty()) {
                                    //保留本地已填写的值
                                    for (int k = 0; k < toBanjie.size() && k < localToBanjie.size(); k++) {
                                        if (!TextUtils.isEmpty(localToBanjie.get(k).getFmfliedmoren()))
                                            toBanjie.get(k).setFmfliedmoren(localToBanjie.get(k).getFmfliedmoren());
                                    }
                                }
                                // The selected items, selections and signature path are copied
                                // from the local task unconditionally, even when the local value
                                // is empty or null.
                                workorder.setSelectWupinBeans(localWorkorder.getSelectWupinBeans());
                                workorder.setSelectList(localWorkorder.getSelectList());
                                workorder.setSignaturePath(localWorkorder.getSignaturePath());
                            }
                            // Only the first local task with the same id is used.
                            break;
                        }
                    }
                }
                // The table is rebuilt from the server list, so stored tasks missing from the
                // reply are dropped. Merged local input survives because it now lives in the
                // server objects.
                DbManager.deleteAllWorkOrderTask();
                DbManager.saveWorkOrderTaskList(workorderList);
            } else {
                DbManager.saveWorkOrderTaskList(workorderList);
            }
            return workorderList;
        }

        protected void deliverResult(List<WorkOrderTaskBean> workOrderTaskBeans) {
            hideProgressBar();
            // The adapter shows the parsed list unfiltered, even if drawer choices or search text
            // are set.
            workorderAdapter.setNewData(workOrderTaskBeans);
        }
    }
}
