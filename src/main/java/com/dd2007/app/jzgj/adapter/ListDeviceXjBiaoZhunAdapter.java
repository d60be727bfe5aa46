/*
 * Binds one row per DeviceXjBiaoZhunBean, showing the standard text next to a switch. The bean's
 * flag drives the switch, and a tap on the switch writes the new state back into the bean and then
 * notifies the view callback. The bean list is therefore what holds the user's choices.
 */
package com.dd2007.app.jzgj.adapter;

import android.view.View;
import android.widget.Switch;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dd2007.app.jzgj.MVP.activity.work.device.deviceXjInfo.DeviceXjInfoContract;
import com.dd2007.app.jzgj.okhttp3.entity.dao.DeviceXjBiaoZhunBean;
import com.zhihuiyiju.appjzgj.R;

public class ListDeviceXjBiaoZhunAdapter extends BaseQuickAdapter {

    /**
     * Told after every switch tap, once the bean has already been updated, so it can read the
     * current flags.
     */
    private final DeviceXjInfoContract.DeviceXjInfoView callback;

    public ListDeviceXjBiaoZhunAdapter(DeviceXjInfoContract.DeviceXjInfoView callback) {
        super(R.layout.listitem_device_xj_biaozhun, null);
        this.callback = callback;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindBiaoZhun(helper, (DeviceXjBiaoZhunBean) item);
    }

    protected void bindBiaoZhun(BaseViewHolder helper, final DeviceXjBiaoZhunBean bean) {

        helper
                .setText(R.id.tv_biaozhun_name, bean.getStandardText())
        ;

        final Switch biaozhunSwitch = helper.getView(R.id.switch_biaozhun);
        // A click listener is used instead of a checked-change listener, so this setChecked call
        // during binding does not report a change or rewrite the bean. Setting a new listener on
        // each bind ties a recycled switch to the bean it now shows.
        biaozhunSwitch.setChecked(bean.isFlag());
        biaozhunSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bean.setFlag(biaozhunSwitch.isChecked());
                callback.biaozhunListClick();
            }
        });


    }

}
