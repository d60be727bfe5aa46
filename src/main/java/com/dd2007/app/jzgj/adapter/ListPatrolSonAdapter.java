/*
 * Renders the checkpoints of one patrol task as numbered rows and picks a status label and colour
 * for each. convert casts the item to PatrolSonTaskBean and bindPatrolSonTask fills in the place
 * name, patrol time, a position number and the status. A task state of 1 takes priority over
 * stateX. Otherwise stateX chooses the label, and for stateX 0 the current time is compared with
 * the item's start and end times.
 */
package com.dd2007.app.jzgj.adapter;

import android.content.Context;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dd2007.app.jzgj.okhttp3.entity.dao.PatrolSonTaskBean;
import com.zhihuiyiju.appjzgj.R;

public class ListPatrolSonAdapter extends BaseQuickAdapter{
    public ListPatrolSonAdapter() {
        super(R.layout.listitem_patrol_son,null);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        PatrolSonTaskBean data = (PatrolSonTaskBean) item;
        bindPatrolSonTask(helper, data);
    }

    protected void bindPatrolSonTask(BaseViewHolder holder, PatrolSonTaskBean data) {
        Context context = holder.itemView.getContext();
        holder.setText(R.id.tv_patrol_son_placeName,data.getPlaceName())
               .setText(R.id.tv_patrol_son_time,data.getPatrolTime())
                .setText(R.id.tv_position,String.valueOf(holder.getAdapterPosition()+1));
        // Task state 1 is checked first, so such a row shows the pending-submission label whatever
        // its stateX is.
        if (data.getTaskState() == 1) {//待提交
            holder.setText(R.id.tv_task_state,"待提交");
            holder.setTextColor(R.id.tv_task_state,context.getResources().getColor(R.color.color_e8210e));
        }else {
            if (data.getStateX()==0) {//待巡逻
                // For a row not yet patrolled, the label depends on the clock. Before the start it
                // reads not started; strictly between start and end it reads in progress. For
                // example, start 09:00, end 10:00 and now 09:30 gives in progress. Exactly at the
                // start, or at or after the end, this branch sets neither text nor colour. Both
                // times are parsed with TimeUtils.string2Millis using its default pattern.
                long nowMills = TimeUtils.getNowMills();
                long time = TimeUtils.string2Millis(data.getStartTime());
                long time1 = TimeUtils.string2Millis(data.getEndTime());
                if (nowMills<time){
                    holder.setText(R.id.tv_task_state,"未开始");
                    holder.setTextColor(R.id.tv_task_state,context.getResources().getColor(R.color.color_999999));
                }else if (nowMills>time && nowMills<time1){
                    holder.setText(R.id.tv_task_state,"进行中");
                    holder.setTextColor(R.id.tv_task_state,context.getResources().getColor(R.color.color_e85e01));
                }
            }else if (data.getStateX()==1) {//已完成
                holder.setText(R.id.tv_task_state,"已完成");
                holder.setTextColor(R.id.tv_task_state,context.getResources().getColor(R.color.color_11c69d));
            }else if (data.getStateX()==2) {//已过期
                holder.setText(R.id.tv_task_state,"已过期");
                // This black colour is taken from the picture library's resource class, not the
                // app's.
                holder.setTextColor(R.id.tv_task_state,context.getResources().getColor(com.luck.picture.lib.R.color.black));
            }else if (data.getStateX()==3) {//临时关闭
                holder.setText(R.id.tv_task_state,"临时关闭");
                holder.setTextColor(R.id.tv_task_state,context.getResources().getColor(R.color.color_da3131));
            }
        }
    }



}
