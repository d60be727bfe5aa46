/*
 * Shows the orders of one meter, whose meterId arrives in the intent, and lets the user enter
 * readings for them. When online, the presenter queries the server and calls queryInterface with a
 * floor bean. When offline, loadLocalReads scans the cached periods instead. If any order is
 * unread ("0"), the editable adapter lists the unread ones; otherwise the view-only adapter lists
 * the read ones and the confirm button is hidden. Confirming a reading in the popup goes through
 * submitModify. That method either posts it or, with no network, marks the order taskState 1 in
 * the local database for the list presenter to merge later.
 */
package com.dd2007.app.jzgj.MVP.activity.work.mobileMeterRead.meterReadSubmit;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dd2007.app.jzgj.adapter.ListMeterReadLookAdapter;
import com.dd2007.app.jzgj.adapter.ListMeterReadReadAdapter;
import com.dd2007.app.jzgj.base.BaseActivity;
import com.dd2007.app.jzgj.base.BaseApplication;
import com.dd2007.app.jzgj.base.BasePresenter;
import com.dd2007.app.jzgj.base.JsonUtils;
import com.dd2007.app.jzgj.okhttp3.entity.bean.FinishReadMeterBean;
import com.dd2007.app.jzgj.okhttp3.entity.dao.MeteQueryDataNoFinishBean;
import com.dd2007.app.jzgj.okhttp3.entity.dao.MeteQueryOrderNoFinishBean;
import com.dd2007.app.jzgj.okhttp3.entity.dao.MeteQyeryFloorNoFinishBean;
import com.dd2007.app.jzgj.tools.DbManager;
import com.dd2007.app.jzgj.view.popup.MeterReadInPopup;
import com.zhihuiyiju.appjzgj.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc    手机抄表列表提交类
 */

