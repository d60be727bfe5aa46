/*
 * Adapter for a list of time strings in which the entry equal to the chosen time is shown in the
 * theme blue and every other entry in black.
 */
package com.dd2007.app.jzgj.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zhihuiyiju.appjzgj.R;

public class ChartTimeStrAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Fixed when the adapter is built; it must not be null, because equals is called on it for
     * every row.
     */
    private final String selectedTime;

    public ChartTimeStrAdapter(String selectedTime) {
        // Passing null starts the adapter with no rows; data is supplied later.
        super(R.layout.listitem_chart_time, null);
        this.selectedTime = selectedTime;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, String item) {
        Context context = helper.itemView.getContext();
        helper.setText(R.id.menu_item, item);
        // The match is exact string equality, so "08:00" and "8:00" count as different.
        if (selectedTime.equals(item)) {
            helper.setTextColor(R.id.menu_item,context.getResources().getColor(R.color.themeBlue));
        } else {
            helper.setTextColor(R.id.menu_item,context.getResources().getColor(com.luck.picture.lib.R.color.black));
        }
    }
}
