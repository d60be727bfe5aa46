/*
 * Lists devices from a keys list, one device name per row. convert casts the item to
 * MyKeysListBean.DeviceListBean, and bindDevice writes getDeviceName into tv_plateNumber of the
 * shared 36 layout.
 */
package com.dd2007.app.jzgj.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dd2007.app.jzgj.okhttp3.entity.bean.MyKeysListBean;
import com.zhihuiyiju.appjzgj.R;

public class ListSmartMyKayNewPopupWindowAdapter extends BaseQuickAdapter {
    public ListSmartMyKayNewPopupWindowAdapter() {
        super(R.layout.listitem_string_36, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        MyKeysListBean.DeviceListBean data = (MyKeysListBean.DeviceListBean) item;
        bindDevice(helper, data);
    }

    protected void bindDevice(final BaseViewHolder holder, MyKeysListBean.DeviceListBean data) {
        // This layout is shared with the floor list, so only the device name is shown.
        holder.setText(R.id.tv_plateNumber, data.getDeviceName());
    }


}
