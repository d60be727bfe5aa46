/*
 * Shows one patrol task's sub-tasks on four swipeable list pages: all, not started, in progress
 * and finished. The task arrives in the intent, and each sub-task is sorted by its task state, its
 * state field and the current time against its start and end times. Tapping a row opens the input,
 * detail or overtime screen, or a barcode scan whose OK result opens the input screen. A
 * PatrolSaveEvent reloads the task either through the presenter's network call or from the local
 * database. Both paths end in setPatrolTaskBean, which re-sorts the sub-tasks into the adapters
 * built in initViews.
 */
package com.dd2007.app.jzgj.MVP.activity.work.patrol.patrolSonList;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dd2007.app.jzgj.MVP.activity.main_home.scan.ScanBarActivity;
import com.dd2007.app.jzgj.MVP.activity.work.patrol.patrolAction.patrolInfo.PatrolInfoActivity;
import com.dd2007.app.jzgj.MVP.activity.work.patrol.patrolAction.patrolOvertime.PatrolOvertimeActivity;
import com.dd2007.app.jzgj.MVP.activity.work.patrol.patrolAction.patrolPutIn.PatrolPutInActivity;
import com.dd2007.app.jzgj.adapter.ListPatrolSonAdapter;
import com.dd2007.app.jzgj.adapter.PatrolPagerAdapter;
import com.dd2007.app.jzgj.base.BaseActivity;
import com.dd2007.app.jzgj.base.BasePresenter;
import com.dd2007.app.jzgj.okhttp3.entity.dao.PatrolSonTaskBean;
import com.dd2007.app.jzgj.okhttp3.entity.dao.PatrolTaskBean;
import com.dd2007.app.jzgj.okhttp3.entity.eventBus.PatrolSaveEvent;
import com.dd2007.app.jzgj.tools.DbManager;
import com.zhihuiyiju.appjzgj.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PatrolSonListActivity extends BaseActivity implements PatrolSonListContract.PatrolSonListView{

    @BindView(R.id.view_pager)
    ViewPager viewPager;

    /**
     * Parent task, first read from the intent and later replaced by setPatrolTaskBean; its id
     * drives reloads, and its patrol type and people flag drive navigation.
     */
    private PatrolTaskBean patrolTask;
    /**
     * One adapter per page, in page order; all four are created once in initViews and afterwards
     * only receive new data.
     */
    private ListPatrolSonAdapter allAdapter, notStartedAdapter, underwayAdapter, finishAdapter;
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.tv_not_started)
    TextView tvNotStarted;
    @BindView(R.id.tv_underway)
    TextView tvUnderway;
    @BindView(R.id.tv_finish)
    TextView tvFinish;

    /**
     * Sub-task from the last row tap, kept so onActivityResult can still forward it after the scan
     * screen returns.
     */
    private PatrolSonTaskBean selectedSonTask;
    /**
     * Comes from the "isOrm" extra and defaults to true when the extra is absent.
     */
    private boolean isOrmMode;

    @Override
    protected BasePresenter createPresenter() {
        return createSonListPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.activity_patrol_son_list);
        //注册订阅
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 订阅
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setRefreshData(PatrolSaveEvent event) {
        // A web event reloads over the network, and the result arrives later through
        // setPatrolTaskBean. Otherwise the first database row with the same id is applied, and an
        // empty query leaves the screen unchanged.
        if(event.isWeb()) {//接口数据
            ((PatrolSonListPresenter)mPresenter).loadPatrolTask(patrolTask.getId());
        } else {//缓存数据
            List<PatrolTaskBean> list = DbManager.queryByEquals(PatrolTaskBean.class, "id", patrolTask.getId());
            if(list!=null&& !list.isEmpty()) {
                PatrolTaskBean patrolTaskBean = list.get(0);
                setPatrolTaskBean(patrolTaskBean);
            }
        }
    }


    protected PatrolSonListPresenter createSonListPresenter() {
        return new PatrolSonListPresenter(ClassName);
    }

    @Override
    protected void initViews() {
        setStatusbar(this);
        setLeftButtonImage(R.mipmap.ic_action_return);
        setTopTitle("任务列表");

        // The cast and the later getSonTaskList call assume the caller always puts a task under
        // "patrolTask".
        patrolTask = (PatrolTaskBean) getIntent().getSerializableExtra("patrolTask");
        isOrmMode = getIntent().getBooleanExtra("isOrm", true);
        // The all page shows this list object itself, unfiltered, while the other three pages get
        // new lists filled by the loop below.
        List<PatrolSonTaskBean> allList = patrolTask.getSonTaskList();
        List<PatrolSonTaskBean> notStartedList = new ArrayList<>();
        List<PatrolSonTaskBean> underwayList = new ArrayList<>();
        List<PatrolSonTaskBean> finishList = new ArrayList<>();
        for(int i=0;i<allList.size();i++) {
            PatrolSonTaskBean bean = allList.get(i);
            // A task state of 1 sends the sub-task to finished whatever its times are, and any
            // state other than 0 is also treated as finished.
            if(bean.getTaskState()==1) {//主任务状态 0、未开始，1、已完成
                finishList.add(bean);
            } else if(bean.getStateX()==0) {//状态
                //当前时间、开始时间、结束时间
                long currentTime =TimeUtils.getNowMills();
                long startTime = TimeUtils.string2Millis(bean.getStartTime());
                long finishTime = TimeUtils.string2Millis(bean.getEndTime());
                //判断当前属于未开始、进行中、过期
                if(currentTime<startTime) {//未开始
                    notStartedList.add(bean);
                } else if(currentTime > startTime && currentTime < finishTime){//进行中
                    underwayList.add(bean);
                } else if(currentTime > finishTime) {//过期(超时)
                    //此处重绘任务状态
                    bean.setStateX(2);
                    finishList.add(bean);
                }
            } else {
                finishList.add(bean);
            }
        }
        allAdapter = new ListPatrolSonAdapter();
        allAdapter.setNewData(allList);
        notStartedAdapter = new ListPatrolSonAdapter();
        notStartedAdapter.setNewData(notStartedList);
        underwayAdapter = new ListPatrolSonAdapter();
        underwayAdapter.setNewData(underwayList);
        finishAdapter = new ListPatrolSonAdapter();
        finishAdapter.setNewData(finishList);

        View allView = createListView(allAdapter);
        View notStartedView = createListView(notStartedAdapter);
        View underwayView = createListView(underwayAdapter);
        View finishView = createListView(finishAdapter);

        // The order of this list fixes page indexes 0 to 3, which onPageSelected and onViewClicked
        // rely on.
        List<View> viewList = new ArrayList<>();
        viewList.add(allView);
        viewList.add(notStartedView);
        viewList.add(underwayView);
        viewList.add(finishView);
        PatrolPagerAdapter adapter = new PatrolPagerAdapter(viewList);
        viewPager.setAdapter(adapter);
    }

    @Override
    protected void initEvents() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swiping pages updates the tab highlight as well, so tabs and pages stay matched.
                // The outer tabs use left- and right-rounded shapes.
                if(position==0) {
                    highlightTab(tvAll, R.drawable.shape_solid_blue_radius4_left);
                } else if(position==1) {
                    highlightTab(tvNotStarted, R.drawable.shape_solid_blue);
                } else if(position==2) {
                    highlightTab(tvUnderway, R.drawable.shape_solid_blue);
                } else if(position==3) {
                    highlightTab(tvFinish, R.drawable.shape_solid_blue_radius4_right);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    /**
     * 创建每一页的view
     */
    private View createListView(BaseQuickAdapter adapter) {
        // Each page gets its own inflated layout and its own RecyclerView bound to the given
        // adapter.
        View view = getLayoutInflater().inflate(R.layout.activity_recyclerview, null);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        //列表点击事件
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the clicked adapter's own list, so on a filtered page it
                // picks that page's sub-task rather than one from the full list.
                selectedSonTask = (PatrolSonTaskBean) adapter.getData().get(position);
                //判断任务模式 1、巡 2、巡检（orm模式）
                if(patrolTask.getIsPatrolPeople()==1) {
                    //巡
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("patrolSonTask", selectedSonTask);
                    bundle.putInt("patrolType", patrolTask.getPatrolType());//跳转走字段
                    bundle.putInt("isPatrolPeople", patrolTask.getIsPatrolPeople());
                    startActivity(PatrolPutInActivity.class, bundle);
                } else {
                    //巡检（orm模式）
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("patrolSonTask", selectedSonTask);
                    bundle.putInt("isPatrolPeople", patrolTask.getIsPatrolPeople());
                    //子任务状态 0 未开始 1 已完成 2 过期
                    if(selectedSonTask.getStateX()==1) {
                        //已完成状态
                        startActivity(PatrolInfoActivity.class, bundle);
                    } else if(selectedSonTask.getStateX()==0) {
                        //未完成状态
                        if(patrolTask.getIsPatrolPeople()==1) {
                            //巡
                            bundle.putInt("patrolType", patrolTask.getPatrolType());//跳转走字段
                            startActivity(PatrolPutInActivity.class, bundle);
                        } else if(isOrmMode) {
                            //orm模式
                            Intent intent = new Intent(PatrolSonListActivity.this, ScanBarActivity.class);
                            intent.putExtra("deviceNo", selectedSonTask.getCodeId());
                            // The scan result comes back through onActivityResult, which reuses
                            // selectedSonTask.
                            startActivityForResult(intent, 10001);
                        } else {
                            //巡
                            bundle.putInt("patrolType", patrolTask.getPatrolType());//跳转走字段
                            startActivity(PatrolPutInActivity.class, bundle);
                        }
                    } else if(selectedSonTask.getStateX()==2) {
                        //过期（超时）状态
                        startActivity(PatrolOvertimeActivity.class, bundle);
                    }
                }
            }
        });
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        return view;
    }

    /**
     * 切换tab
     */
    private void highlightTab(TextView textView, int drawable) {
        //全部清空颜色
        tvAll.setTextColor(getResources().getColor(R.color.themeColor));
        tvNotStarted.setTextColor(getResources().getColor(R.color.themeColor));
        tvUnderway.setTextColor(getResources().getColor(R.color.themeColor));
        tvFinish.setTextColor(getResources().getColor(R.color.themeColor));
        tvAll.setBackground(getResources().getDrawable(R.drawable.bg_white));
        tvNotStarted.setBackground(getResources().getDrawable(R.drawable.bg_white));
        tvUnderway.setBackground(getResources().getDrawable(R.drawable.bg_white));
        tvFinish.setBackground(getResources().getDrawable(R.drawable.bg_white));
        //单独设置选中状态
        textView.setTextColor(getResources().getColor(R.color.white));
        textView.setBackground(getResources().getDrawable(drawable));
    }


    @OnClick({R.id.tv_all, R.id.tv_not_started, R.id.tv_underway, R.id.tv_finish})
    public void onViewClicked(View view) {
        // When the page actually changes, setCurrentItem also triggers onPageSelected, which
        // applies the same highlight a second time.
        switch (view.getId()) {
            case R.id.tv_all:
                highlightTab(tvAll, R.drawable.shape_solid_blue_radius4_left);
                viewPager.setCurrentItem(0);
                break;
            case R.id.tv_not_started:
                highlightTab(tvNotStarted, R.drawable.shape_solid_blue);
                viewPager.setCurrentItem(1);
                break;
            case R.id.tv_underway:
                highlightTab(tvUnderway, R.drawable.shape_solid_blue);
                viewPager.setCurrentItem(2);
                break;
            case R.id.tv_finish:
                highlightTab(tvFinish, R.drawable.shape_solid_blue_radius4_right);
                viewPager.setCurrentItem(3);
                break;
        }
    }


    @Override
    public void setPatrolTaskBean(PatrolTaskBean patrolTaskBean) {
        // Repeats the initViews classification against the current time, so sub-tasks can move
        // between pages from one refresh to the next.
        patrolTask = patrolTaskBean;
        //设置适配器数据
        List<PatrolSonTaskBean> allList = patrolTask.getSonTaskList();
        List<PatrolSonTaskBean> notStartedList = new ArrayList<>();
        List<PatrolSonTaskBean> underwayList = new ArrayList<>();
        List<PatrolSonTaskBean> finishList = new ArrayList<>();
        for(int i=0;i<allList.size();i++) {
            PatrolSonTaskBean bean = allList.get(i);
            if(bean.getTaskState()==1) {//主任务状态 0、未开始，1、已完成
                finishList.add(bean);
            } else if(bean.getStateX()==0) {//状态
                //当前时间、开始时间、结束时间
                long currentTime =TimeUtils.getNowMills();
                long startTime = TimeUtils.string2Millis(bean.getStartTime());
                long finishTime = TimeUtils.string2Millis(bean.getEndTime());
                //判断当前属于未开始、进行中、过期
                if(currentTime<startTime) {//未开始
                    notStartedList.add(bean);
                } else if(currentTime > startTime && currentTime < finishTime){//进行中
                    underwayList.add(bean);
                } else if(currentTime > finishTime) {//过期(超时)
                    //此处重绘任务状态
                    bean.setStateX(2);
                    finishList.add(bean);
                }
            } else {
                finishList.add(bean);
            }
        }
        // These calls depend on the adapters that initViews created.
        allAdapter.setNewData(allList);
        notStartedAdapter.setNewData(notStartedList);
        underwayAdapter.setNewData(underwayList);
        finishAdapter.setNewData(finishList);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked: any OK result opens the input screen for
        // selectedSonTask, and other result codes do nothing.
        if(resultCode==RESULT_OK) {
            //正确结果码
            Bundle bundle = new Bundle();
            bundle.putSerializable("patrolSonTask", selectedSonTask);
            bundle.putInt("patrolType", patrolTask.getPatrolType());//跳转走字段
            bundle.putInt("isPatrolPeople", patrolTask.getIsPatrolPeople());
            startActivity(PatrolPutInActivity.class, bundle);
        }
    }
}
