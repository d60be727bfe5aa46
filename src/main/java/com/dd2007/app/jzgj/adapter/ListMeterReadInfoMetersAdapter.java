/*
 * Binds one meter row inside a floor's nested list. It builds the meter label, shows the previous
 * reading, usage and average as plain decimals, and shows the current reading or a placeholder
 * depending on readMode. It also colours the usage red when it looks abnormal. The reading cell is
 * registered as a clickable child, so the outer floor adapter's listener can open the entry popup.
 */
package com.dd2007.app.jzgj.adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dd2007.app.jzgj.okhttp3.entity.dao.MeteQueryOrderNoFinishBean;
import com.zhihuiyiju.appjzgj.R;

import java.math.BigDecimal;

public class ListMeterReadInfoMetersAdapter extends BaseQuickAdapter {

    private String readMode;
    private String propertyClass;

    public ListMeterReadInfoMetersAdapter(String readMode, String propertyClass) {
        super(R.layout.listitem_meter_read_info_meters, null);
        this.readMode = readMode;
        this.propertyClass = propertyClass;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindMeter(helper,(MeteQueryOrderNoFinishBean)item);
    }

    @SuppressLint("SetTextI18n")
    protected void bindMeter(BaseViewHolder helper, MeteQueryOrderNoFinishBean bean) {

        //拿到房间(表)名称
        StringBuilder nameText = new StringBuilder();
        // With pName "101" and an empty or "房间" propertyClass, the label starts "101房间"; any other
        // class gives just "101".
        if (!StringUtils.isEmpty(bean.getpName())) {
            if (!StringUtils.isEmpty(propertyClass)) {
                if (propertyClass.equals("房间")) {
                    nameText.append(bean.getpName()).append("房间");
                } else {
                    nameText.append(bean.getpName());
                }
            } else {
                nameText.append(bean.getpName()).append("房间");
            }
        }
        // Meter name and number follow directly, so "101房间", "X" and "M1" become "101房间X（M1）".
        // Empty parts are skipped.
        if (!StringUtils.isEmpty(bean.getMName())) {
            nameText.append(bean.getMName());
        }
        if (!StringUtils.isEmpty(bean.getMeterNo())) {
            nameText.append("（").append(bean.getMeterNo()).append("）");
        }

        TextView dosageTV = helper.getView(R.id.tv_dosage);
        helper
                .setText(R.id.tv_room_name, nameText.toString())
                .setText(R.id.tv_up, formatDecimal("" + bean.getLastTimeRead()))
                .setText(R.id.tv_dosage, formatDecimal("" + bean.getTheDosage()))
                .setText(R.id.tv_mean, formatDecimal("" + bean.getAverage()))
        ;

        //处理最后的输入框显示逻辑
        if (readMode.equals("0")) {
            // In entry mode ("0"), a reading of 0 means nothing has been entered yet, so the cell
            // shows the "本次读数" placeholder; any other mode shows the raw value, including 0.
            if (bean.getTheRead() == 0) {
                helper.setText(R.id.tv_this_count, "本次读数");
            } else {
                helper.setText(R.id.tv_this_count, "" + bean.getTheRead());
            }
        } else {
            helper.setText(R.id.tv_this_count, "" + bean.getTheRead());
        }

        //用字体颜色来提示用水量是否异常
        if (bean.getTheDosage() > bean.getAverage()) {
            // Usage above the average turns red; otherwise the text is reset to black, which
            // clears red left over from a recycled row.
            dosageTV.setTextColor(Color.parseColor("#FF4B47"));
        } else {
            dosageTV.setTextColor(Color.parseColor("#000000"));
        }
        //用水量为负时红色字体
        if (bean.getTheRead() < bean.getLastTimeRead()) {
            // This check must come after the previous one so that it can override it. For example,
            // last reading 100 and this reading 90 with usage -10 and average 5: the first check
            // gives black, and this one turns it red.
            dosageTV.setTextColor(Color.parseColor("#FF4B47"));
        }

        // Taps on the reading cell go to the child-click listener set by ListMeterReadInfoAdapter.
        helper.addOnClickListener(R.id.tv_this_count);
    }

    /**
     * 格式化小数，将科学计数法转换为普通数字
     */
    private String formatDecimal(String original) {
        // Converting through BigDecimal removes exponent notation, so "1.0E7" is shown as
        // "10000000" and "12.5" stays "12.5".
        return new BigDecimal(original).toPlainString();
    }

}
