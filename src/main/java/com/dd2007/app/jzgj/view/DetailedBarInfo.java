/*
 * Draws a horizontal bar chart with one row per DetailedBarInfoBean.DataList entry. Each bar is
 * filled with its entry's color, rounded at its right end, and has the entry's title drawn inside
 * or beside it. setData stores the list and requests a new layout and redraw. onMeasure then
 * splits the height into rows, and onDraw recomputes scale from the largest value before drawBars
 * uses it. Bars start at x 5 and their length is value times scale. scale only shrinks when the
 * largest value exceeds the usable width; otherwise it keeps any smaller value set by an earlier
 * draw.
 */
package com.dd2007.app.jzgj.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.dd2007.app.jzgj.okhttp3.entity.response.DetailedBarInfoBean;
import com.dd2007.app.jzgj.tools.AppVersionUtils;

import java.util.List;

/**
 * 横向柱状图，每行绘制一根右侧圆角的柱条及其标题
 */
public class DetailedBarInfo extends View {
    private String tag = "DetailedBarInfo.View";
    private Paint paint;
    private int barWidth = 0;
    private float usableWidth = 0.0F;
    /**
     * Sample text used only to measure text size for placing titles; it is never drawn.
     */
    private String label = "已完成:" + "10000" + "件";
    private List<DetailedBarInfoBean.DataList> dataList;
    private Rect textBounds;
    /**
     * padding and reservedWidth are subtracted from the view width in computeScale to give
     * usableWidth.
     */
    private float padding = 5f;
    private float scale = 1.0f;
    private float reservedWidth = 30f;
    /**
     * Replaced in onMeasure; 50 applies only until the first measure.
     */
    private float rowHeight = 50f;
    /**
     * Only the right corners are rounded, which gives each bar its round right end.
     */
    private float[] cornerRadii = new float[]{
            0.0F, 0.0F, // 左上角的x、y半径
            90.0F, 90.0F, // 右上角的x、y半径
            90.0F, 90.0F, // 右下角的x、y半径
            0.0F, 0.0F // 左下角的x、y半径
    };
    private Context context;

    public DetailedBarInfo(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initPaint();
    }

    public DetailedBarInfo(Context context) {
        this(context, null);
    }

