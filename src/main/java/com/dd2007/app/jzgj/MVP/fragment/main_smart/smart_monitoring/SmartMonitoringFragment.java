/*
 * Lists the user's cameras in a RecyclerView and opens either playback history or a live player
 * for a tapped item. onCreateView inflates the layout, then loadData builds the adapter and asks
 * the presenter for the list. setupListeners attaches item clicks only afterwards, since the
 * adapter does not exist before loadData runs. The presenter answers through showMonitoringList
 * and finishRefresh. The isRequested and hasVisibilityChanged flags track visibility changes;
 * losing visibility after a request cancels this fragment's tagged HTTP calls.
 */
package com.dd2007.app.jzgj.MVP.fragment.main_smart.smart_monitoring;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dd2007.app.jzgj.RequestHelper;
import com.dd2007.app.jzgj.MVP.activity.iot.monitoring.monitoringPlayback.MonitoringPlaybackListActivity;
import com.dd2007.app.jzgj.MVP.activity.iot.monitoring.player.MonitoringPlayAliActivity;
import com.dd2007.app.jzgj.adapter.SmartMonitoringAdapter;
import com.dd2007.app.jzgj.base.BaseFragment;
import com.dd2007.app.jzgj.base.BasePresenter;
import com.dd2007.app.jzgj.okhttp3.ApiUrls;
import com.dd2007.app.jzgj.okhttp3.entity.bean.MonitoringBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhihuiyiju.appjzgj.R;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

public class SmartMonitoringFragment extends BaseFragment implements SmartMonitoringContract.View2, OnRefreshListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private SmartMonitoringAdapter adapter;
    /**
     * True once the fragment has been visible with its view created. It turns false when a later
     * hide triggers cancellation.
     */
    private boolean isRequested;
    /**
     * Set when setUserVisibleHint runs after the view exists, so onViewCreated does not repeat the
     * visible-state handling.
     */
    private boolean hasVisibilityChanged;
    private Activity activity;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout mSmartRefresh;
    View rootView;

    @Override
    protected BasePresenter initPresenter() {
        return createPresenter();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            hideProgressBar();
        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Visibility hints can arrive before onCreateView; without a view the flags stay as
        // resetFlags left them.
        if (rootView == null) {
            return;
        }
        hasVisibilityChanged = true;
        if (isVisibleToUser) {
            // setLoadingState(true) does no work, so on this path only the flag change matters.
            setLoadingState(true);
            isRequested = true;
        } else if (isRequested) {
            setLoadingState(false);
            isRequested = false;
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_smart_monitoring, container, false);

        unbinder = ButterKnife.bind(this, rootView);

        loadData();
        // Must follow loadData, because setupListeners dereferences the adapter that loadData
        // creates.
        setupListeners();
        //刷新监听及开关设置
        mSmartRefresh.setOnRefreshListener(this);
        mSmartRefresh.setEnableLoadMore(false);
        // Both pull-to-refresh and load-more are switched off for the user.
        mSmartRefresh.setEnableRefresh(false);
        return rootView;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Covers a fragment that was already visible when its view appeared: setUserVisibleHint
        // had returned early and never marked it requested.
        if (!hasVisibilityChanged && this.getUserVisibleHint()) {
            setLoadingState(true);
            isRequested = true;
        }

    }


    @Override
    protected void loadData() {
        // On the first call the adapter is still null, so this only applies when loadData runs
        // again with an empty list, before the adapter is replaced.
        if (adapter != null && adapter.getData().size() == 0) {
            mSmartRefresh.autoRefresh();
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new SmartMonitoringAdapter();
        // The empty_data layout appears whenever the adapter holds no items, for example after a
        // false state from the server.
        adapter.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.empty_data, null));
        recyclerView.setAdapter(adapter);
        ((SmartMonitoringPresenter) presenter).loadMonitoringList();
    }

    @Override
    protected void setupListeners() {
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                MonitoringBean bean = (MonitoringBean) adapter.getData().get(position);
                Bundle bundle = new Bundle();
                switch (view.getId()) {

                    case R.id.ll_playback:
                        bundle.putString("monitoring_id", bean.getId());
                        bundle.putString("monitoring_name", bean.getName());
                        openActivity(MonitoringPlaybackListActivity.class, bundle);
                        break;
                    case R.id.iv_camera_bg:
                        String url = "http://" + bean.getDomainId() + "/" + bean.getAppName() + "/" + bean.getStreamName() + ".m3u8";
                        bundle.putString("monitoring_url", url);

                        // Sends the camera id with showType "1". The call is not awaited, so the
                        // player opens at once whatever its outcome.
                        RequestHelper
                                .getInstance()
                                .url(ApiUrls.VideoUrls.addLiveNumUrl)  //请求的url
                                .addParam("id", bean.getId())
                                .addParam("showType", "1")
                                .send();

                        openActivity(MonitoringPlayAliActivity.class, bundle);

                        break;
                }
            }
        });
    }

    protected SmartMonitoringPresenter createPresenter() {
        return new SmartMonitoringPresenter(tag);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    Unbinder unbinder;

    private void setLoadingState(boolean isLoading) {
        if (!isLoading) {

            // Cancels every OkHttp call made with this fragment's tag, so a pending list request
            // is dropped when the page is hidden.
            OkHttpUtils.getInstance().cancelTag(tag);
            mSmartRefresh.finishRefresh();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.activity = (Activity) context;
    }

    @Override
    public void finishRefresh() {
        mSmartRefresh.finishRefresh();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Flags are reset on each creation, so a recreated fragment starts as not yet requested.
        resetFlags();
    }

    private void resetFlags() {
        isRequested = false;
        hasVisibilityChanged = false;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {

    }


    @Override
    public void showMonitoringList(List<MonitoringBean> beans) {
        hideProgressBar();
        mSmartRefresh.finishRefresh();
        // setNewData replaces the whole list rather than appending.
        adapter.setNewData(beans);
    }
}