public class MeterReadSubmitActivity extends BaseActivity implements MeterReadSubmitContract.MeterReadSubmitView {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_meterName)
    TextView tvMeterName;
    @BindView(R.id.tv_meterType)
    TextView tvMeterType;
    @BindView(R.id.tv_meterSpecification)
    TextView tvMeterSpecification;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;

    /**
     * Editable list, used whenever at least one order of the meter is unread, and also as the
     * holder of the empty view.
     */
    private ListMeterReadReadAdapter readAdapter;//未读的列表
    /**
     * View-only list, attached only when no unread order exists.
     */
    private ListMeterReadLookAdapter lookAdapter;//已经抄用于查看的列表

    /**
     * The casts of mPresenter to MeterReadSubmitPresenter elsewhere in this class depend on this
     * method returning that type.
     */
    @Override
    protected BasePresenter createPresenter() {
        return createReadPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.activity_meter_read_submit);
    }

    protected MeterReadSubmitPresenter createReadPresenter() {
        return new MeterReadSubmitPresenter(ClassName);
    }

    @Override
    protected void initViews() {
        setStatusbar(this);
        setTopTitle("抄表详情");
        setLeftButtonImage(R.mipmap.ic_action_return);
        // Both adapters are created here, so queryInterface, Refresh and loadLocalReads can swap
        // between them on the same RecyclerView.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        lookAdapter = new ListMeterReadLookAdapter();
        readAdapter = new ListMeterReadReadAdapter();

        Intent intent = getIntent();
        String meterId = intent.getStringExtra("meterId");
        // Uses the connectivity state to choose a source. The meterId is the only filter, and
        // every other query argument is empty.
        if (NetworkUtils.isConnected()) {
            ((MeterReadSubmitPresenter) mPresenter).queryMeterReadList(BaseApplication.getUserId(), meterId, "", "", "", "", "", "", "");
        } else {
            loadLocalReads(meterId);//没网就加载本地数据
        }
    }

    @Override
    protected void initEvents() {
        readAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                switch (view.getId()) {
                    case R.id.et_the_reading:
                        // The clicked position indexes readAdapter's current data. The popup edits
                        // this bean, and the same position is redrawn after confirm.
                        final MeteQueryOrderNoFinishBean bean = (MeteQueryOrderNoFinishBean) readAdapter.getData().get(position);
                        MeterReadInPopup meterReadInPopup = new MeterReadInPopup(getContext(), bean);
                        meterReadInPopup.setListener(new MeterReadInPopup.OnConfirmListener() {
                            @Override
                            public void onConfirm(MeteQueryOrderNoFinishBean order) {
                                submitModify(order);
                                // Redraws the row right after submitModify starts, before its
                                // background ping finishes, so the row shows the entered value
                                // whatever the outcome.
                                readAdapter.notifyItemChanged(position);
                            }
                        });
                        meterReadInPopup.showAtLocation(recyclerView, Gravity.CENTER, 0, 0);
                        break;
                }
            }
        });
        // Confirm only closes the screen, because each reading is already submitted when its popup
        // is confirmed.
        btnConfirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @SuppressLint({"SetTextI18n", "InflateParams"})
    @Override
    public void queryInterface(MeteQyeryFloorNoFinishBean dataBean) {
        // Joins the non-empty location parts with "/". Example: hName "H1", empty bName, unitName
        // "U2", floorName "F3", pName "101" gives "H1/U2/F3/101".
        if (dataBean == null) return;
        StringBuilder stringBuilder = new StringBuilder();
        if (!StringUtils.isEmpty(dataBean.gethName())) {
            stringBuilder.append(dataBean.gethName()).append("/");
        }
        if (!StringUtils.isEmpty(dataBean.getbName())) {
            stringBuilder.append(dataBean.getbName()).append("/");
        }
        if (!StringUtils.isEmpty(dataBean.getUnitName())) {
            stringBuilder.append(dataBean.getUnitName()).append("/");
        }
        if (!StringUtils.isEmpty(dataBean.getFloorName())) {
            stringBuilder.append(dataBean.getFloorName()).append("/");
        }
        if (!StringUtils.isEmpty(dataBean.getpName())) {
            stringBuilder.append(dataBean.getpName());
        }
        tvName.setText(stringBuilder.toString());
        List<MeteQueryOrderNoFinishBean> orderDetails = dataBean.getOrderDetails();
        // The meter name, type and specification in the header come from the first order, so this
        // needs at least one order in the list.
        MeteQueryOrderNoFinishBean orderBean = orderDetails.get(0);
        tvMeterName.setText(orderBean.getMName());
        tvMeterType.setText(orderBean.getFee_meterType());
        tvMeterSpecification.setText(orderBean.getMeterSpec());

        List<MeteQueryOrderNoFinishBean> unreadOrders = new ArrayList<>();//存抄行数据
        List<MeteQueryOrderNoFinishBean> readOrders = new ArrayList<>();//存查看数据
        // isEnd "0" marks an order as still to be read; any other value counts as read.
        for (int i = 0; i < orderDetails.size(); i++) {
            if (orderDetails.get(i).getIsEnd().equals("0")) {
                unreadOrders.add(orderDetails.get(i));//抄行数据
            } else {
                readOrders.add(orderDetails.get(i));//查看数据
            }
        }
        // Unread orders take precedence: with a mixed list, only the unread ones are shown and the
        // read ones are hidden.
        if (!unreadOrders.isEmpty()) {
            recyclerView.setAdapter(readAdapter);
            readAdapter.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.empty_data, null));
            readAdapter.setNewData(unreadOrders);
        } else {
            recyclerView.setAdapter(lookAdapter);
            lookAdapter.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.empty_data, null));
            lookAdapter.setNewData(readOrders);
            btnConfirm.setVisibility(View.GONE);
        }
    }

    @Override
    public void meterMeterUpdate(JsonUtils jsonUtils) {
        // Only a toast is shown; the list is not reloaded after a submit.
        if (jsonUtils.isState()) {
            ToastUtils.showLong("抄表成功");
        } else {
            ToastUtils.showLong("抄表失败");
        }
    }

    //刷新页面
    @SuppressLint("InflateParams")
    @Override
    public void Refresh() {
        // Re-attaches the editable adapter and its empty view but leaves the adapter's data as it
        // was.
        recyclerView.setAdapter(readAdapter);
        readAdapter.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.empty_data, null));
    }

    @SuppressLint("InflateParams")
    private void loadLocalReads(String meterId) {
        List<MeteQueryOrderNoFinishBean> temps = new ArrayList<>();
        ArrayList<MeteQueryDataNoFinishBean> list = DbManager.getDatabase().query(MeteQueryDataNoFinishBean.class);
        // With no cached data, the editable adapter is shown with no rows, so its empty view
        // appears.
        if (list == null || list.size() == 0) {
            recyclerView.setAdapter(readAdapter);
            readAdapter.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.empty_data, null));
            readAdapter.setNewData(null);
            return;
        }
        // Indices of the matching order used for the header. Later matches overwrite earlier ones,
        // so the last match wins. With no match they stay 0, and the header comes from the first
        // floor of the first period.
        int indexData = 0, indexFloor = 0, index = 0;
        for (int i = 0; i < list.size(); i++) {
            List<MeteQyeryFloorNoFinishBean> floorDetails = list.get(i).getFloorDetails();
            for (int k = 0; k < floorDetails.size(); k++) {
                List<MeteQueryOrderNoFinishBean> orderDetails = floorDetails.get(k).getOrderDetails();
                for (int m = 0; m < orderDetails.size(); m++) {
                    if (meterId.equals(orderDetails.get(m).getMeterId())) {
                        temps.add(orderDetails.get(m));
                        indexData = i;
                        indexFloor = k;
                        index = m;
                    }
                }
            }
        }
        MeteQyeryFloorNoFinishBean floorBean = list.get(indexData).getFloorDetails().get(indexFloor);
        //显示头部
        StringBuilder stringBuilder = new StringBuilder();
        if (!StringUtils.isEmpty(floorBean.gethName())) {
            stringBuilder.append(floorBean.gethName()).append("/");
        }
        if (!StringUtils.isEmpty(floorBean.getbName())) {
            stringBuilder.append(floorBean.getbName()).append("/");
        }
        if (!StringUtils.isEmpty(floorBean.getUnitName())) {
            stringBuilder.append(floorBean.getUnitName()).append("/");
        }
        if (!StringUtils.isEmpty(floorBean.getFloorName())) {
            stringBuilder.append(floorBean.getFloorName()).append("/");
        }
        if (!StringUtils.isEmpty(floorBean.getpName())) {
            stringBuilder.append(floorBean.getpName());
        }
        tvName.setText(stringBuilder.toString());
        // The same order found last in the scan supplies the meter name, type and specification.
        MeteQueryOrderNoFinishBean bean = floorBean.getOrderDetails().get(index);
        tvMeterName.setText(bean.getMName());
        tvMeterType.setText(bean.getFee_meterType());
        tvMeterSpecification.setText(bean.getMeterSpec());

        // No cached order has this meterId, so only the empty view is shown.
        if (temps.isEmpty()) {
            recyclerView.setAdapter(readAdapter);
            readAdapter.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.empty_data, null));
            readAdapter.setNewData(null);
        } else {
            List<MeteQueryOrderNoFinishBean> unreadOrders = new ArrayList<>();//存抄行数据
            List<MeteQueryOrderNoFinishBean> readOrders = new ArrayList<>();//存查看数据
            for (int i = 0; i < temps.size(); i++) {
                if (temps.get(i).getIsEnd().equals("0")) {
                    unreadOrders.add(temps.get(i));//抄行数据
                } else {
                    readOrders.add(temps.get(i));//查看数据
                }
            }
            if (!unreadOrders.isEmpty()) {
                recyclerView.setAdapter(readAdapter);
                readAdapter.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.empty_data, null));
                readAdapter.setNewData(unreadOrders);
            } else {
                recyclerView.setAdapter(lookAdapter);
                lookAdapter.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.empty_data, null));
                lookAdapter.setNewData(readOrders);
                btnConfirm.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Builds a one-item params list from the order's current values. Numbers are turned into
     * strings with + "" before serialising to JSON.
     */
    public void submitModify(MeteQueryOrderNoFinishBean orderDetailBean) {
        FinishReadMeterBean finishReadMeterBean = new FinishReadMeterBean();
        List<FinishReadMeterBean.ParamsBean> paramsBeans = new ArrayList<FinishReadMeterBean.ParamsBean>();
        FinishReadMeterBean.ParamsBean paramsBean = new FinishReadMeterBean.ParamsBean();
        paramsBean.setMeterregisterId(orderDetailBean.getMeterregisterId());
        paramsBean.setTheRead(orderDetailBean.getTheRead() + "");
        paramsBean.setLastTimeRead(orderDetailBean.getLastTimeRead() + "");
        paramsBean.setTheDosage(orderDetailBean.getTheDosage() + "");
        paramsBean.setLastTimeDosage(orderDetailBean.getLastTimeDosage() + "");
        paramsBeans.add(paramsBean);
        finishReadMeterBean.setParams(paramsBeans);
        finishReadMeterBean.setPeriodId("");//该参数暂时没用到，所以传一个空进去
        // The JSON is built on the calling thread before the background thread starts and is
        // captured for the online branch.
        String json = JsonUtils.getJsonStringByEntity(finishReadMeterBean);

        // Offline saves mark the order done (taskState 1). This is the flag the list presenter
        // relies on to keep local readings when it merges later server data. The ping blocks, so
        // it runs off the main thread and its answer is handled back on it.
        new Thread(() -> {
            boolean online = NetworkUtils.isAvailableByPing();
            runOnUiThread(() -> {
                if (online) {//表示网络ok
                    ((MeterReadSubmitPresenter) mPresenter).postMeterUpdate(json);

                } else {//表示没网
                    orderDetailBean.setTaskState(1);//表示完成了
                    DbManager.updateMeteQueryOrder(orderDetailBean);
                }
            });
        }).start();
    }

}
