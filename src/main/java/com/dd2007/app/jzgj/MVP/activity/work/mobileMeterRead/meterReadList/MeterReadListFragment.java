/*
 * Shows one tab of meter-read records in a pull-to-refresh list and opens the detail screen for a
 * tapped record. The type argument, set through newInstance, is passed with every query and
 * decides which type the detail screen receives. Every load goes through the presenter's
 * loadMeterReads: on creation and on pull-to-refresh with only user id and type, through a filter
 * bundle, or by keyword; results return through showMeterList. A static flag set by
 * markNeedRefresh makes a type "0" fragment refresh itself on its next resume.
 */
package com.dd2007.app.jzgj.MVP.activity.work.mobileMeterRead.meterReadList;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dd2007.app.jzgj.MVP.activity.work.mobileMeterRead.meterReadInfo.MeterReadInfoActivity;
import com.dd2007.app.jzgj.MVP.activity.work.mobileMeterRead.meterReadType.MeterReadTypeActivity;
import com.dd2007.app.jzgj.adapter.ListMeterReadAdapter;
import com.dd2007.app.jzgj.base.BaseApplication;
import com.dd2007.app.jzgj.base.BaseFragment;
import com.dd2007.app.jzgj.base.BasePresenter;
import com.dd2007.app.jzgj.okhttp3.entity.bean.MeteQueryInterfaceNoFinishBean;
import com.dd2007.app.jzgj.okhttp3.entity.dao.MeteQueryDataNoFinishBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhihuiyiju.appjzgj.R;

import java.util.List;

public class MeterReadListFragment extends BaseFragment implements MeterReadListContract.MeterReadListView {

    /**
     * Static, so one flag is shared by every instance: a single markNeedRefresh flags all of them,
     * and any instance's showMeterList with data clears it.
     */
    private static Boolean needRefresh = false;


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    private View rootView;
    private ListMeterReadAdapter adapter;
    /**
     * Set in onAttach by casting the host context, so the host must be a MeterReadTypeActivity or
     * the cast throws.
     */
    private MeterReadTypeActivity typeActivity;
    /**
     * Read from the arguments in initViews and null until then.
     */
    private String type;


    @Override
    protected BasePresenter createPresenter() {
        // Delegates to newPresenter, which subclasses may override.
        return newPresenter();
    }

    /**
     * The type goes into the arguments bundle, which Android restores when it recreates the
     * fragment.
     */
    public static MeterReadListFragment newInstance(String type) {
        MeterReadListFragment fragment = new MeterReadListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Missing keys give null from getString and are passed on as null; meter id and keyword are
     * sent empty, user id and type come from outside the bundle.
     */
    public void queryMeterRead(Bundle bundle) {
        String projectName = bundle.getString("projectName");
        String startTimeStr = bundle.getString("startTimeStr");
        String endTimeStr = bundle.getString("endTimeStr");
        String meterSpecification = bundle.getString("meterSpecification");
        String meterType = bundle.getString("meterType");

        ((MeterReadListPresenter) presenter).loadMeterReads(BaseApplication.getUserId(), "", projectName, startTimeStr, endTimeStr, meterType, meterSpecification, type,"");
    }

    /**
     * Sends every filter empty, so a keyword search does not combine with an earlier
     * queryMeterRead.
     */
    public void searchByKeyword(String keyword) {
        ((MeterReadListPresenter) presenter).loadMeterReads(BaseApplication.getUserId(), "", "", "", "", "","", type,keyword);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.recyclerview_smartrefresh, container, false);
        // Binding must come before initViews, which uses recyclerView and smartRefreshLayout.
        ButterKnife.bind(this, rootView);
        initViews();
        bindListeners();
        return rootView;
    }

    @SuppressLint("InflateParams")
    @Override
    protected void initViews() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new ListMeterReadAdapter();
        recyclerView.setAdapter(adapter);
        // Shown whenever the adapter holds no rows, for example after showMeterList clears the
        // list.
        adapter.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.empty_data, null));

        //获取fragment传来的值
        if (null != getArguments()) {
            // type has to be read before the first load below, which passes it to the presenter.
            type = getArguments().getString("type");
        }
        ((MeterReadListPresenter) presenter).loadMeterReads(BaseApplication.getUserId(), "", "", "", "", "","", type,"");
    }

    @Override
    protected void bindListeners() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Uses the fragment's adapter field rather than the callback parameter; the record
                // is handed to the detail screen under "DataList".
                MeteQueryDataNoFinishBean meteQueryDataNoFinishBean = (MeteQueryDataNoFinishBean) MeterReadListFragment.this.adapter.getData().get(position);
                Bundle bundle = new Bundle();
                bundle.putSerializable("DataList", meteQueryDataNoFinishBean);
                // Any type other than "1" is forwarded as "0", so a tab of type "2" would open the
                // detail with type "0".
                if(type.equals("1")){
                    bundle.putString("type","1");
                    openActivity(MeterReadInfoActivity.class, bundle);
                }else{
                    bundle.putString("type","0");
                    openActivity(MeterReadInfoActivity.class, bundle);
                }
            }
        });

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                ((MeterReadListPresenter) presenter).loadMeterReads(BaseApplication.getUserId(), "", "", "", "","", "", type,"");
            }
        });
    }

    protected MeterReadListPresenter newPresenter() {
        return new MeterReadListPresenter(tag);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        typeActivity = (MeterReadTypeActivity) context;
    }

    @Override
    public void showMeterList(MeteQueryInterfaceNoFinishBean meteQueryInterfaceNoFinishBean) {
        // Stopped first, so the refresh animation ends even when no data comes back.
        smartRefreshLayout.finishRefresh();
        // No data clears the list, showing the empty view, and leaves needRefresh as it was.
        if(meteQueryInterfaceNoFinishBean.getData()==null){
            adapter.setNewData(null);
            return;
        }
        List<MeteQueryDataNoFinishBean> according = meteQueryInterfaceNoFinishBean.getData().getAccording();
        // A data object without an according list leaves the current rows on screen.
        if (according != null) {
            adapter.setNewData(according);
            // false keeps the load-more footer visible in its no-more-data state.
            adapter.loadMoreEnd(false);
        }
        needRefresh = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only type "0" tabs act on the flag; a type "1" tab leaves it set.
        if (needRefresh && type.equals("0")) {
            // Starts a refresh after 500 ms with a 500 ms animation at full drag rate, which fires
            // onRefresh and so reloads the list.
            smartRefreshLayout.autoRefresh(500, 500, 1f);
        }
    }

    /**
     * Other screens call this to ask for a reload on the next resume of a type "0" fragment.
     */
    public static void markNeedRefresh() {
        needRefresh = true;
    }
}
