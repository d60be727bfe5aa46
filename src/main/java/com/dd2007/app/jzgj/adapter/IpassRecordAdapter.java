/*
 * Adapter for a card's access records, showing the device name, the time, and an action label of
 * door opening or lift ride based on the device type.
 */
package com.dd2007.app.jzgj.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dd2007.app.jzgj.okhttp3.entity.bean.IPassCardRecordListBean;
import com.zhihuiyiju.appjzgj.R;

public class IpassRecordAdapter extends BaseQuickAdapter<IPassCardRecordListBean.DataBean, BaseViewHolder> {
    /**
     * The same device type applies to every row, since one list shows the records of one device
     * type.
     */
    private final String deviceType;

    public IpassRecordAdapter(String deviceType) {
        super(R.layout.listitem_ipass_record);
        this.deviceType = deviceType;
    }

    @Override
    protected void convert(BaseViewHolder helper, IPassCardRecordListBean.DataBean item) {
        bindItem(helper, item);
    }

    /**
     * Device name and open time are set directly from the record.
     */
    protected void bindItem(BaseViewHolder helper, IPassCardRecordListBean.DataBean data) {
        helper.setText(R.id.tv_deviceName, data.getDeviceName())
                .setText(R.id.tv_openTime, data.getOpenTime());
        // "0" means door opening and "1" means lift ride. For "2" the record's own install area
        // decides: area 3 is a lift ride and any other area is a door opening. Other values leave
        // the label untouched.
        if ("0".equals(deviceType)) {
            helper.setText(R.id.tv_deviceType, "开门");
        } else if ("1".equals(deviceType)) {
            helper.setText(R.id.tv_deviceType, "乘梯");
        } else if ("2".equals(deviceType)) {
            if (data.getInstallArea() == 3) {
                helper.setText(R.id.tv_deviceType, "乘梯");
            } else {
                helper.setText(R.id.tv_deviceType, "开门");
            }
        }
    }
}
