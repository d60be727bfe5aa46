/*
 * Builds one row per floor, made of a location name and a nested list of meters handled by
 * ListMeterReadInfoMetersAdapter. Taps on a meter's reading cell open a MeterReadInPopup, unless
 * readMode is "1". On confirm, the meter goes to MeterReadInfoActivity.submitModify, that meter
 * row is redrawn, and MeterReadListFragment is marked for refresh. readMode is passed down so the
 * inner rows also know how to show readings.
 */
package com.dd2007.app.jzgj.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dd2007.app.jzgj.MVP.activity.work.mobileMeterRead.meterReadInfo.MeterReadInfoActivity;
import com.dd2007.app.jzgj.MVP.activity.work.mobileMeterRead.meterReadList.MeterReadListFragment;
import com.dd2007.app.jzgj.okhttp3.entity.dao.MeteQueryOrderNoFinishBean;
import com.dd2007.app.jzgj.okhttp3.entity.dao.MeteQyeryFloorNoFinishBean;
import com.dd2007.app.jzgj.view.popup.MeterReadInPopup;
import com.zhihuiyiju.appjzgj.R;

public class ListMeterReadInfoAdapter extends BaseQuickAdapter {

    /**
     * Compared against "1" to disable reading entry. The same value is handed to every inner
     * meters adapter.
     */
    private String readMode;
    private MeterReadInfoActivity activity;

    public ListMeterReadInfoAdapter(String readMode, MeterReadInfoActivity activity) {
        super(R.layout.listitem_meter_read_info, null);
        this.readMode = readMode;
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindFloor(helper, (MeteQyeryFloorNoFinishBean) item);
    }

    protected void bindFloor(BaseViewHolder helper, final MeteQyeryFloorNoFinishBean floor) {

        //拼接房间名
        StringBuilder nameText = new StringBuilder();
        // Only non-empty parts are joined, each later one with a leading "/". For example, parts
        // "A", "", "2", "3" give "A/2/3", while an empty first part and a second part "B" give
        // "/B".
        if (!StringUtils.isEmpty(floor.gethName())) {
            nameText.append(floor.gethName());
        }
        if (!StringUtils.isEmpty(floor.getbName())) {
            nameText.append("/").append(floor.getbName());
        }
        if (!StringUtils.isEmpty(floor.getUnitName())) {
            nameText.append("/").append(floor.getUnitName());
        }
        if (!StringUtils.isEmpty(floor.getFloorName())) {
            nameText.append("/").append(floor.getFloorName());
        }

        helper
                .setText(R.id.tv_name, nameText.toString())
        ;

        Context mContext = helper.itemView.getContext();

        final RecyclerView recyclerView = helper.getView(R.id.item_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        // A new inner adapter is created on every bind, so a recycled row never keeps the meters
        // of a different floor.
        final ListMeterReadInfoMetersAdapter metersAdapter = new ListMeterReadInfoMetersAdapter(readMode, floor.getPropertyClass());

        recyclerView.setAdapter(metersAdapter);
        metersAdapter.setNewData(floor.getOrderDetails());


        metersAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int i) {

                // Only the reading cell reacts; the inner adapter registers tv_this_count as a
                // clickable child.
                if (view.getId() == R.id.tv_this_count) {
                    //只读模式不需要弹出对话框
                    if (readMode.equals("1")) {
                        return;
                    }

                    //录入模式可以弹窗
                    final MeteQueryOrderNoFinishBean meterRead = floor.getOrderDetails().get(i);
                    MeterReadInPopup readInPopup = new MeterReadInPopup(activity, meterRead);
                    // The confirm steps run in order: the change is submitted to the activity, row
                    // i is rebound from the bean, and the list screen is flagged to reload when it
                    // is next shown.
                    readInPopup.setListener(new MeterReadInPopup.OnConfirmListener() {
                        @Override
                        public void onConfirm(MeteQueryOrderNoFinishBean meter) {
                            //回调
                            activity.submitModify(meter);
                            //刷新
                            metersAdapter.notifyItemChanged(i);
                            //标记刷新
                            MeterReadListFragment.markNeedRefresh();
                        }
                    });
                    // The popup is centred on the nested list's window.
                    readInPopup.showAtLocation(recyclerView, Gravity.CENTER, 0, 0);

                }
            }
        });

        // This lets the outer adapter's child-click listener also receive taps on the nested list
        // view.
        helper.addOnClickListener(R.id.item_recyclerView);
    }

}
