/*
 * Builds the work home screen: a picture banner plus eight four-column icon grids (common, work,
 * approval, work management, storage, device management, patrol, OA), each backed by its own
 * adapter and all sharing this fragment as click listener. On view creation the version string
 * from BaseApplication decides the path. At 1.4 or above the presenter loads server modules, which
 * showModules sorts into the grids by their stateMobile group. Otherwise showModuleError fills the
 * work grid with four fixed approval entries and asks for common functions and an unread count.
 * Once modules are shown, badge counts come from loadWorkNumbers or loadUnreadCount, and onResume
 * repeats that refresh. Tapping an icon opens a native activity, a DDWeb/DDWeb2 page, or the
 * picture-upload flow.
 */
package com.dd2007.app.jzgj.MVP.fragment.main_work;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dd2007.app.jzgj.MVP.activity.work.device.deviceWbList.DeviceWbListActivity;
import com.dd2007.app.jzgj.MVP.activity.work.device.deviceXjList.DeviceXjListActivity;
import com.dd2007.app.jzgj.MVP.activity.work.mobileMeterRead.meterReadType.MeterReadTypeActivity;
import com.dd2007.app.jzgj.MVP.activity.work.patrol.patrolList.PatrolListActivity;
import com.dd2007.app.jzgj.MVP.activity.work.workorder.workorderList.WorkorderListActivity;
import com.dd2007.app.jzgj.adapter.RedIconAdapter;
import com.dd2007.app.jzgj.adapter.RedIconLineAdapter;
import com.dd2007.app.jzgj.base.BaseApplication;
import com.dd2007.app.jzgj.base.BaseFragment;
import com.dd2007.app.jzgj.base.BasePresenter;
import com.dd2007.app.jzgj.okhttp3.ApiUrls;
import com.dd2007.app.jzgj.okhttp3.entity.bean.RedIconBean;
import com.dd2007.app.jzgj.okhttp3.entity.eventBus.WorkBadgeCount;
import com.dd2007.app.jzgj.okhttp3.entity.response.CommonFunctionListBean;
import com.dd2007.app.jzgj.okhttp3.entity.response.GetModuleResponse;
import com.dd2007.app.jzgj.okhttp3.entity.response.GetWorkNumResponse;
import com.dd2007.app.jzgj.tools.AppVersionUtils;
import com.dd2007.app.jzgj.view.BannerImageLoader;
import com.dd2007.app.jzgj.web.DDWeb;
import com.dd2007.app.jzgj.web2.DDWeb2;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.youth.banner.Banner;
import com.zhihuiyiju.appjzgj.R;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 分类: 主页-工作
 */
public class MainWorkFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener, MainWorkContract.MainWorkView {


