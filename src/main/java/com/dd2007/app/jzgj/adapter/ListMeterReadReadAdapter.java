/*
 * Binds meter rows for entering this period's reading. Previous reading, usage and average are
 * shown as plain decimals, and usage is red when above average or when the reading fell. The
 * reading cell shows either the stored value or a placeholder, and it is registered as a clickable
 * child so the host can start entry.
 */
package com.dd2007.app.jzgj.adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dd2007.app.jzgj.okhttp3.entity.dao.MeteQueryOrderNoFinishBean;
import com.zhihuiyiju.appjzgj.R;

import java.math.BigDecimal;

public class ListMeterReadReadAdapter extends BaseQuickAdapter {

    public ListMeterReadReadAdapter() {
        super(R.layout.listitem_meter_read_read, null);
    }

    @Override
    @SuppressLint("SetTextI18n")
    protected void convert(BaseViewHolder helper, Object item) {
        bindReadInput(helper, (MeteQueryOrderNoFinishBean) item);
    }

    /**
     * 本次抄表录入列表
     */
    @SuppressLint("SetTextI18n")
    protected void bindReadInput(BaseViewHolder helper, MeteQueryOrderNoFinishBean entity) {


        // The values pass through formatDecimal so large or small numbers never show in exponent
        // form.
        helper
                .setText(R.id.tv_time, entity.getYearMonth())
                .setText(R.id.tv_up_reading, formatDecimal("" + entity.getLastTimeRead()))
                .setText(R.id.tv_the_dosage, formatDecimal("" + entity.getTheDosage()))
                .setText(R.id.tv_history_average, formatDecimal("" + entity.getAverage()))
        ;
        TextView dosageTV = helper.getView(R.id.tv_the_dosage);
        //用字体颜色来提示用水量是否异常
        if (entity.getTheDosage() > entity.getAverage()) {
            dosageTV.setTextColor(Color.parseColor("#FF4B47"));
        } else {
            dosageTV.setTextColor(Color.parseColor("#000000"));
        }
        //用水量为负时红色字体
        if (entity.getTheRead() < entity.getLastTimeRead()) {
            // Placed after the average check so a falling reading is always red, whatever the
            // average comparison gave.
            dosageTV.setTextColor(Color.parseColor("#FF4B47"));
        }

        // Zero is treated as "not entered", so a real reading of 0 also shows the "本次读数"
        // placeholder.
        if (entity.getTheRead() != 0) {
            helper.setText(R.id.et_the_reading, "" + entity.getTheRead());
        } else {
            helper.setText(R.id.et_the_reading, "本次读数");
        }

        // The host's child-click listener receives taps on the reading cell, with the row
        // position.
        helper.addOnClickListener(R.id.et_the_reading);

    }

    /**
     * 格式化小数，将科学计数法转换为普通数字
     */
    private String formatDecimal(String original) {
        // For example, "1.0E-5" becomes "0.000010" and "1.0E7" becomes "10000000".
        return new BigDecimal(original).toPlainString();
    }

}
