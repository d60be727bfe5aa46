/*
 * Renders patrol task rows: the list framework hands each item to convert, which casts it to
 * PatrolTaskBean and passes it to bindPatrolTask to fill the row's text views.
 */
package com.dd2007.app.jzgj.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dd2007.app.jzgj.okhttp3.entity.dao.PatrolTaskBean;
import com.zhihuiyiju.appjzgj.R;

public class ListPatrolAdapter extends BaseQuickAdapter {
    public ListPatrolAdapter() {
        super(R.layout.listitem_patrol,null);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        PatrolTaskBean data = (PatrolTaskBean) item;
        bindPatrolTask(helper,data);
    }

    protected void bindPatrolTask(BaseViewHolder holder, PatrolTaskBean data) {
        holder.itemView.getContext();
        String startTime = data.getStartTime();
        String endTime = data.getEndTime();
        // The time range drops the last three characters of each time string, so "08:30:00"
        // becomes "08:30"; both times need at least three characters. The task number is joined
        // with "" so it is passed as text.
        holder.setText(R.id.tv_patrol_name,data.getPathName())
                .setText(R.id.tv_patrol_time,startTime.substring(0,startTime.length()-3)+" - "+endTime.substring(0,endTime.length()-3))
                .setText(R.id.tv_patrol_taskNum,data.getTaskNum()+"")
                .setText(R.id.tv_patrol_sytime,data.getSyTime())
                .setText(R.id.tv_patrol_dqPlace,data.getDqPlace());
    }



}
