package com.dd2007.app.jzgj.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dd2007.app.jzgj.okhttp3.entity.bean.MonitoringBean;
import com.zhihuiyiju.appjzgj.R;

/**
 * Camera rows. The picture opens the live view and the playback area the recordings, both through
 * the child-click listener.
 */
public class SmartMonitoringAdapter extends BaseQuickAdapter<MonitoringBean, BaseViewHolder> {

    /**
     * The list starts empty, and the screen supplies the cameras later.
     */
    public SmartMonitoringAdapter() {
        super(R.layout.listitem_smart_monitoring, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, MonitoringBean item) {
        bindItem(helper, item);
    }

    /**
     * Both ids arrive at the same child-click listener, so the screen tells the live view from
     * playback by the clicked view's id.
     */
    protected void bindItem(BaseViewHolder helper, MonitoringBean item) {
        helper.setText(R.id.tv_monitoring_name, item.getName())
                .addOnClickListener(R.id.iv_camera_bg)
                .addOnClickListener(R.id.ll_playback);
    }
}
