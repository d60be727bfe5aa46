/*
 * Renders summary statistics as title and number pairs, trimming the decimals from most values
 * before display.
 */
package com.dd2007.app.jzgj.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dd2007.app.jzgj.okhttp3.entity.bean.WorkBean;
import com.zhihuiyiju.appjzgj.R;

public class ListTodayWorkSummarizeAdapter extends BaseQuickAdapter{
    public ListTodayWorkSummarizeAdapter() {
        super(R.layout.listitem_today_work_summarize,null);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        WorkBean data = (WorkBean) item;
        bindWorkSummary(helper,data);
    }

    protected void bindWorkSummary(BaseViewHolder holder, WorkBean data) {
        //处理数值显示
        String value = data.getValue();
        String showNum = value;
        // Values containing a percent sign are shown as given. Values containing a dot lose
        // everything from the first dot onward unless the name is one of the four listed labels,
        // which keep their decimals. For example, "12.50" under another name shows "12", and
        // "98.5%" stays unchanged.
        if (!value.contains("%")) {//不是百分比
            if (value.contains(".")) {//是浮点型
                if (!"当前欠费总额".equals(data.getName()) && !"今日收到金额".equals(data.getName())
                        &&!"今日缴费总额".equals(data.getName()) && !"总建筑面积".equals(data.getName())) {//不包含两位小数
                    showNum = value.substring(0, value.indexOf("."));
                }
            }
        }
        holder.setText(R.id.tv_title,data.getName())
               .setText(R.id.tv_num,showNum);

    }


}
