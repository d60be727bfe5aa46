/*
 * Binds MeteQueryDataNoFinishBean items as rows showing a year-month, a period id and a range. The
 * isEnd string picks the row's action text and whether a task-state badge appears. When the badge
 * is visible, the task state selects its wording and colour.
 */
package com.dd2007.app.jzgj.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dd2007.app.jzgj.okhttp3.entity.dao.MeteQueryDataNoFinishBean;
import com.zhihuiyiju.appjzgj.R;

public class ListMeterReadAdapter extends BaseQuickAdapter {

    public ListMeterReadAdapter() {
        super(R.layout.listitem_meter_read, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindMeterRead(helper, (MeteQueryDataNoFinishBean) item);
    }

    protected void bindMeterRead(BaseViewHolder helper, MeteQueryDataNoFinishBean entity) {

        helper
                .setText(R.id.tv_time, entity.getYearMonth())
                .setText(R.id.tv_meter_number, entity.getMeterperiodId())
                .setText(R.id.tv_meter_interval, entity.getMeterRange())
        ;
        TextView typeView = helper.getView(R.id.tv_type);
        TextView taskState = helper.getView(R.id.tv_task_state);
        // The switch compares string values, so isEnd must be exactly "1" or "0" for either branch
        // to run.
        switch (entity.getIsEnd()) {
            case "1"://查看详情
                typeView.setText("查看详情");
                taskState.setVisibility(View.GONE);
                break;
            case "0"://抄表
                typeView.setText("抄表");
                taskState.setVisibility(View.VISIBLE);
                // A task state of 1 shows "待提交" in orange (#F36E15); any other value shows "未结束"
                // in amber (#E5A200).
                if (entity.getTaskState() == 1){
                    taskState.setText("待提交");
                    taskState.setTextColor(Color.parseColor("#F36E15"));
                }else {
                    taskState.setText("未结束");
                    taskState.setTextColor(Color.parseColor("#E5A200"));
                }
                break;
            // Any other isEnd value leaves the type text and the state badge as they were, which
            // on a recycled row means the previous item's values.
            default:
                break;
        }
    }

}
