/*
 * Lists floor choices as plain strings: convert casts each item to String, and bindFloor puts it
 * into the tv_plateNumber view of the shared 36 layout.
 */
package com.dd2007.app.jzgj.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zhihuiyiju.appjzgj.R;

public class ListSelectFloorsAdapter extends BaseQuickAdapter {
    public ListSelectFloorsAdapter() {
        super(R.layout.listitem_string_36, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Items must be Strings; any other type fails this cast.
        String data = (String) item;
        bindFloor(helper, data);
    }

    protected void bindFloor(final BaseViewHolder holder, String data) {
        // The row shows the raw value.
        holder.setText(R.id.tv_plateNumber, data);
    }


}
