/*
 * Adapter for device maintenance tasks, showing the time window, remaining time, location and
 * device name with its code. The task state and maintenance type pick a status label and colour.
 * Tasks awaiting acceptance also get a nested four-column grid of their uploaded images, built
 * from a comma-separated path list.
 */
package com.dd2007.app.jzgj.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dd2007.app.jzgj.base.BaseApplication;
import com.dd2007.app.jzgj.okhttp3.entity.dao.DeviceWbBean;
import com.zhihuiyiju.appjzgj.R;

import java.util.ArrayList;
import java.util.List;

public class ListDeviceWbAdapter extends BaseQuickAdapter<DeviceWbBean, BaseViewHolder> {

    public ListDeviceWbAdapter() {
        super(R.layout.listitem_device_wb, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceWbBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, DeviceWbBean data) {
        Context context = helper.itemView.getContext();
        // The window is the take time and lose time joined by "至" ("to"), and the name has the
        // criterion code in brackets.
        helper.setText(R.id.tv_xj_time_section, data.getTaketime() + "至" + data.getLosetime())
                .setText(R.id.tv_xj_sytime, data.getSyTime())
                .setText(R.id.tv_xj_spaceLocation, data.getSpaceLocation())
                .setText(R.id.tv_device_name, data.getDeviceName() + "(" + data.getCriterionCode() + ")");
        ((RecyclerView) helper.getView(R.id.rv_hide_image)).setAdapter(null);
        // The nested grid's adapter is cleared just above, so a recycled row never keeps another
        // task's images; only the awaiting-acceptance branch sets a new one. Task state 1 means
        // "pending submission", shown in red.
        if (data.getTaskState() == 1) {
            helper.setText(R.id.tv_task_state, "待提交");
            helper.setTextColor(R.id.tv_task_state, context.getResources().getColor(R.color.color_e8210e));
        } else {
            // Otherwise maintenance type 0 means awaiting maintenance, and any other type means
            // awaiting acceptance.
            if (data.getMaintenanceType() == 0) {
                helper.setText(R.id.tv_task_state, "待维保");
            } else {
                helper.setText(R.id.tv_task_state, "待验收");
                String filePaths = data.getFilePaths();
                List<String> list = new ArrayList<>();
                // filePaths must be non-null. Example: "a.jpg,b.jpg" gives two URLs,
                // getWyUrl()+"a.jpg" and getWyUrl()+"b.jpg"; an empty string yields one entry made
                // of the base URL alone.
                String[] split = filePaths.split(",");
                for (int i = 0; i < split.length; i++) {
                    list.add(BaseApplication.getWyUrl() + split[i]);
                }
                RecyclerView rv_hide_image = helper.getView(R.id.rv_hide_image);
                // A new layout manager and adapter are made on every bind, showing the images four
                // per row.
                rv_hide_image.setLayoutManager(new GridLayoutManager(helper.itemView.getContext(), 4));
                rv_hide_image.setHasFixedSize(true);
                GridShowImageAdapter gridShowImageAdapter = new GridShowImageAdapter();
                rv_hide_image.setAdapter(gridShowImageAdapter);
                gridShowImageAdapter.setNewData(list);
            }
            // Both non-submitted labels share the same orange colour resource.
            helper.setTextColor(R.id.tv_task_state, context.getResources().getColor(R.color.color_e85e01));
        }
    }
}
