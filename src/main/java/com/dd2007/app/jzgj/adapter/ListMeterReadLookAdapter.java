/*
 * Binds past meter-reading records for viewing: year-month, previous and current readings, usage,
 * average, who read the meter and when. The usage text is coloured red when it exceeds the average
 * or when the current reading is below the previous one.
 */
package com.dd2007.app.jzgj.adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dd2007.app.jzgj.okhttp3.entity.dao.MeteQueryOrderNoFinishBean;
import com.zhihuiyiju.appjzgj.R;

public class ListMeterReadLookAdapter extends BaseQuickAdapter {

    public ListMeterReadLookAdapter() {
        super(R.layout.listitem_meter_read_look, null);
    }

    @Override
    @SuppressLint("ResourceAsColor")
    protected void convert(BaseViewHolder helper, Object item){
        bindLook(helper, (MeteQueryOrderNoFinishBean) item);
    }

    @SuppressLint("ResourceAsColor")
    protected void bindLook(BaseViewHolder helper, MeteQueryOrderNoFinishBean entity) {

        // Numbers are shown through plain string concatenation, without the plain-decimal
        // formatting the entry adapters use.
        helper
                .setText(R.id.tv_time, entity.getYearMonth())
                .setText(R.id.tv_up_reading,""+entity.getLastTimeRead())
                .setText(R.id.tv_the_reading,""+entity.getTheRead())
                .setText(R.id.tv_the_dosage,""+entity.getTheDosage())
                .setText(R.id.tv_history_average,""+entity.getAverage())
                .setText(R.id.tv_meter_reading_people,entity.getCbUserName())
                .setText(R.id.tv_meter_reading_time,entity.getCreateTime())
        ;
        // Black is set explicitly in the else branch so a recycled row does not keep red from an
        // earlier item.
        TextView dosageTV = helper.getView(R.id.tv_the_dosage);
        //用字体颜色来提示用水量是否异常
        if (entity.getTheDosage() > entity.getAverage()) {
            dosageTV.setTextColor(Color.parseColor("#FF4B47"));
        } else {
            dosageTV.setTextColor(Color.parseColor("#000000"));
        }
        //用水量为负时红色字体
        if (entity.getTheRead() < entity.getLastTimeRead()) {
            // This override has to come after the average check; a reading of 90 after 100 is red
            // even if the usage is below average.
            dosageTV.setTextColor(Color.parseColor("#FF4B47"));
        }

    }

}
