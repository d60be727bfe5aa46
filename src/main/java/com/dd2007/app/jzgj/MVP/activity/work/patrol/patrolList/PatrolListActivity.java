/*
 * Shows the pending patrol tasks in a list, lets the user narrow them by a search text and a
 * patrol-type option from a right-hand drawer, and opens the sub-task screen for a tapped task.
 * Tasks come either from a serialized list in the launching intent or from the presenter, which
 * pushes results back through setPatrolList. Searching and filtering do not use the shown list:
 * they query the locally stored tasks and replace the adapter data. A save event flagged as web
 * marks the list for reloading on the next resume, and a launch with a message id asks the
 * presenter to mark that message read.
 */
package com.dd2007.app.jzgj.MVP.activity.work.patrol.patrolList;

import android.net.Uri;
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dd2007.app.jzgj.MVP.activity.work.patrol.patrolSonList.PatrolSonListActivity;
import com.dd2007.app.jzgj.adapter.ListPatrolAdapter;
import com.dd2007.app.jzgj.adapter.ListScreenSelectAdapter;
import com.dd2007.app.jzgj.base.BaseActivity;
import com.dd2007.app.jzgj.base.BasePresenter;
import com.dd2007.app.jzgj.okhttp3.entity.bean.ScreenBean;
import com.dd2007.app.jzgj.okhttp3.entity.dao.PatrolTaskBean;
import com.dd2007.app.jzgj.okhttp3.entity.eventBus.PatrolSaveEvent;
import com.dd2007.app.jzgj.tools.DbManager;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.zhihuiyiju.appjzgj.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PatrolListActivity extends BaseActivity implements PatrolListContract.PatrolListView {

    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.right_drawer)
    LinearLayout rightDrawer;
    @BindView(R.id.drawer_recyclerview)
    RecyclerView screenRecyclerView;
    @BindView(R.id.xj_recycler_view)
    RecyclerView wbRecyclerView;
    @BindView(R.id.edt_search)
    EditText edtSearch;
    private String patrolCodeId;
    /**
     * Currently chosen filter option; it starts as the first option, mark 0, which applies no type
     * filter.
     */
    private ScreenBean screenBean;
    private List<PatrolTaskBean> patrolList;

    private ListPatrolAdapter adapter;
    private PatrolTaskBean selectedTask;
    /**
     * Latest search text, kept so the confirm button reapplies the same text together with a newly
     * chosen option.
     */
    private String searchText = "";
    /**
     * Set by a web save event and read on the next onResume.
     */
    private boolean needsRefresh = false;

    @Override
    protected BasePresenter createPresenter() {
        // The casts of mPresenter to PatrolListPresenter in this class rely on this returning that
        // type.
        return newPresenter();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.activity_patrol_task_list);

        // The isRegistered check avoids registering twice, which EventBus rejects with an
        // exception.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setRefreshData(PatrolSaveEvent event){
        // Only saves reported as web mark the list stale; the reload itself waits for onResume, so
        // it runs once this screen is visible again.
        if(event.isWeb()){
            needsRefresh = true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads with the same codeId read in initViews, so the presenter's offline fallback
        // keeps the same scope.
        if(needsRefresh){
            ((PatrolListPresenter) mPresenter).loadPatrolList(patrolCodeId);
        }else {
            needsRefresh = false;
        }
    }

    protected PatrolListPresenter newPresenter() {
        return new PatrolListPresenter(ClassName);
    }

    @Override
    protected void initViews() {
        setStatusbar(this);
        setLeftButtonImage(R.mipmap.ic_action_return);
        setTopTitle("待巡逻");
        setRightButtonText("筛选");

        wbRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ListPatrolAdapter();
        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_data, null);
        adapter.setEmptyView(emptyView);
        wbRecyclerView.setAdapter(adapter);

        screenRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        ListScreenSelectAdapter screenSelectAdapter = new ListScreenSelectAdapter(this);
        screenRecyclerView.setAdapter(screenSelectAdapter);
        List<ScreenBean> screenBeanList = new ArrayList<>();
        screenBeanList.add(new ScreenBean("全部", 0));
        screenBeanList.add(new ScreenBean("定时", 1));
        screenBeanList.add(new ScreenBean("不定时", 2));
        // Defaulting to the first option, mark 0, means a filter applied before any selection
        // keeps every patrol type.
        screenBean = screenBeanList.get(0);
        screenSelectAdapter.setNewData(screenBeanList);

        // Read before either load path because the presenter's offline fallback and the item click
        // both depend on it; a missing extra leaves it null.
        patrolCodeId = getIntent().getStringExtra("codeId");

        //递进来的任务
        if(getIntent().hasExtra("patrolList")){
            patrolList = (List<PatrolTaskBean>) getIntent().getSerializableExtra("patrolList");
            setPatrolList(patrolList);
        }else {
            //加载任务列表
            ((PatrolListPresenter) mPresenter).loadPatrolList(patrolCodeId);
        }


        //消息推送进来的
        if (getIntent().hasExtra("messageId")) {
            String messageId = getIntent().getStringExtra("messageId");
            // Only a value containing the text messageId is parsed as a URI, and its messageId
            // query parameter is what gets sent, e.g. a value ending in ?messageId=5 sends 5.
            if (messageId.contains("messageId")) {
                Uri uri = Uri.parse(messageId);
                ((PatrolListPresenter) mPresenter).markMessageRead(uri.getQueryParameter("messageId"));
            }
        }

    }

    @Override
    protected void initEvents() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //跳转到二级页面
                selectedTask = (PatrolTaskBean) adapter.getData().get(position);
                Bundle bundle = new Bundle();
                bundle.putSerializable("patrolTask", selectedTask);
                // isOrm is true exactly when patrolCodeId is null or empty.
                bundle.putBoolean("isOrm", TextUtils.isEmpty(patrolCodeId));
                startActivity(PatrolSonListActivity.class, bundle);
            }
        });
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Each edit reruns the filter at once against the local database, combined with
                // the current type option.
                searchText = editable.toString();
                filterPatrolList();
            }
        });
    }

    @Override
    public void onRightButtonClick(View view) {
        if (drawerLayout.isDrawerOpen(rightDrawer)) {
            drawerLayout.closeDrawer(rightDrawer);
        } else {
            drawerLayout.openDrawer(rightDrawer);
        }
    }

    @Override
    public void setPatrolList(List<PatrolTaskBean> patrolList) {
        adapter.setNewData(patrolList);
    }

    @Override
    public void setScreenBean(ScreenBean screenBean) {
        this.screenBean = screenBean;
    }

    private void filterPatrolList(){
        // Matches tasks whose placeNo or dqPlace contains the search text; an empty text gives the
        // pattern %%, which matches any non-null value.
        QueryBuilder<PatrolTaskBean> queryBuilder = new QueryBuilder<PatrolTaskBean>(PatrolTaskBean.class)
                .where("placeNo LIKE ?", "%"+searchText+"%")
                .whereOr("dqPlace LIKE ?", "%"+searchText+"%");
        List<PatrolTaskBean> selectList = DbManager.getDatabase().query(queryBuilder);
        List<PatrolTaskBean> showList = new ArrayList<>();
        // Mark 0 keeps the whole query result; any other mark keeps only tasks whose patrolType
        // equals it, e.g. mark 2 keeps only patrolType 2.
        if(screenBean.getMark() != 0){
            for(int i = 0 ; i < selectList.size() ; i++){
                PatrolTaskBean taskBean = selectList.get(i);
                if(screenBean.getMark() == taskBean.getPatrolType())
                showList.add(taskBean);
            }
            selectList = showList;
        }
        adapter.setNewData(selectList);
    }

    @OnClick({R.id.btn_confirm})
    public void onViewClicked() {
        // Closes the drawer, then applies the option chosen there together with the current search
        // text.
        drawerLayout.closeDrawer(rightDrawer);
        filterPatrolList();
    }
}
