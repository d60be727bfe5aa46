/*
 * Binds each WorkOrderBtnBean to one button-like TextView whose label is the bean's name and whose
 * enabled state follows isChecked().
 */
package com.dd2007.app.jzgj.adapter;

import android.support.annotation.NonNull;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dd2007.app.jzgj.okhttp3.entity.bean.WorkOrderBtnBean;
import com.zhihuiyiju.appjzgj.R;

public class ListWorkOrderBottomButtonAdapter extends BaseQuickAdapter<WorkOrderBtnBean , BaseViewHolder> {
    public ListWorkOrderBottomButtonAdapter() {
        super(R.layout.listitem_workorder_bottom_button, null);
    }
    @Override
    protected void convert(@NonNull BaseViewHolder helper, WorkOrderBtnBean item) {
        bindButton(helper, item);
    }

    protected void bindButton(BaseViewHolder helper, WorkOrderBtnBean item) {
        helper.setText(R.id.tv_btntext, item.getName());
        TextView btn= helper.getView(R.id.tv_btntext);
        // The enabled state is set on every bind, so a recycled view never keeps the previous
        // bean's state.
        btn.setEnabled(item.isChecked());
    }
}
