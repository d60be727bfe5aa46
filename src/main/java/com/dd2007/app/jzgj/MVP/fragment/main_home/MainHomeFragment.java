package com.dd2007.app.jzgj.MVP.fragment.main_home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ToastUtils;
import com.dd2007.app.jzgj.MVP.activity.main_home.scan.ScanBarActivity;
import com.dd2007.app.jzgj.MVP.activity.message.MessageTypeActivity;
import com.dd2007.app.jzgj.MVP.activity.message.MessageTypeNewActivity;
import com.dd2007.app.jzgj.MVP.fragment.chart.frag_chart_XJY.FragChartLine;
import com.dd2007.app.jzgj.MVP.fragment.chart.frag_chart_pie.FragChartPie;
import com.dd2007.app.jzgj.adapter.ListTodayWorkSummarizeAdapter;
import com.dd2007.app.jzgj.base.BaseApplication;
import com.dd2007.app.jzgj.base.BaseFragment;
import com.dd2007.app.jzgj.base.BasePresenter;
import com.dd2007.app.jzgj.okhttp3.ApiUrls;
import com.dd2007.app.jzgj.okhttp3.entity.bean.WorkBean;
import com.dd2007.app.jzgj.okhttp3.entity.eventBus.EBGuideView;
import com.dd2007.app.jzgj.okhttp3.entity.eventBus.MainBadgeCount;
import com.dd2007.app.jzgj.okhttp3.entity.response.MainReportDataBean;
import com.dd2007.app.jzgj.okhttp3.entity.response.PhotoModuleResponse;
import com.dd2007.app.jzgj.tools.AppVersionUtils;
import com.dd2007.app.jzgj.tools.PrefsHelper;
import com.dd2007.app.jzgj.view.dialog.PhotoDialog;
import com.dd2007.app.jzgj.view.popup.ChartTimePopup;
import com.dd2007.app.jzgj.web.DDWeb;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.zhihuiyiju.appjzgj.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.luck.picture.lib.config.PictureConfig;

public class MainHomeFragment extends BaseFragment implements MainHomeContract.View2, OnRefreshListener {

