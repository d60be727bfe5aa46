/*
 * Binds one step of a work order's track: its text, its time and a short user badge. A connector
 * line to the next step is shown on every row except the one marked last by the count given at
 * construction.
 */
package com.dd2007.app.jzgj.adapter;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dd2007.app.jzgj.okhttp3.entity.dao.WorkOrderTaskBean;
import com.zhihuiyiju.appjzgj.R;

public class ListWorkorderGuijiAdapter extends BaseQuickAdapter<WorkOrderTaskBean.OrderguijiBean, BaseViewHolder> {

    public ListWorkorderGuijiAdapter(int count) {
        super(R.layout.griditem_workorder_guiji, null);
        itemCount = count;
    }
    /**
     * Row count supplied by the caller. The connector check compares the adapter position against
     * it, not against the size of the data.
     */
    private final int itemCount;

    @Override
    protected void convert(@NonNull BaseViewHolder helper, WorkOrderTaskBean.OrderguijiBean item) {
        bindGuijiItem(helper, item);
    }

    protected void bindGuijiItem(BaseViewHolder helper, WorkOrderTaskBean.OrderguijiBean item) {
        String user = item.getUser();
        if (!TextUtils.isEmpty(user)) {
            int len = user.length();
            // The badge keeps only the last two characters, so "abcde" becomes "de". Names of one
            // or two characters show whole, and a null or empty user shows blank.
            if (len > 2) {
                user = user.substring(len - 2, len);
            }
        } else {
            user = "";
        }
        helper.setText(R.id.tv_context, item.getContext())
                .setText(R.id.tv_time, item.getTimeX())
                .setText(R.id.tv_user_icon, user);
        int pos = helper.getAdapterPosition();
        // Example: with count 5, the row at position 4 hides the connector and positions 0 to 3
        // show it.
        if (pos + 1 == itemCount) {
            helper.setVisible(R.id.view_connect, false);
        } else {
            helper.setVisible(R.id.view_connect, true);
        }
    }
}
