/*
 * Binds one list row per DeviceXjBean using the listitem_device_xj layout. convert casts each item
 * and hands it to bindDeviceXj. That method fills the time range, text fields and device label,
 * then sets the state label's text and colour from the task state. The adapter starts with a null
 * list, so rows appear only after data is supplied to it.
 */
package com.dd2007.app.jzgj.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dd2007.app.jzgj.okhttp3.entity.dao.DeviceXjBean;
import com.zhihuiyiju.appjzgj.R;

public class ListDeviceXjAdapter extends BaseQuickAdapter {

    public ListDeviceXjAdapter() {
        super(R.layout.listitem_device_xj, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindDeviceXj(helper, (DeviceXjBean) item);
    }

    protected void bindDeviceXj(BaseViewHolder helper, DeviceXjBean entity) {

        Context mContext = helper.itemView.getContext();

        //时间段
        StringBuilder sb = new StringBuilder();
        // The time range is the take time and the lose time joined by "至", for example
        // "08:00至10:00".
        sb.append(entity.getTaketime());
        sb.append("至");
        sb.append(entity.getLosetime());

        helper
                .setText(R.id.tv_xj_time_section, sb.toString())
                .setText(R.id.tv_xj_sytime, entity.getSyTime())
                .setText(R.id.tv_xj_spaceLocation, entity.getSpaceLocation())
                .setText(R.id.tv_device_name, entity.getDeviceName() + "(" + entity.getCriterionCode() + ")")
        ;

        // Only a task state of 1 gives "待提交" in colour e8210e; every other value, including 0 or
        // any unexpected code, falls through to "待办结" in colour e85e01.
        if (entity.getTaskState() == 1) {
            helper.setText(R.id.tv_task_state, "待提交");
            helper.setTextColor(R.id.tv_task_state, mContext.getResources().getColor(R.color.color_e8210e));
        } else {
            helper.setText(R.id.tv_task_state, "待办结");
            helper.setTextColor(R.id.tv_task_state, mContext.getResources().getColor(R.color.color_e85e01));
        }


    }

}
