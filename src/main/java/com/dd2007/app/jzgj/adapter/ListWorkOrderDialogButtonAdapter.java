/*
 * Binds each WorkOrderBtnBean in a dialog list to a single text row showing its name; unlike the
 * bottom-button adapter, this one does not use the checked flag.
 */
package com.dd2007.app.jzgj.adapter;

import android.support.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dd2007.app.jzgj.okhttp3.entity.bean.WorkOrderBtnBean;
import com.zhihuiyiju.appjzgj.R;

public class ListWorkOrderDialogButtonAdapter extends BaseQuickAdapter<WorkOrderBtnBean, BaseViewHolder> {

    public ListWorkOrderDialogButtonAdapter() {
        // No initial data is passed; rows appear once data is set on the adapter.
        super(R.layout.listitem_workorder_dialog_button, null);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, WorkOrderBtnBean item) {
        bindDialogButton(helper, item);
    }

    protected void bindDialogButton(BaseViewHolder helper, WorkOrderBtnBean item) {
        helper.setText(R.id.tv_btn_name, item.getName());
    }
}
