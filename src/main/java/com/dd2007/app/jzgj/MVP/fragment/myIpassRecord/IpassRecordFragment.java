/*
 * Fragment showing the pass-card record list for one card and device type, paged 1-based.
 * Arguments from newInstance are read in initView, which sets up the adapter and asks the
 * presenter for page 1. The load-more listener asks for the next page and pull-to-refresh asks for
 * page 1 again. The presenter answers through showRecords, which uses the shared pageNum field to
 * decide whether to replace or append and when paging ends. pageNum is the only state that
 * connects a request to the handling of its reply.
 */
package com.dd2007.app.jzgj.MVP.fragment.myIpassRecord;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dd2007.app.jzgj.adapter.IpassRecordAdapter;
import com.dd2007.app.jzgj.base.BaseApplication;
import com.dd2007.app.jzgj.base.BaseFragment;
import com.dd2007.app.jzgj.base.BasePresenter;
import com.dd2007.app.jzgj.okhttp3.entity.bean.IPassCardRecordListBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhihuiyiju.appjzgj.R;

import java.util.List;

public class IpassRecordFragment extends BaseFragment implements IpassRecordContract.IpassRecordView {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.SmartRefreshLayout)
    SmartRefreshLayout SmartRefreshLayout;
    /**
     * Set in onCreateView and released in onDestroyView, so the bound views are valid only between
     * those two calls.
     */
    Unbinder unbinder;
    private IpassRecordAdapter adapter;
    private String cardNo;
    private String deviceType;
    /**
     * Page number sent with every request and read by showRecords; 1 means the list is being
     * replaced rather than extended.
     */
    private int pageNum = 1;

    @Override
    protected BasePresenter createPresenter() {
        // Builds the presenter through newPresenter; the loadRecords calls below cast presenter
        // back to IpassRecordPresenter and depend on this.
        return newPresenter();
    }

    /**
     * Arguments go into a Bundle instead of a constructor so that initView can read them back from
     * getArguments().
     */
    public static IpassRecordFragment newInstance(String cardNo, String deviceType) {
        IpassRecordFragment fragment = new IpassRecordFragment();
        Bundle args = new Bundle();
        args.putString("cardNo", cardNo);
        args.putString("deviceType", deviceType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ipass_record, container, false);
        // Binding must happen before initView and initListener, because both use recyclerView and
        // SmartRefreshLayout.
        unbinder = ButterKnife.bind(this, view);
        initView();
        // initListener runs after initView because it attaches to the adapter that initView
        // creates.
        initListener();
        return view;
    }

    @Override
    protected void initView() {
        // getArguments() is non-null only when the fragment was made through newInstance.
        cardNo = getArguments().getString("cardNo");
        deviceType = getArguments().getString("deviceType");
        recyclerView.setLayoutManager(new LinearLayoutManager(BaseApplication.getContext()));
        // The adapter takes deviceType so that each row can label the record as a door opening or
        // a lift ride.
        adapter = new IpassRecordAdapter(deviceType);
        // Shown by the adapter while its data list is empty, which is also the state before the
        // first page arrives.
        adapter.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.empty_data, null));
        recyclerView.setAdapter(adapter);
        ((IpassRecordPresenter) presenter).loadRecords(cardNo, deviceType, pageNum + "");
    }

    @Override
    protected void initListener() {
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Advanced before the request so that showRecords, seeing pageNum above 1, appends
                // rather than replaces.
                pageNum++;
                ((IpassRecordPresenter) presenter).loadRecords(cardNo, deviceType, pageNum + "");
            }
        }, recyclerView);
        SmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to 1 makes the next showRecords call replace the whole list and turn
                // load-more back on.
                pageNum = 1;
                ((IpassRecordPresenter) presenter).loadRecords(cardNo, deviceType, pageNum + "");
            }
        });
    }

    protected IpassRecordPresenter newPresenter() {
        return new IpassRecordPresenter(tag);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views, since the fragment instance can outlive its view.
        unbinder.unbind();
    }

    @Override
    public void showRecords(IPassCardRecordListBean listBean) {
        // A response without data leaves the list as it is and ends the refresh and load-more.
        if (listBean.getData() == null) {
            // Both endings are signalled so that neither spinner is left running.
            SmartRefreshLayout.finishRefresh();
            adapter.loadMoreEnd(false);
            return;
        }
        List<IPassCardRecordListBean.DataBean> datas = listBean.getData();
        int size;
        // Ends the pull-to-refresh spinner for every reply, including appended pages.
        SmartRefreshLayout.finishRefresh();
        if (datas == null) {
            size = 0;
        } else {
            size = datas.size();
        }
        if (datas != null) {
            if (pageNum == 1) {
                // A refresh or first load replaces the data; load-more may have been ended on an
                // earlier short page, so it is enabled again.
                adapter.setNewData(datas);
                adapter.setEnableLoadMore(true);
            } else {
                adapter.addData(datas);
            }
            // Ends the current load-more spinner before checking whether more pages exist.
            adapter.loadMoreComplete();
            // Example: 10 rows leave load-more open for page pageNum+1; 7 rows call
            // loadMoreEnd(true); 0 rows call loadMoreEnd(false). A page of 10 is treated as full.
            if (size == 0) {
                adapter.loadMoreEnd(false);
            } else if (size < 10) {
                adapter.loadMoreEnd(true);
            }
        } else {
            adapter.loadMoreEnd(false);
        }
    }
}
