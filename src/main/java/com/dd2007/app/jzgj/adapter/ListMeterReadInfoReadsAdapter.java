/*
 * Adapter for listitem_meter_read_info_reads rows fed with strings. Its binder sets nothing, so
 * each row shows the layout as it is.
 */
package com.dd2007.app.jzgj.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zhihuiyiju.appjzgj.R;

public class ListMeterReadInfoReadsAdapter extends BaseQuickAdapter {

    public ListMeterReadInfoReadsAdapter() {
        super(R.layout.listitem_meter_read_info_reads, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindRead(helper, (String) item);
    }

    /**
     * The read string is received but not written to any view.
     */
    protected void bindRead(BaseViewHolder helper, String read) {

    }

}
