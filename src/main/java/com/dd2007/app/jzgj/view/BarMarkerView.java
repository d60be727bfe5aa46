/*
 * Renders a chart marker that shows a title and a scrolling list of rows taken from the
 * highlighted entry's attached data. refreshContent fills the title and the adapter before the
 * base class measures the view. draw then places the marker at a fixed top offset and shifts it
 * left or right so it stays inside chartWidth. contentWidth is cached in draw because clampX reads
 * it.
 */
package com.dd2007.app.jzgj.view;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.dd2007.app.jzgj.MVP.fragment.chart.frag_chart_XJY.XjyOverview.XjyOverviewItem;
import com.dd2007.app.jzgj.adapter.MarkerAdapter;
import com.dd2007.app.jzgj.tools.DensityUtil;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.zhihuiyiju.appjzgj.R;

public class BarMarkerView extends MarkerView {
    private TextView titleView;
    private RecyclerView recyclerView;
    private Context context;
    private float padding,chartWidth,offsetY;
    private int margin,contentWidth,contentHeight;
    private MarkerAdapter adapter;
    /**
     * The marker always inflates markerview_more_bar, whatever layoutResource is. chartW must be
     * the chart's drawable width in pixels, because clampX compares against it.
     */
    public BarMarkerView(Context context, int layoutResource, float chartW, float offsetY) {
        super(context, R.layout.markerview_more_bar);
        this.context=context;
        chartWidth=chartW;
        this.offsetY=offsetY;
        padding= DensityUtil.dp2px(context,13);
        margin= DensityUtil.dp2px(context,5);

        titleView=(TextView) findViewById(R.id.tv_title);
        // The list is a RecyclerView with a vertical LinearLayoutManager, so a highlighted entry
        // can show any number of rows.
        recyclerView=(RecyclerView) findViewById(R.id.ll_container);
        adapter=new MarkerAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this.context));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public MPPointF getOffset() {
        return new MPPointF(-(getWidth() / 2f), -getHeight() - 10);
    }

    /**
     * 每次回调内容刷新时调用此方法
     */
    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // The Entry's data must be an XjyOverviewItem or this cast throws. When the data is null,
        // the title and rows from the previous highlight stay on screen.
        XjyOverviewItem data = (XjyOverviewItem) e.getData();
        if (data != null) {
            titleView.setText(data.getName());
            adapter.replaceData(data.getEntries());
            adapter.notifyDataSetChanged();
        }
        // This runs after the views are updated so the base class measures and lays out the marker
        // with the new title and rows.
        super.refreshContent(e, highlight);
    }

    // 绘制 标记视图
    @Override
    public void draw(Canvas canvas, float posx, float posy) {
        // contentWidth must be set before clampX runs. It uses the size from the last layout pass.
        contentWidth = getWidth();
        contentHeight = getHeight();
        // Save and restoreToCount keep this translation from affecting the rest of the chart
        // drawing.
        int saveId = canvas.save();
        // posy is ignored, so the marker always sits padding pixels below the top, at whatever
        // height the point is.
        canvas.translate(clampX(posx), padding);
        draw(canvas);
        canvas.restoreToCount(saveId);
    }

    // 根据 绘制焦点x坐标判断 标记视图的绘制位置
    private float clampX(float x) {
        // Example with contentWidth 300, padding 40 and chartWidth 1000: x=700 gives
        // 300+700+80=1080≥1000, so the marker moves left to 400. x=500 gives 880, so it sits right
        // of the point at 540.
        if ((contentWidth + x + padding * 2) >= chartWidth) {
            x -= contentWidth;
        } else {
            x += padding;
        }
        return x;
    }
}