    public DetailedBarInfo(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initPaint() {
        paint = new Paint();
        // This Paint fills the bars; drawBars replaces its color for each row.
        paint.setColor(Color.GRAY);
        textBounds = new Rect();
        paint.setTextSize(AppVersionUtils.spToPx(context, 12));
        paint.setAntiAlias(true);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Scale comes from the values in dataList.
        if (dataList != null && !dataList.isEmpty()) {
            // Copies the values into an array so that maxValue can scan them.
            float[] data = new float[dataList.size()];
            for (int i = 0; i < data.length; i++) {
                data[i] = dataList.get(i).getValue();
            }
            computeScale(data);
        }

        drawBars(canvas);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = resolveSize(widthMeasureSpec);
        // Example: an exact height of 300 with two entries yields a rowHeight of 300 / 3 = 100
        // below.
        int height = resolveSize(heightMeasureSpec);
        // Height is split into dataList.size() + 1 rows; before setData a single row is used.
        rowHeight = (float) height / ((dataList == null ? 0 : dataList.size()) + 1);
        setMeasuredDimension(width, height);
    }

    private int resolveSize(int measureSpec) {
        int resultSize;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        switch (specMode) {
            case MeasureSpec.UNSPECIFIED:
                // When the parent sets no limit, the view asks for 1500 px.
                resultSize = 1500;
                break;
            case MeasureSpec.AT_MOST:
            case MeasureSpec.EXACTLY:
                resultSize = specSize;
                break;
            default:
                resultSize = 0;
                break;
        }
        return resultSize;
    }

    private float computeScale(float[] data) {
        // Read at draw time, so this is the laid-out width.
        barWidth = getWidth(); // 这个是控件的getWidth()

        // 这里我给他设置了一个可用的宽度，
        usableWidth = barWidth - padding - reservedWidth;
        Log.e(tag, "barDiaplayWidth: " + barWidth + "    canUseDaiplatWidth: " + usableWidth);

        // 求取最大的一个值
        float maxValue = maxValue(data);
        Log.e(tag, "maxValue: " + maxValue);
        // When every value is zero or negative, scale is left unchanged.
        if (maxValue <= 0.0F) {
            return scale;
        }

        // 最大值超出可用宽度时按比例缩放
        if (maxValue > usableWidth) {
            // Example: usableWidth 465 and a maximum of 930 give scale 0.5, so a value of 600
            // draws a bar 300 px long.
            scale = usableWidth / maxValue;
            Log.e(tag, "Width Scale: " + scale);
        }

        return scale;
    }

    private void drawBars(Canvas canvas) {
        if (dataList == null || dataList.isEmpty()) {
            return;
        }

        int dataSize = dataList.size();
        if (canvas == null) {
            return;
        }

        // A separate Paint for titles, so the per-row bar colors do not affect the text; it is
        // rebuilt on every draw.
        Paint textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(Color.GRAY);
        textPaint.setTextSize(AppVersionUtils.spToPx(context, 12));
        // textBounds now holds the sample label's size, which positions every row's title.
        textPaint.getTextBounds(label, 0, label.length(), this.textBounds);

        for (int i = 0; i < dataSize; i += 1) {
            float v = dataList.get(i).getValue();
            float itemWidth = scale * v; // 根据比例，缩放数据
            this.paint.setColor(dataList.get(i).getColor());
            // Row i runs from top 10*(i+1) + rowHeight*i to bottom (rowHeight+10)*(i+1) - 10, so
            // each bar is rowHeight - 10 tall. With rowHeight 100, row 0 spans y 10 to 100 and row
            // 1 spans y 120 to 210.
            Path path = new Path();

            // 根据宽度比较决定文字显示在柱条内侧还是外侧
            float currentLabelX = computeLabelX(itemWidth, textBounds.width());

            // 绘制右侧圆角的柱条
            path.addRoundRect(new RectF(5, 10 * (i + 1) + rowHeight * i,
                            itemWidth, (rowHeight + 10) * (i + 1) - 10),
                    cornerRadii, Path.Direction.CW);
            // The title is drawn after the bar, on top of it. Its baseline is the row top plus
            // half of rowHeight plus half of the label height, minus 10; with rowHeight 100 and a
            // label height of 20, row 0's baseline is at y 60.
            canvas.drawPath(path, this.paint);

            // 绘制当前数据的标题文字
            canvas.drawText(dataList.get(i).getTitle(), currentLabelX, 10 * (i + 1) + rowHeight * i + rowHeight / 2f + textBounds.height() / 2f - 10, textPaint);
        }
    }

    /**
     * 求取最大值
     */
    private static float maxValue(float[] numArray) {
        // Reads numArray[0], so the array must have at least one element; onDraw calls this only
        // for a non-empty list.
        float maxv = numArray[0];
        for (int i = 1; i < numArray.length; i++) {
            if (numArray[i] > maxv) {
                maxv = numArray[i];
            }
        }
        return maxv;
    }

    /**
     * 检查当前的文字要显示在右侧还是左侧，返回文字的x坐标
     */
    private float computeLabelX(float displayWidth, float labelWidth) {
        // Example with usableWidth 465 and a label width of 80: a 400 px bar gives a sum of 480,
        // which reaches the limit, so the text starts at 400 - 80 = 320, inside the bar's right
        // end. A 200 px bar puts the text at 210, 10 px past the bar's end.
        float sumValue = labelWidth + displayWidth;
        Log.e(tag, "checkTxtRightOrOnPath:  " + sumValue + "      canUseDaiplatWidth: " + usableWidth);

        if (sumValue >= usableWidth) {
            return displayWidth - textBounds.width();
        }
        return displayWidth + 10;
    }

    public void setData(List<DetailedBarInfoBean.DataList> data) {
        // The list is kept by reference, so later changes to it are picked up on the next measure
        // and draw.
        dataList = data;
        // Remeasures so rowHeight follows the new row count, then redraws.
        requestLayout();
        invalidate();
    }
}
