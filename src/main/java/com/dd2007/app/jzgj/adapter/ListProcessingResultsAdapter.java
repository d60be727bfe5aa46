/*
 * Shows processing-result options as single text rows. convert casts each item to
 * WorkOrderTaskBean.ToBanjieBean.TooterBean, and bindProcessingResult writes its content into the
 * shared select-string layout.
 */
package com.dd2007.app.jzgj.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dd2007.app.jzgj.okhttp3.entity.dao.WorkOrderTaskBean;
import com.zhihuiyiju.appjzgj.R;

public class ListProcessingResultsAdapter extends BaseQuickAdapter{
    public ListProcessingResultsAdapter() {
        super(R.layout.listitem_select_string,null);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        WorkOrderTaskBean.ToBanjieBean.TooterBean data = (WorkOrderTaskBean.ToBanjieBean.TooterBean) item;
        bindProcessingResult(helper,data);
    }

    protected void bindProcessingResult(BaseViewHolder holder, WorkOrderTaskBean.ToBanjieBean.TooterBean data) {
        // Only the content text appears; no other field of the option reaches the row.
        holder.setText(R.id.tv_select_string,data.getContent());
    }

}
