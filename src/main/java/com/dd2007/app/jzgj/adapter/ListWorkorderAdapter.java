/*
 * Binds a work-order summary card. The text fields come straight from the bean, and a status label
 * takes its text and color from the task and order states.
 */
package com.dd2007.app.jzgj.adapter;

import android.content.Context;
import android.support.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dd2007.app.jzgj.okhttp3.entity.dao.WorkOrderTaskBean;
import com.zhihuiyiju.appjzgj.R;

public class ListWorkorderAdapter extends BaseQuickAdapter<WorkOrderTaskBean, BaseViewHolder> {

    public ListWorkorderAdapter() {
        super(R.layout.listitem_workorder, null);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, WorkOrderTaskBean item) {
        bindWorkOrder(helper, item);
    }

    protected void bindWorkOrder(BaseViewHolder helper, WorkOrderTaskBean item) {
        Context ctx = helper.itemView.getContext();

        // The elapsed-time field shows the fixed prefix "待办结共耗时" followed by getHaoshi().
        helper.setText(R.id.tv_workorder_orderTypeName, item.getOrderTypeName())
                .setText(R.id.tv_workorder_faqiPeople, item.getFaqiren())
                .setText(R.id.tv_workorder_faqiTime, item.getFaqiTime())
                .setText(R.id.tv_workorder_orderNo, item.getOrderNo())
                .setText(R.id.tv_workorder_location, item.getLocation())
                .setText(R.id.tv_workorder_mobile,item.getLianxiphone())
                .setText(R.id.tv_workorder_jiedanren, item.getJiedanren())
                .setText(R.id.tv_workorder_content, item.getContent())
                .setText(R.id.tv_workorder_haoshi, "待办结共耗时" + item.getHaoshi());
        // A taskState of 1 takes priority over the order state and shows "待提交" in e3a300.
        // Otherwise orderState 2 shows "待办结", 3 shows "挂单中", and any other value blanks the label.
        // Example: taskState 2 with orderState 3 gives "挂单中" in e8210e.
        if(item.getTaskState() == 1){
            helper.setText(R.id.tv_workorder_type,"待提交");
            helper.setTextColor(R.id.tv_workorder_type,ctx.getResources().getColor(R.color.color_e3a300));
        }else {
            if (item.getOrderState() == 2) {
                helper.setText(R.id.tv_workorder_type,"待办结");
                helper.setTextColor(R.id.tv_workorder_type,ctx.getResources().getColor(R.color.color_e85e01));
            } else if (item.getOrderState() == 3) {
                helper.setText(R.id.tv_workorder_type,"挂单中");
                helper.setTextColor(R.id.tv_workorder_type,ctx.getResources().getColor(R.color.color_e8210e));
            } else {
                helper.setText(R.id.tv_workorder_type,"");
            }
        }

    }
}