    @BindView(R.id.ll_container)
    LinearLayout mLlContainer;
    @BindView(R.id.ll_vpContainer)
    LinearLayout mLlVpContainer;
    @BindView(R.id.bar_unreadCount)
    TextView barUnreadCount;
    @BindView(R.id.smartrefreshlayout)
    SmartRefreshLayout mSmartrefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.recyclerViewHide)
    RecyclerView mRecyclerViewHide;
    @BindView(R.id.scrollview)
    NestedScrollView mScrollView;

    @BindView(R.id.chart_home1)
    FrameLayout chartHome1;
    @BindView(R.id.chart_home2)
    FrameLayout chartHome2;
    @BindView(R.id.rl_camera)
    RelativeLayout mRlCamera;
    @BindView(R.id.iv_sign_in)
    ImageView ivSignIn;

    @BindView(R.id.tv_look_more)
    TextView tvLookMore;

    private ListTodayWorkSummarizeAdapter workAdapter;
    private ListTodayWorkSummarizeAdapter hiddenWorkAdapter;
    private ArrayList<WorkBean> allWorkItems;
    List<WorkBean> hiddenWorkItems;
    List<WorkBean> topWorkItems;

    private Activity activity;
    private View rootView;
    Unbinder unbinder;
    private int chartMaxHeight;
    private int vpContainerBottom;

    private FragmentManager fragmentManager;
    private ChartTimePopup timePopup1;
    private ChartTimePopup timePopup2;
    List<Fragment> chartFragments1;
    List<Fragment> chartFragments2;
    @BindView(R.id.tv_chart_title1)
    TextView tvChartTitle1;
    @BindView(R.id.tv_chart_title2)
    TextView tvChartTitle2;
    @BindView(R.id.tv_chart_time1)
    TextView tvChartTime1;
    @BindView(R.id.tv_chart_time2)
    TextView tvChartTime2;
    List<String> chartTimeLabels1;
    List<String> chartTimeLabels2;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    private boolean shouldRefreshOnResume = false;
    PhotoModuleResponse.DataBean selectedPhotoModule;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    public static MainHomeFragment newInstance(String msg) {
        MainHomeFragment fragment = new MainHomeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", msg);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (Activity) context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_main_home, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        initViews();
        addListeners();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (shouldRefreshOnResume) {
            ((MainHomePresenter) presenter).loadUnreadCount();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    protected void initViews() {
        adjustStatusBar(rootView, getActivity());
        tvTitle.setText("首页");
        mSmartrefreshLayout.setOnRefreshListener(this);
        mSmartrefreshLayout.setRefreshHeader(new ClassicsHeader(activity));
        mSmartrefreshLayout.setEnableLoadMore(false);

        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        workAdapter = new ListTodayWorkSummarizeAdapter();
        mRecyclerView.setAdapter(workAdapter);

        ivSignIn.setImageDrawable(PrefsHelper.isSignedIn() ? getResources().getDrawable(R.mipmap.ic_qiandao_work_off) :
                getResources().getDrawable(R.mipmap.ic_qiandao_work_on));
        allWorkItems = new ArrayList<>();
        ((MainHomePresenter) presenter).loadUnreadCount();
        requestWorkData();

        fragmentManager = getChildFragmentManager();
        chartTimeLabels1 = new ArrayList<>();
        chartTimeLabels2 = new ArrayList<>();
        if (BaseApplication.getUserId().equals("admin")) {
            //超级管理员
            chartFragments1 = new ArrayList<>();
            chartFragments1.add(FragChartLine.newInstance("1", "admin", "1"));
            chartFragments1.add(FragChartLine.newInstance("2", "admin", "2"));
            chartFragments1.add(FragChartLine.newInstance("3", "admin", "3"));
            chartFragments1.add(FragChartLine.newInstance("4", "admin", "4"));
            chartTimeLabels1.add("今日");
            chartTimeLabels1.add("本周");
            chartTimeLabels1.add("本月");
            chartTimeLabels1.add("本年");
            showChart1(chartFragments1, "登录人员曲线图");
            chartFragments2 = new ArrayList<>();
            chartFragments2.add(FragChartPie.newInstance(null, "2", "1"));
            chartTimeLabels2.add("今日");
            showChart2(chartFragments2, "系统空间利用率");
        } else {
            //普通用户
            ((MainHomePresenter) presenter).loadReportAndRanking();
        }
    }

    private void requestWorkData() {
        if (allWorkItems != null) {
            allWorkItems.clear();
        }
        if (BaseApplication.getUserId().equals("admin")) {//超级管理员
            ((MainHomePresenter) presenter).loadWorkList();
        } else {//普通用户
            boolean ge1dot4 = false;
            String verionName = BaseApplication.getAndroid();
            if (!TextUtils.isEmpty(verionName)) {
                try {
                    Double ver = Double.valueOf(verionName);
                    //版本不低于1.4
                    if (ver >= 1.4) {
                        ge1dot4 = true;
                    }
                } catch (Exception e) {
                }
            }
            if (ge1dot4) {
                ((MainHomePresenter) presenter).loadAllWork();
            } else {
                ((MainHomePresenter) presenter).loadWorkCollects();
            }
        }
    }

    @Override
    protected void addListeners() {
        mLlVpContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                PrefsHelper.isHomeCameraShown();
                float vpContainerTop = mLlVpContainer.getTop();
                chartMaxHeight = AppVersionUtils.dpToPx(activity, vpContainerTop) - getStatusBarHeight(activity) - (int) getResources().getDimension(R.dimen.actionbar_height)
                        - AppVersionUtils.dpToPx(activity, 10.0F);
                vpContainerBottom = mLlVpContainer.getBottom();
                mLlVpContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //若要在 Fragment 中使用 EventBus，需要在对应 Fragment 的 onCreate() 中添加以下代码用于注册
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    protected MainHomePresenter newPresenter() {
        return new MainHomePresenter(tag, false);
    }

    @Override
    public void showEmpty() {
        mSmartrefreshLayout.finishRefresh();
    }

    @Override
    public void showMessageCount(String message) {
        mSmartrefreshLayout.finishRefresh();
        if (!TextUtils.isEmpty(message) && !"0".equals(message)) {
            barUnreadCount.setVisibility(View.VISIBLE);
            MainBadgeCount eb = new MainBadgeCount("");
            eb.setBadgeCount(Integer.valueOf(message));
            barUnreadCount.setText(Integer.valueOf(message) > 99 ? "99+" : message);
            eb.setCount(Integer.valueOf(message) > 99 ? "99+" : message);
            EventBus.getDefault().post(eb);
        } else {
            barUnreadCount.setVisibility(View.GONE);
            MainBadgeCount eb = new MainBadgeCount("");
            eb.setBadgeCount(0);
            EventBus.getDefault().post(eb);
        }
    }

    @Override
    public void showWorkList(List<WorkBean> list) {
        allWorkItems.addAll(list);
    }

    @Override
    public void showRecentWorks(List<WorkBean> list) {
        mSmartrefreshLayout.finishRefresh();
        allWorkItems.addAll(list);
        if (allWorkItems.size() > 9) {
            tvLookMore.setVisibility(View.VISIBLE);
            topWorkItems = new ArrayList<>();
            hiddenWorkItems = new ArrayList<>();
            for (int i = 0; i < allWorkItems.size(); i++) {
                if (i < 9) {
                    topWorkItems.add(allWorkItems.get(i));
                } else {
                    hiddenWorkItems.add(allWorkItems.get(i));
                }
            }
            workAdapter.setNewData(topWorkItems);

            mRecyclerViewHide.setLayoutManager(new GridLayoutManager(getContext(), 3) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            hiddenWorkAdapter = new ListTodayWorkSummarizeAdapter();
            mRecyclerViewHide.setAdapter(hiddenWorkAdapter);
            hiddenWorkAdapter.setNewData(hiddenWorkItems);
        } else {
            tvLookMore.setVisibility(View.GONE);
            tvLookMore.setText("查看更多");
            mRecyclerViewHide.setVisibility(View.GONE);
            workAdapter.setNewData(allWorkItems);
        }
    }

    @Override
    public void showReportData(List<MainReportDataBean.DataBean> datas) {
        if (datas != null && !datas.isEmpty()) {
            chartFragments1 = ((MainHomePresenter) presenter).createFragments(datas.get(0), "1", chartTimeLabels1);
            showChart1(chartFragments1, datas.get(0).getName());
            if (datas.size() > 1) {
                chartFragments2 = ((MainHomePresenter) presenter).createFragments(datas.get(1), "2", chartTimeLabels2);
                showChart2(chartFragments2, datas.get(1).getName());
            }
        }
    }

    @Override
    public void showReportSummary(List<MainReportDataBean.DataBean> datas) {
        if (datas != null && !datas.isEmpty()) {
            chartFragments1 = ((MainHomePresenter) presenter).createFragments(datas.get(0), "1", chartTimeLabels1);
            showChart1(chartFragments1, datas.get(0).getName());
            if (datas.size() > 1) {
                chartFragments2 = ((MainHomePresenter) presenter).createFragments(datas.get(1), "2", chartTimeLabels2);
                showChart2(chartFragments2, datas.get(1).getName());
            }
            tvChartTime1.setVisibility(View.GONE);
            tvChartTime2.setVisibility(View.GONE);
        }
    }

    public void showChart1(List<Fragment> fragments, String str) {
        tvChartTitle1.setText(str);
        if (chartTimeLabels1.size() > 1) {
            tvChartTime1.setVisibility(View.VISIBLE);
            tvChartTime1.setText(chartTimeLabels1.get(0));
        } else {
            tvChartTime1.setVisibility(View.GONE);
        }
        FragmentTransaction transaction1 = fragmentManager.beginTransaction();
        transaction1.replace(R.id.chart_home1, fragments.get(0));
        transaction1.commit();
    }

    public void showChart2(List<Fragment> fragments, String str) {
        tvChartTitle2.setText(str);
        if (chartTimeLabels2.size() > 1) {
            tvChartTime2.setVisibility(View.VISIBLE);
            tvChartTime2.setText(chartTimeLabels2.get(0));
        } else {
            tvChartTime2.setVisibility(View.GONE);
        }
        FragmentTransaction transaction2 = fragmentManager.beginTransaction();
        transaction2.replace(R.id.chart_home2, fragments.get(0));
        transaction2.commit();
    }

    @Override
    public void showStatus(int mark, String type) {
        if (type.equals("1")) {
            tvChartTime1.setText(chartTimeLabels1.get(mark));
            FragmentTransaction transaction1 = fragmentManager.beginTransaction();
            transaction1.replace(R.id.chart_home1, chartFragments1.get(mark));
            transaction1.commit();
        } else if (type.equals("2")) {
            tvChartTime2.setText(chartTimeLabels2.get(mark));
            FragmentTransaction transaction2 = fragmentManager.beginTransaction();
            transaction2.replace(R.id.chart_home2, chartFragments2.get(mark));
            transaction2.commit();
        }
    }

    @Override
    public void showUploadUrl(String url) {
        String link;
        boolean ge1dot4 = AppVersionUtils.isVersionAtLeast1dot4();
        if (AppVersionUtils.getVersion() > 1.6) {
            link = "1_7/service/mobile/h5/newKfOrderView.do";
        } else if (ge1dot4) {
            link = "1_4/service/mobile/h5/newKfOrderView.do";
        } else {
            link = "1_0/service/app/center/newKfOrderView.do";
        }
        String gotoUrl = ApiUrls.getVersionedUserUrl(link);
        startActivity(new Intent(activity, DDWeb.class).putExtra("source_url", gotoUrl + "&imgId=" + url));
    }

    @Override
    public void showPhotoModules(List<PhotoModuleResponse.DataBean> dataBeans) {
        if (dataBeans != null) {
            if (dataBeans.size() == 1) {
                showPhotoModule(dataBeans.get(0));
            } else {
                // 弹窗选择功能项
                new PhotoDialog.Builder(getContext()).setModules(dataBeans).setItemCallback(this).create().show();
            }
        } else {
            showMsg("您没有拍照权限");
        }
    }

    @Override
    public void showPhotoModule(PhotoModuleResponse.DataBean dataBean) {
        selectedPhotoModule = dataBean;
        PictureSelector.create(getActivity())
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(9)
                .previewImage(false)
                .isCamera(true)
                .compress(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    public void showUnreadCount(String imgId) {
        if (selectedPhotoModule != null) {
            // 处理选中的功能模块
            String gotoUrl = ApiUrls.getVersionedUserUrl(selectedPhotoModule.getUrl());
            startActivity(new Intent(activity, DDWeb.class).putExtra("source_url", gotoUrl + "&imgId=" + imgId));
        } else {
            String gotoUrl;
            if (AppVersionUtils.getVersion() > 1.6) {
                gotoUrl = ApiUrls.getVersionedUserUrl("1_7/service/mobile/h5/newKfOrderView.do");
            } else {
                gotoUrl = ApiUrls.getVersionedUserUrl("1_5/service/mobile/h5/newKfOrderView.do");
            }
            startActivity(new Intent(activity, DDWeb.class).putExtra("source_url", gotoUrl + "&imgIds=" + imgId));
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (chartFragments1 != null) {
            for (int i = 0; i < chartFragments1.size(); i++) {
                transaction.remove(chartFragments1.get(i));
            }
        }
        if (chartFragments2 != null) {
            for (int i = 0; i < chartFragments2.size(); i++) {
                transaction.remove(chartFragments2.get(i));
            }
        }
        transaction.commit();

        requestWorkData();
        reloadCharts();
        ((MainHomePresenter) presenter).loadUnreadCount();
    }

    @OnClick({R.id.rl_message, R.id.rl_scan, R.id.rl_camera, R.id.tv_look_more, R.id.tv_chart_time1,
            R.id.tv_chart_time2, R.id.iv_sign_in})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_sign_in:
                if (PrefsHelper.isSignedIn()){
                    ToastUtils.showLong("下班签到成功");
                    PrefsHelper.setSignedIn(false);
                    ivSignIn.setImageDrawable(getResources().getDrawable(R.mipmap.ic_qiandao_work_on));
                }else {
                    ToastUtils.showLong("上班签到成功");
                    PrefsHelper.setSignedIn(true);
                    ivSignIn.setImageDrawable(getResources().getDrawable(R.mipmap.ic_qiandao_work_off));
                }
                break;
            case R.id.rl_message:
                shouldRefreshOnResume = true;
                if (AppVersionUtils.getVersion() >= 1.6) {
                    openActivity(MessageTypeNewActivity.class);
                } else {
                    openActivity(MessageTypeActivity.class);
                }
                break;
            case R.id.rl_scan:
                Intent intent = new Intent(getContext(), ScanBarActivity.class);
                getActivity().startActivityForResult(intent, 20001);
                break;
            case R.id.rl_camera:
                selectedPhotoModule = null;
                if (AppVersionUtils.getVersion() > 5.1) {
                    ((MainHomePresenter) presenter).loadPhotoModules();
                } else if (AppVersionUtils.isVersionAtLeast1dot4()) {
                    int selectSize = AppVersionUtils.getVersion() > 1.4 ? 9 : 1;
                    PictureSelector.create(getActivity())
                            .openGallery(PictureMimeType.ofImage())
                            .maxSelectNum(selectSize)
                            .previewImage(false)
                            .isCamera(true)
                            .compress(true)
                            .forResult(PictureConfig.CHOOSE_REQUEST);
                } else {
                    PictureSelector.create(getActivity())
                            .openCamera(PictureMimeType.ofImage())
                            .compress(true)
                            .forResult(PictureConfig.CHOOSE_REQUEST);
                }
                break;
            case R.id.tv_look_more:
                if (allWorkItems.size() > 9) {
                    if ("查看更多".equals(tvLookMore.getText().toString())) {
                        tvLookMore.setText("收起");
                        mRecyclerViewHide.setVisibility(View.VISIBLE);
                    } else {
                        tvLookMore.setText("查看更多");
                        mRecyclerViewHide.setVisibility(View.GONE);
                    }
                }
                break;
            case R.id.tv_chart_time1:
                if (chartTimeLabels1.size() > 1) {
                    timePopup1 = new ChartTimePopup(getContext(), this, "1", tvChartTime1.getText().toString());
                    timePopup1.setData(chartTimeLabels1);
                    timePopup1.showAsDropDown(tvChartTime1, -30, 0);
                }
                break;
            case R.id.tv_chart_time2:
                if (chartTimeLabels2.size() > 1) {
                    timePopup2 = new ChartTimePopup(getContext(), this, "2", tvChartTime2.getText().toString());
                    timePopup2.setData(chartTimeLabels2);
                    timePopup2.showAsDropDown(tvChartTime2, -30, 0);
                }
                break;
        }
    }

    public void submitPhoto(String filePath, String fileName) {
        showLoadingDialog("处理中...");
        ((MainHomePresenter) presenter).checkDutyThenUpload(filePath, fileName);
    }

    public void submitPickedMedia(List<LocalMedia> medias) {
        showLoadingDialog("处理中...");
        ((MainHomePresenter) presenter).uploadPictures(medias);
    }

    private void reloadCharts() {
        if (!BaseApplication.getUserId().equals("admin") || (chartFragments1 != null && chartFragments2 != null)) {
            if (chartFragments1 != null) {
                chartFragments1.clear();
            }
            if (chartFragments2 != null) {
                chartFragments2.clear();
            }
            chartTimeLabels1.clear();
            chartTimeLabels2.clear();
            if (BaseApplication.getUserId().equals("admin")) {
                //超级管理员
                chartFragments1.add(FragChartLine.newInstance("1", "admin", "1"));
                chartFragments1.add(FragChartLine.newInstance("2", "admin", "2"));
                chartFragments1.add(FragChartLine.newInstance("3", "admin", "3"));
                chartFragments1.add(FragChartLine.newInstance("4", "admin", "4"));
                chartTimeLabels1.add("今日");
                chartTimeLabels1.add("本周");
                chartTimeLabels1.add("本月");
                chartTimeLabels1.add("本年");
                showChart1(chartFragments1, "登录人员曲线图");
                chartFragments2.add(FragChartPie.newInstance(null, "2", "1"));
                chartTimeLabels2.add("今日");
                showChart2(chartFragments2, "系统空间利用率");
            } else {
                //普通用户
                ((MainHomePresenter) presenter).loadReportAndRanking();
            }
        }
    }

    //在哪个事件回调方法中需要处理，就在哪个方法上添加@Subscribe注解，
    //表示该方法为subscriber 回调方法。
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showGuide(EBGuideView eb) {
        // 判断是否需要引导
        boolean isShowGuide = eb.isShowGuide();
        // 获取需要显示引导的View
        if (isShowGuide) {
            View targetView = activity.findViewById(eb.getTargetViewId());
        }
    }

}
