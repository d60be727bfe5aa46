/*
 * Fills door-open record rows with the device name and open time from each record; the record's
 * snapshot photo value is not bound here.
 */
package com.dd2007.app.jzgj.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dd2007.app.jzgj.okhttp3.entity.bean.DoorQueryRecordBean;
import com.zhihuiyiju.appjzgj.R;

/**
 * Door-open record rows: the device and the time it was opened.
 */
public class QueryRecordAdapter extends BaseQuickAdapter<DoorQueryRecordBean.DataBean, BaseViewHolder> {

    public QueryRecordAdapter(Context context) {
        super(R.layout.listitem_query_record, null);
        // mContext is the base adapter's own field; setting it in the constructor makes the
        // context available before any row has been created.
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, DoorQueryRecordBean.DataBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, DoorQueryRecordBean.DataBean item) {
        helper.setText(R.id.tv_deviceName, item.getDeviceName())
                .setText(R.id.tv_openTime, item.getOpenTime());
    }
}
