/*
 * Renders a chart marker with a title line and a second line holding a colored dot and a text,
 * filled from the LegendItem attached to the highlighted entry. refreshContent sets the views
 * before the base class measures them. draw then positions the marker half-way down to the touched
 * point and shifts it horizontally so it stays inside chartWidth.
 */
package com.dd2007.app.jzgj.view;

import android.content.Context;
import android.graphics.Canvas;
import android.widget.TextView;

import com.dd2007.app.jzgj.MVP.fragment.chart.frag_chart_XJY.LegendItem;
import com.dd2007.app.jzgj.tools.DensityUtil;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.zhihuiyiju.appjzgj.R;

/**
 * 实现标记视图，当选择条形图某个绘图位置时
 */
public class SingleMarkerView extends MarkerView {
    private float padding, chartWidth, chartHeight;
    private int margin, contentWidth, contentHeight;
    //第一行
    private TextView titleView;
    //第二行（小圆点）
    private CircleView circleView;
    private TextView contentView;
    private Context context;

    /**
     * Constructor. Sets up the MarkerView with a custom layout resource.
     */
    public SingleMarkerView(Context context, int layoutResource, float chartW, float chartH) {
        // The marker always inflates marker_sigle, whatever layoutResource is. chartW must be the
        // chart's drawable width in pixels for clampX.
        super(context, R.layout.marker_sigle);
        this.context = context;
        chartWidth = chartW;
        chartHeight = chartH;
        padding = DensityUtil.dp2px(context, 13);
        margin = DensityUtil.dp2px(context, 5);

        titleView = (TextView) findViewById(R.id.tv_title);
        circleView = (CircleView) findViewById(R.id.circleView);
        contentView = (TextView) findViewById(R.id.tv_content);
    }

    @Override
    public MPPointF getOffset() {
		/*
		 * 获取偏移量
		 * -(getWidth() / 2)：当前选择值或点的中点在标记视图的左方（默认为右方）
		 * -getHeight() - 10：在当前选择值或点的上方
		 */
        return new MPPointF(-(getWidth() / 2f), -getHeight() - 10);
    }

    /**
     * 每次回调内容刷新时调用此方法
     */
    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // The Entry's data must be a LegendItem or this cast throws. With null data, the previous
        // title, color and text stay shown.
        LegendItem data = (LegendItem) e.getData();
        if (data != null) {
            titleView.setText(data.getTitle());
            circleView.setColor(data.getColor());
            contentView.setText(data.getContent());
        }
        // This runs last so the base class measures and lays out the marker with the new content.
        super.refreshContent(e, highlight);
    }

    // 绘制 标记视图
    @Override
    public void draw(Canvas canvas, float posx, float posy) {
        // contentWidth must be cached here before clampX reads it.
        contentWidth = getWidth();
        contentHeight = getHeight();
        int saveId = canvas.save();
        // Example with padding 40, contentWidth 300 and chartWidth 1000: posx 500 becomes 540, and
        // since 300+540+80=920<1000, x ends at 580. Vertically the marker sits at half the point's
        // y.
        canvas.translate(clampX(posx + padding), posy / 2);
        draw(canvas);
        canvas.restoreToCount(saveId);
    }

    // 根据 绘制焦点x坐标判断 标记视图的绘制位置
    private float clampX(float x) {
        // Near the right edge the marker flips left of the point. For example, posx 700 becomes
        // 740, and 1120≥1000 gives x=440.
        if ((contentWidth + x + padding * 2) >= chartWidth) {
            x -= contentWidth;
        } else {
            x += padding;
        }
        return x;
    }
}
