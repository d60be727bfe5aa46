/*
 * Binds each door device of a house to a row showing the device name, and registers the open-door
 * area so that taps on it go to the adapter's child-click listener instead of the row click.
 */
package com.dd2007.app.jzgj.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dd2007.app.jzgj.okhttp3.entity.bean.MyKeysListBean;
import com.zhihuiyiju.appjzgj.R;

/**
 * The door devices of one house; the open-door area goes to the child-click listener.
 */
public class MyKeysListsAdapter extends BaseQuickAdapter<MyKeysListBean.DeviceListBean, BaseViewHolder> {

    public MyKeysListsAdapter() {
        // Passing a null data list lets the base adapter start empty; rows appear once data is set
        // later.
        super(R.layout.listitem_my_keys_device, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyKeysListBean.DeviceListBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, MyKeysListBean.DeviceListBean item) {
        helper.setText(R.id.tv_device_name, item.getDeviceName())
                .addOnClickListener(R.id.ll_open_door);
    }
}
