/*
 * Binds chart legend entries: each row shows the entry's text next to a CircleView filled with the
 * entry's color.
 */
package com.dd2007.app.jzgj.adapter;

import android.support.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dd2007.app.jzgj.MVP.fragment.chart.frag_chart_XJY.LegendItem;
import com.dd2007.app.jzgj.view.CircleView;
import com.zhihuiyiju.appjzgj.R;

public class MarkerAdapter extends BaseQuickAdapter<LegendItem, BaseViewHolder> {

    public MarkerAdapter() {
        super(R.layout.item_marker, null);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, LegendItem item) {
        bindMarkerItem(helper, item);
    }

    protected void bindMarkerItem(BaseViewHolder helper, LegendItem item) {
        helper.setText(R.id.tv_content, item.getContent());
        CircleView cv = helper.getView(R.id.circleView);
        // The color is set on every bind, so a recycled circle takes the new entry's color.
        cv.setColor(item.getColor());
    }
}