    /**
     * Image carousel; its auto-play is started and stopped in onHiddenChanged and filled by
     * showSlidePictures.
     */
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.rv_work)
    RecyclerView mRvWork;
    /**
     * Top bar whose top padding is set to the status bar height so its content sits below the
     * system bar.
     */
    @BindView(R.id.ll_topBar)
    LinearLayout mLlTopBar;

    @BindView(R.id.rv_patrol)
    RecyclerView mRvPatrol;

    @BindView(R.id.rv_examine)
    RecyclerView rvExamine;

    /**
     * Container of the common grid; each ll_* container is hidden by showModules when its module
     * group comes back empty.
     */
    @BindView(R.id.ll_common)
    LinearLayout llCommon;

    @BindView(R.id.ll_examine)
    LinearLayout llExamine;

    @BindView(R.id.rv_work_manage)
    RecyclerView rvWorkManage;

    @BindView(R.id.ll_work_manage)
    LinearLayout llWorkManage;

    @BindView(R.id.rv_storage)
    RecyclerView rvStorage;

    @BindView(R.id.ll_storage)
    LinearLayout llStorage;

    @BindView(R.id.rv_device_manage)
    RecyclerView rvDeviceManage;

    @BindView(R.id.ll_device_manage)
    LinearLayout llDeviceManage;

    @BindView(R.id.ll_patrol)
    LinearLayout llPatrol;

    @BindView(R.id.rv_oa_manage)
    RecyclerView rvOaManage;

    @BindView(R.id.ll_oa_manage)
    LinearLayout llOaManage;

    /**
     * Grid for stateMobile group 1, filled either by showModules or, on the fallback path, by
     * showCommonFunctions.
     */
    private RedIconAdapter commonAdapter;

    /**
     * Work grid (group 2) using the line-style adapter; on the fallback path it holds the four
     * fixed approval entries, and both badge paths update its red counts.
     */
    private RedIconLineAdapter workAdapter;

    private RedIconAdapter examineAdapter;

    private RedIconAdapter patrolAdapter;

    private RedIconAdapter workManageAdapter;

    private RedIconAdapter storageAdapter;

    private RedIconAdapter deviceManageAdapter;

    private RedIconAdapter oaManageAdapter;

    private View rootView;
    /**
     * Host activity captured in onAttach; used as context for the grid layout managers and for the
     * web-page intents.
     */
    private Activity activity;

    /**
     * Gates the badge refresh in onResume. It is set by showModules, by showUnreadCount on the
     * module path, and by tapping the fixed entry 2002, so that returning from that page refreshes
     * its count.
     */
    private boolean modulesLoaded = false;

    @Override
    protected BasePresenter createPresenter() {
        // Delegates to newPresenter so the concrete presenter is built in one overridable place.
        return newPresenter();
    }

    public static MainWorkFragment newInstance(String type) {
        // Stores the given string under the "type" argument key before the fragment is attached.
        MainWorkFragment fragment = new MainWorkFragment();
        Bundle b = new Bundle();
        b.putString("type", type);
        fragment.setArguments(b);
        return fragment;
    }

    /**
     * 生命周期控制自定义图片轮播
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Called when the fragment is shown or hidden without being destroyed; the banner is
        // null-checked because it is only bound once the view exists.
        if (!hidden) {
            if (banner != null)
                banner.startAutoPlay();
        } else {
            if (banner != null)
                banner.stopAutoPlay();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The context is assumed to be an Activity; a non-Activity context would fail this cast.
        this.activity = (Activity) context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_main_work, container, false);
        // Views must be bound before initData, because setup dereferences the bound banner, grids
        // and top bar.
        ButterKnife.bind(this, rootView);
        initData();
        initListener();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Counts are only refreshed after the grid items exist; before that there is nothing to
        // put a badge on.
        if (modulesLoaded) {
            double versionNum = AppVersionUtils.getVersionNumber();
            // Versions above 1.6 use the per-module work-number call, and older ones the single
            // unread count. For example, 1.7 calls loadWorkNumbers and 1.6 calls loadUnreadCount.
            if (versionNum > 1.6) {
                ((MainWorkPresenter) presenter).loadWorkNumbers();
            } else {
                ((MainWorkPresenter) presenter).loadUnreadCount();
            }
        }
    }

    @Override
    protected void initData() {
        //动态修改TopBar的高度
        setStatusBarPadding();
        // The banner is configured before any slide data can arrive from loadSlidePictures at the
        // end of this method.
        initBanner();

        //初始化RecyclerView
        setupRecyclerViews();

        // The version text decides between server modules and the fixed fallback. Empty,
        // unparsable or below 1.4 all fall back, so "1.3", "abc" and "" each reach
        // showModuleError, while "1.4" loads modules.
        String android = BaseApplication.getAndroid();
        if (TextUtils.isEmpty(android)) {
            showModuleError();
        } else {
            try {
                double android1 = Double.valueOf(android);
                if (android1 >= 1.4) {
                    ((MainWorkPresenter) presenter).loadModules();
                } else {
                    showModuleError();
                }
            } catch (Exception e) {
                showModuleError();
            }
        }


        ((MainWorkPresenter) presenter).loadSlidePictures();
    }

    /**
     * 初始化RecyclerView
     */
    private void setupRecyclerViews() {
        // Every grid uses four columns and overrides both canScroll methods to false, so the grid
        // itself never handles scroll gestures. This one uses getContext() while the others use
        // the captured activity.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        });
        // Each adapter routes taps to onItemClick, which reads the tapped RedIconBean from
        // whichever adapter fired.
        commonAdapter = new RedIconAdapter();
        //给rv设置点击事件
        commonAdapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(commonAdapter);


        mRvWork.setLayoutManager(new GridLayoutManager(activity, 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        });
        workAdapter = new RedIconLineAdapter();
        //给rv设置点击事件
        workAdapter.setOnItemClickListener(this);
        mRvWork.setAdapter(workAdapter);


        rvExamine.setLayoutManager(new GridLayoutManager(activity, 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        });
        examineAdapter = new RedIconAdapter();
        //给rv设置点击事件
        examineAdapter.setOnItemClickListener(this);
        rvExamine.setAdapter(examineAdapter);


        rvWorkManage.setLayoutManager(new GridLayoutManager(activity, 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        });
        workManageAdapter = new RedIconAdapter();
        //给rv设置点击事件
        workManageAdapter.setOnItemClickListener(this);
        rvWorkManage.setAdapter(workManageAdapter);


        rvStorage.setLayoutManager(new GridLayoutManager(activity, 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        });
        storageAdapter = new RedIconAdapter();
        //给rv设置点击事件
        storageAdapter.setOnItemClickListener(this);
        rvStorage.setAdapter(storageAdapter);


        rvDeviceManage.setLayoutManager(new GridLayoutManager(activity, 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        });
        deviceManageAdapter = new RedIconAdapter();
        //给rv设置点击事件
        deviceManageAdapter.setOnItemClickListener(this);
        rvDeviceManage.setAdapter(deviceManageAdapter);


        mRvPatrol.setLayoutManager(new GridLayoutManager(activity, 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        });
        patrolAdapter = new RedIconAdapter();
        //给rv设置点击事件
        patrolAdapter.setOnItemClickListener(this);
        mRvPatrol.setAdapter(patrolAdapter);


        rvOaManage.setLayoutManager(new GridLayoutManager(activity, 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        });
        oaManageAdapter = new RedIconAdapter();
        //给rv设置点击事件
        oaManageAdapter.setOnItemClickListener(this);
        rvOaManage.setAdapter(oaManageAdapter);

    }

    /**
     * 设置TopBar的padding值
     */
    private void setStatusBarPadding() {
        // getStatusBarHeight comes from the base class; the height goes into the top padding only.
        int statusBarHeight = getStatusBarHeight(activity);
        mLlTopBar.setPadding(0, statusBarHeight, 0, 0);
    }


    @Override
    protected void initListener() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * 初始化轮播
     */
    private void initBanner() {
        // Slides advance every 2000 ms with auto-play on; images are supplied later by
        // showSlidePictures.
        banner.setImageLoader(new BannerImageLoader());//设置图片加载器
        banner.isAutoPlay(true);//设置自动轮播
        banner.setDelayTime(2000);//设置轮播时间
    }

    @Override
    public void showModuleError() {
        // Fallback work entries carry the fixed icon IDs 2001 to 2004, which onItemClick maps to
        // DDWeb2 approval pages because these entries have no module URL. The entry at index 1
        // (2002) is the one showUnreadCount badges on this path.
        List<RedIconBean> datas = new ArrayList<>();
        datas.add(new RedIconBean(R.mipmap.work_initiatetask, "发起审批", 2001));
        datas.add(new RedIconBean(R.mipmap.work_waittos, "我审批的", 2002));
        datas.add(new RedIconBean(R.mipmap.work_ihaveto, "我发起的", 2003));
        datas.add(new RedIconBean(R.mipmap.work_writemove, "抄送我的", 2004));
        workAdapter.setNewData(datas);

        ((MainWorkPresenter) presenter).loadCommonFunctions();
        //获取原来统计未阅数量接口
        ((MainWorkPresenter) presenter).loadUnreadCount();
    }

    protected MainWorkPresenter newPresenter() {
        // Builds the presenter with this fragment's tag and a false flag.
        return new MainWorkPresenter(tag, false);
    }

    @Override
    public void showTip(String tip) {

    }

    @Override
    public void showSlidePictures(String slideData) {
        // The picture addresses come comma-separated in one string.
        if (!TextUtils.isEmpty(slideData)) {
            // An empty string leaves the banner as it was. Otherwise, for example, "a.jpg,b.jpg"
            // becomes two slides, and start() begins display.
            banner.setImages(Arrays.asList(slideData.split(","))).start();
        }
    }

    /**
     * 显示未阅读数量
     *
     * @param content 数量内容
     */
    @Override
    public void showUnreadCount(String content) {
        // Applies a single unread count to one work-grid item and publishes the badge text on
        // EventBus as WorkBadgeCount.
        if (workAdapter != null) {
            List<RedIconBean> datas = workAdapter.getData();
            // With no work items there is nothing to mark, so only an empty badge is posted.
            if (datas.size() == 0) {
                //发送红点数量
                EventBus.getDefault().post(new WorkBadgeCount(""));
                return;
            }

            boolean hasWorkModule = false;
            //判断appVersion是否不低于1.4
            String android = BaseApplication.getAndroid();
            if (!TextUtils.isEmpty(android)) {
                try {
                    double android1 = Double.valueOf(android);
                    if (android1 >= 1.4) {
                        hasWorkModule = true;
                    }
                } catch (Exception e) {

                }
            }

            // Reaching this branch also marks modules as loaded, so later resumes refresh the
            // counts.
            if (hasWorkModule) {
                modulesLoaded = true;
                int position = -1;
                // The loop does not break, so if several items have sort 2 the last one receives
                // the count; if none do, only an empty badge is posted.
                for (int i = 0; i < datas.size(); i++) {
                    if (datas.get(i).getSort() == 2) {
                        position = i;
                    }
                }
                if (position >= 0) {
                    // Null, empty and "0" all clear the item's count and post an empty badge.
                    // Otherwise the number becomes the item's red count and the badge is capped as
                    // text: "120" stores 120 but posts "99+", while "42" posts "42".
                    if (!TextUtils.isEmpty(content) && !"0".equals(content)) {
                        datas.get(position).setRedNum(Integer.valueOf(content));
                        String count = content;
                        if (Integer.valueOf(content) > 99) {
                            count = "99+";
                        }
                        //发送红点数量
                        EventBus.getDefault().post(new WorkBadgeCount(count));
                    } else {
                        datas.get(position).setRedNum(0);
                        //发送红点数量
                        EventBus.getDefault().post(new WorkBadgeCount(""));
                    }
                    workAdapter.notifyItemChanged(position);
                } else {
                    //发送红点数量
                    EventBus.getDefault().post(new WorkBadgeCount(""));
                }
            } else {
                // Fallback layout: index 1 is the fixed "我审批的" entry (2002) set in
                // showModuleError, so its position is hard-coded here.
                if (!TextUtils.isEmpty(content) && !"0".equals(content)) {
                    datas.get(1).setRedNum(Integer.valueOf(content));
                    String count = content;
                    if (Integer.valueOf(content) > 99) {
                        count = "99+";
                    }
                    //发送红点数量
                    EventBus.getDefault().post(new WorkBadgeCount(count));
                } else {
                    datas.get(1).setRedNum(0);
                    //发送红点数量
                    EventBus.getDefault().post(new WorkBadgeCount(""));
                }
                workAdapter.notifyItemChanged(1);
            }

        }
    }

    @Override
    public void showCommonFunctions(List<CommonFunctionListBean.DataBean> datas) {
        List<RedIconBean> datas_new = new ArrayList<>();
        for (CommonFunctionListBean.DataBean bean : datas) {
            // The type picks the icon: 1 uses the arrears image, 2 the work-order image, and any
            // other type uses the divider colour resource as its image.
            int redIcon = R.color.dividerLine_color;
            if (bean.getType() == 1) {
                redIcon = R.mipmap.work_qianfei;
            } else if (bean.getType() == 2) {
                redIcon = R.mipmap.work_gongdanchuli;
            }

            // The type is stored as the icon ID, so onItemClick's cases 1 and 2 open the matching
            // web pages for these items.
            datas_new.add(new RedIconBean(redIcon, bean.getName(), bean.getType()));

        }
        commonAdapter.setNewData(datas_new);
    }

    /**
     * 显示模块列表
     *
     * @param datas 模块列表
     */
    @Override
    public void showModules(List<GetModuleResponse.DataBean> datas) {
        List<RedIconBean> commonDatas = new ArrayList<>();
        List<RedIconBean> workDatas = new ArrayList<>();
        List<RedIconBean> examineDatas = new ArrayList<>();
        List<RedIconBean> workManageDatas = new ArrayList<>();
        List<RedIconBean> storageDatas = new ArrayList<>();
        List<RedIconBean> deviceManageDatas = new ArrayList<>();
        List<RedIconBean> patrolDatas = new ArrayList<>();
        List<RedIconBean> oaManageDatas = new ArrayList<>();
        //筛选数据
        for (GetModuleResponse.DataBean bean : datas) {
            RedIconBean bean1 = new RedIconBean(bean.getModuleName(), bean.getType());
            bean1.setModuleUrl(bean.getModuleUrl());
            bean1.setPictureUrl(bean.getPictureUrl());
            bean1.setSearchUrl(bean.getSearchUrl());
            bean1.setStateMobile(bean.getStateMobile());
            bean1.setSearchTitle(bean.getSearchTitle());
            bean1.setSort(bean.getSort());
            if (bean.getStateMobile() == 1) {
                commonDatas.add(bean1);
            } else if (bean.getStateMobile() == 2) {
                workDatas.add(bean1);
            } else if (bean.getStateMobile() == 3) {
                examineDatas.add(bean1);
            } else if (bean.getStateMobile() == 4) {
                workManageDatas.add(bean1);
            } else if (bean.getStateMobile() == 5) {
                storageDatas.add(bean1);
            } else if (bean.getStateMobile() == 6) {
                deviceManageDatas.add(bean1);
            } else if (bean.getStateMobile() == 7) {
                patrolDatas.add(bean1);
            } else if (bean.getStateMobile() == 8) {
                oaManageDatas.add(bean1);
            }
        }

        // An empty group hides its whole section; a non-empty one shows it and replaces the grid's
        // items.
        if (commonDatas.size() == 0) {
            llCommon.setVisibility(View.GONE);
        } else {
            llCommon.setVisibility(View.VISIBLE);
            commonAdapter.setNewData(commonDatas);
        }

        // The work section is never hidden; if no group-2 modules arrive, the grid keeps whatever
        // items it already had.
        if (workDatas.size() != 0) {
            //重新设置“工作”数据
            workAdapter.setNewData(workDatas);
        }

        if (examineDatas.size() == 0) {
            llExamine.setVisibility(View.GONE);
        } else {
            llExamine.setVisibility(View.VISIBLE);
            examineAdapter.setNewData(examineDatas);
        }

        if (workManageDatas.size() == 0) {
            llWorkManage.setVisibility(View.GONE);
        } else {
            llWorkManage.setVisibility(View.VISIBLE);
            workManageAdapter.setNewData(workManageDatas);
        }

        if (storageDatas.size() == 0) {
            llStorage.setVisibility(View.GONE);
        } else {
            llStorage.setVisibility(View.VISIBLE);
            storageAdapter.setNewData(storageDatas);
        }

        if (deviceManageDatas.size() == 0) {
            llDeviceManage.setVisibility(View.GONE);
        } else {
            llDeviceManage.setVisibility(View.VISIBLE);
            deviceManageAdapter.setNewData(deviceManageDatas);
        }

        if (patrolDatas.size() == 0) {
            llPatrol.setVisibility(View.GONE);
        } else {
            llPatrol.setVisibility(View.VISIBLE);
            patrolAdapter.setNewData(patrolDatas);
        }

        if (oaManageDatas.size() == 0) {
            llOaManage.setVisibility(View.GONE);
        } else {
            llOaManage.setVisibility(View.VISIBLE);
            oaManageAdapter.setNewData(oaManageDatas);
        }


        // Counts are requested only after every grid has its items, because both count handlers
        // look items up in the adapters' current data.
        modulesLoaded = true;
        double versionNum = AppVersionUtils.getVersionNumber();
        if (versionNum > 1.6) {
            ((MainWorkPresenter) presenter).loadWorkNumbers();
        } else {
            //获取原来统计未阅数量接口
            ((MainWorkPresenter) presenter).loadUnreadCount();
        }
    }

    @Override
    public void showWorkNumbers(List<GetWorkNumResponse.DataBean> datas) {
        List<GetWorkNumResponse.DataBean> commonDatas = new ArrayList<>();
        List<GetWorkNumResponse.DataBean> workDatas = new ArrayList<>();
        List<GetWorkNumResponse.DataBean> examineDatas = new ArrayList<>();
        List<GetWorkNumResponse.DataBean> workManageDatas = new ArrayList<>();
        List<GetWorkNumResponse.DataBean> storageDatas = new ArrayList<>();
        List<GetWorkNumResponse.DataBean> deviceManageDatas = new ArrayList<>();
        List<GetWorkNumResponse.DataBean> patrolDatas = new ArrayList<>();
        List<GetWorkNumResponse.DataBean> oaManageDatas = new ArrayList<>();

        int totalNum = 0;
        //筛选数据
        for (GetWorkNumResponse.DataBean bean : datas) {
            // The badge total sums only entries flagged by isGwbiaoshi, whatever their group. For
            // example, flagged entries with 3 and 4 plus an unflagged 9 give "7".
            if (bean.isGwbiaoshi()) {
                totalNum += bean.getNum();
            }

            if (bean.getStateMobile() == 1) {
                commonDatas.add(bean);
            } else if (bean.getStateMobile() == 2) {
                workDatas.add(bean);
            } else if (bean.getStateMobile() == 3) {
                examineDatas.add(bean);
            } else if (bean.getStateMobile() == 4) {
                workManageDatas.add(bean);
            } else if (bean.getStateMobile() == 5) {
                storageDatas.add(bean);
            } else if (bean.getStateMobile() == 6) {
                deviceManageDatas.add(bean);
            } else if (bean.getStateMobile() == 7) {
                patrolDatas.add(bean);
            } else if (bean.getStateMobile() == 8) {
                oaManageDatas.add(bean);
            }
        }
        // A total of 0 gives an empty badge text rather than "0"; unlike showUnreadCount, no 99+
        // cap is applied here.
        String count = "";
        if (totalNum > 0) {
            count += totalNum;
        }
        //发送红点数量
        EventBus.getDefault().post(new WorkBadgeCount(count));

        // For each grid item, the first count entry in the same group whose position equals the
        // item's sort sets its red count; an item with sort 5 and an entry with position 5 and num
        // 2 shows 2. Items with no match keep their previous count, and a group with no entries is
        // left untouched.
        if (commonDatas.size() != 0) {
            List<RedIconBean> datas_adapter = commonAdapter.getData();
            for (int i = 0; i < datas_adapter.size(); i++) {
                RedIconBean bean = datas_adapter.get(i);
                for (int q = 0; q < commonDatas.size(); q++) {
                    GetWorkNumResponse.DataBean bean1 = commonDatas.get(q);
                    if (bean.getSort() == bean1.getPosition()) {
                        bean.setRedNum(bean1.getNum());
                        break;
                    }
                }
            }
            // The whole grid is redrawn because any number of items may have changed.
            commonAdapter.notifyDataSetChanged();
        }

        if (workDatas.size() != 0) {
            List<RedIconBean> datas_adapter = workAdapter.getData();
            for (int i = 0; i < datas_adapter.size(); i++) {
                RedIconBean bean = datas_adapter.get(i);
                for (int q = 0; q < workDatas.size(); q++) {
                    GetWorkNumResponse.DataBean bean1 = workDatas.get(q);
                    if (bean.getSort() == bean1.getPosition()) {
                        bean.setRedNum(bean1.getNum());
                        break;
                    }
                }
            }
            workAdapter.notifyDataSetChanged();
        }

        if (examineDatas.size() != 0) {
            List<RedIconBean> datas_adapter = examineAdapter.getData();
            for (int i = 0; i < datas_adapter.size(); i++) {
                RedIconBean bean = datas_adapter.get(i);
                for (int q = 0; q < examineDatas.size(); q++) {
                    GetWorkNumResponse.DataBean bean1 = examineDatas.get(q);
                    if (bean.getSort() == bean1.getPosition()) {
                        bean.setRedNum(bean1.getNum());
                        break;
                    }
                }
            }
            examineAdapter.notifyDataSetChanged();
        }

        if (workManageDatas.size() != 0) {
            List<RedIconBean> datas_adapter = workManageAdapter.getData();
            for (int i = 0; i < datas_adapter.size(); i++) {
                RedIconBean bean = datas_adapter.get(i);
                for (int q = 0; q < workManageDatas.size(); q++) {
                    GetWorkNumResponse.DataBean bean1 = workManageDatas.get(q);
                    if (bean.getSort() == bean1.getPosition()) {
                        bean.setRedNum(bean1.getNum());
                        break;
                    }
                }
            }
            workManageAdapter.notifyDataSetChanged();
        }

        if (storageDatas.size() != 0) {
            List<RedIconBean> datas_adapter = storageAdapter.getData();
            for (int i = 0; i < datas_adapter.size(); i++) {
                RedIconBean bean = datas_adapter.get(i);
                for (int q = 0; q < storageDatas.size(); q++) {
                    GetWorkNumResponse.DataBean bean1 = storageDatas.get(q);
                    if (bean.getSort() == bean1.getPosition()) {
                        bean.setRedNum(bean1.getNum());
                        break;
                    }
                }
            }
            storageAdapter.notifyDataSetChanged();
        }

        if (deviceManageDatas.size() != 0) {
            List<RedIconBean> datas_adapter = deviceManageAdapter.getData();
            for (int i = 0; i < datas_adapter.size(); i++) {
                RedIconBean bean = datas_adapter.get(i);
                for (int q = 0; q < deviceManageDatas.size(); q++) {
                    GetWorkNumResponse.DataBean bean1 = deviceManageDatas.get(q);
                    if (bean.getSort() == bean1.getPosition()) {
                        bean.setRedNum(bean1.getNum());
                        break;
                    }
                }
            }
            deviceManageAdapter.notifyDataSetChanged();
        }

        if (patrolDatas.size() != 0) {
            List<RedIconBean> datas_adapter = patrolAdapter.getData();
            for (int i = 0; i < datas_adapter.size(); i++) {
                RedIconBean bean = datas_adapter.get(i);
                for (int q = 0; q < patrolDatas.size(); q++) {
                    GetWorkNumResponse.DataBean bean1 = patrolDatas.get(q);
                    if (bean.getSort() == bean1.getPosition()) {
                        bean.setRedNum(bean1.getNum());
                        break;
                    }
                }
            }
            patrolAdapter.notifyDataSetChanged();
        }

        if (oaManageDatas.size() != 0) {
            List<RedIconBean> datas_adapter = oaManageAdapter.getData();
            for (int i = 0; i < datas_adapter.size(); i++) {
                RedIconBean bean = datas_adapter.get(i);
                for (int q = 0; q < oaManageDatas.size(); q++) {
                    GetWorkNumResponse.DataBean bean1 = oaManageDatas.get(q);
                    if (bean.getSort() == bean1.getPosition()) {
                        bean.setRedNum(bean1.getNum());
                        break;
                    }
                }
            }
            oaManageAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onSubmitSuccess() {
        // 进入相册选择图片
        PictureSelector.create(getActivity())
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(9)
                .previewImage(false)
                .isCamera(true)
                .compress(true)
                .forResult(10001);
    }

    /**
     * Passes chosen media to the presenter's uploadImages; showSelectedIds later receives the
     * image ids to open the order page.
     */
    public void setSelectedPictures(List<LocalMedia> medias) {
        ((MainWorkPresenter) presenter).uploadImages(medias);
    }

    @Override
    public void showSelectedIds(String ids) {
        // The ids string is appended as the imgIds parameter; the page opens with no right-side
        // title or search link.
        String url = ApiUrls.getVersionedUserUrl("1_7/service/mobile/h5/newKfOrderView.do");
        url += "&imgIds=" + ids;
        openWebPage(url, "", "");
    }

    /**
     * item点击事件的回调
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Items without a module URL are the built-in ones (common functions and the fixed
        // approval entries), dispatched on iconID. Items with one come from showModules and are
        // dispatched on the URL itself.
        RedIconBean data = (RedIconBean) adapter.getData().get(position);
        // An unmatched iconID on this path does nothing.
        if (TextUtils.isEmpty(data.getModuleUrl())) {
            switch (data.getIconID()) {
                case 1://欠费详情
                    openWebPage(ApiUrls.getVersionedUserUrl("1_0/mobile/fee/toFeeRusultByCustomerView.do"), "筛选", ApiUrls.getVersionedUserUrl("1_0/mobile/fee/toScreenView.do"));
                    break;
                case 2://工单处理
                    openWebPage(ApiUrls.getVersionedUserUrl("appsign/wgbmobile/forward.do") + "&reqJieKou=dealOrder", "筛选", ApiUrls.getVersionedUserUrl("1_0/service/mobile/h5/search.do"));
                    break;
                case 2001:
                    openWeb2Page(ApiUrls.getVersionedUserUrl("appsign/wgbmobile/forward.do") + "&reqJieKou=initiateApprovalListHtml", "", "");
                    break;
                case 2002:
                    // Marks modules as loaded so the count refresh in onResume runs when the user
                    // returns from this page.
                    modulesLoaded = true;
                    openWeb2Page(ApiUrls.getVersionedUserUrl("appsign/wgbmobile/forward.do") + "&reqJieKou=myApprovalHtml", "筛选", ApiUrls.getVersionedUserUrl("appsign/wgbmobile/forward.do") + "&reqJieKou=myApprovalSearchHtml");
                    break;
                case 2003:
                    openWeb2Page(ApiUrls.getVersionedUserUrl("appsign/wgbmobile/forward.do") + "&reqJieKou=myLaunchListHtml", "筛选", ApiUrls.getVersionedUserUrl("appsign/wgbmobile/forward.do") + "&reqJieKou=myLaunchSearchHtml");
                    break;
                case 2004:
                    openWeb2Page(ApiUrls.getVersionedUserUrl("appsign/wgbmobile/forward.do") + "&reqJieKou=appSendMeListHtml", "筛选", ApiUrls.getVersionedUserUrl("appsign/wgbmobile/forward.do") + "&reqJieKou=appSendMeSearchHtml");
                    break;
            }
        } else {
            String moduleUrl = data.getModuleUrl();
            String searchUrl = data.getSearchUrl();
            String title = data.getSearchTitle();

            // The prefixed URL is only used on the generic web-page path; the keywords below are
            // matched against the raw moduleUrl. "addWorkorder" instead calls the presenter's
            // submit, which leads into the picture-upload flow.
            String WEB_URL = ApiUrls.getPrefixedUserUrl(moduleUrl);
            Bundle bundle = new Bundle();
            if (TextUtils.equals("offline", moduleUrl)) {
                openActivity(DeviceXjListActivity.class);
            } else if (TextUtils.equals("deviceWbNativeList", moduleUrl)) {
                bundle.putString("deviceTaskType", "1");
                openActivity(DeviceWbListActivity.class, bundle);
            } else if (TextUtils.equals("deviceYsNativeList", moduleUrl)) {
                bundle.putString("deviceTaskType", "2");
                openActivity(DeviceWbListActivity.class, bundle);
            } else if (TextUtils.equals("patrolNativeList", moduleUrl)) {
                openActivity(PatrolListActivity.class);
            } else if (TextUtils.equals("workorderNativeList", moduleUrl)) {
                openActivity(WorkorderListActivity.class);
            } else if (TextUtils.equals("mobileMeterReading", moduleUrl)) {
                openActivity(MeterReadTypeActivity.class);
            } else if (TextUtils.equals("addWorkorder", moduleUrl)) {
                ((MainWorkPresenter) presenter).submit();
            } else {
                // Without a search URL the page gets no right-side action; with one, a missing
                // title defaults to "筛选".
                if (TextUtils.isEmpty(searchUrl)) {
                    openWebPage(WEB_URL, "", "");
                } else {
                    if (TextUtils.isEmpty(title)) {
                        openWebPage(WEB_URL, "筛选", ApiUrls.getPrefixedUserUrl(searchUrl));
                    } else {
                        openWebPage(WEB_URL, title, ApiUrls.getPrefixedUserUrl(searchUrl));
                    }
                }
            }
        }
    }

    private void openWeb2Page(String url, String title, String t_h2) {
        // DDWeb2 receives the page URL, the right-side title and that title's target URL as
        // extras; openWebPage passes the same three extras to DDWeb.
        startActivity(new Intent(activity, DDWeb2.class).putExtra("source_url", url).putExtra("right_title", title).putExtra("url_right_title", t_h2));
    }

    private void openWebPage(String url, String title, String t_h) {
        startActivity(new Intent(activity, DDWeb.class).putExtra("source_url", url).putExtra("right_title", title).putExtra("url_right_title", t_h));
    }

}
