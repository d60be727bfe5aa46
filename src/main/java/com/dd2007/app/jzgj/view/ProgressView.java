/*
 * Custom view that draws a horizontal scale: a unit caption on the left and a baseline along the
 * bottom edge. Five tick marks with fixed labels start after a reserved 100dp area. onMeasure
 * stores the measured height, onDraw derives the shared text baseline from it, and drawAxis lays
 * everything out from the current width. init must measure the unit text before the first draw,
 * because the baseline uses its height.
 */
package com.dd2007.app.jzgj.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.zhihuiyiju.appjzgj.R;
import com.dd2007.app.jzgj.tools.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class ProgressView extends View {
    private Context context;
    private Rect textBounds;
    private Paint paint;
    private String unitText = "(单位：个)";
    private float plotWidth = 0;
    private int measuredHeight = 0;
    private float textBaselineY = 0;
    private int segmentCount = 5; //占比进度刻度值数，默认5个


    public ProgressView(Context context) {
        this(context, null);
    }

    public ProgressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        // 获取自定义属性
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.ProgressViewParams);
        // Index 0 is the first attribute declared in ProgressViewParams, with 5 used when it is
        // absent. The TypedArray must be recycled right after reading.
        segmentCount = mTypedArray.getInt(0, 5);
        mTypedArray.recycle();

        textBounds = new Rect();
        paint = new Paint();
        paint.setColor(Color.GRAY);
        paint.setTextSize(DensityUtil.dp2px(context, 14));
        paint.setAntiAlias(true);
        // textBounds holds the 14dp unit caption's size. onDraw uses its height to center every
        // text row vertically, including the 12dp labels.
        paint.getTextBounds(unitText, 0, unitText.length(), textBounds);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Centers text vertically. With height 100 and text height 20, the baseline is 50+10=60.
        textBaselineY = (measuredHeight / 2f) + (textBounds.height() / 2f);
        drawAxis(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Height is resolved first because measuredHeight drives both the baseline and the bottom
        // axis line.
        int heightResult = resolveSize(heightMeasureSpec);
        measuredHeight = heightResult;
        int widthResult = resolveSize(widthMeasureSpec);
        setMeasuredDimension(widthResult, heightResult);//控件大小
    }

    private int resolveSize(int measureSpec) {
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        int result;
        switch (specMode) {
            case MeasureSpec.EXACTLY:
                result = specSize;
                break;
            // AT_MOST is treated like EXACTLY, so wrap_content fills all the space the parent
            // offers.
            case MeasureSpec.AT_MOST:
                result = specSize;
                break;
            case MeasureSpec.UNSPECIFIED:
                // With no limit from the parent, the view takes 1500 pixels in that dimension.
                result = 1500; //给一个默认大小
                break;
            default:
                result = 0;
                break;
        }
        return result;
    }

    private void drawAxis(Canvas canvas) {
        plotWidth = getWidth();

        List<String> progressLabels = createLabels();
        float progressMeesageWidth = DensityUtil.dp2px(context, 100);

        // Example: width 1100px with 100dp equal to 300px leaves plotWidth 800. segmentWidth is
        // then 160, and the ticks land at 300, 460, 620, 780 and 940.
        plotWidth = plotWidth - progressMeesageWidth;

        canvas.drawText(unitText, DensityUtil.dp2px(context, 15), textBaselineY, paint);
        // The axis line sits at y=measuredHeight, the very bottom edge, and spans the full width,
        // including the reserved left area.
        canvas.drawLine(0, measuredHeight, getWidth(), measuredHeight, paint);


        float segmentWidth = plotWidth / 5;

        for (int i = 0; i < progressLabels.size(); i++) {
            Paint labelPaint = new Paint();
            labelPaint.setColor(Color.GRAY);
            labelPaint.setAntiAlias(true);
            labelPaint.setTextSize(DensityUtil.dp2px(context, 12));
            Rect labelBounds = new Rect();
            labelPaint.getTextBounds(progressLabels.get(i), 0, progressLabels.get(i).length(), labelBounds);

            float location = progressMeesageWidth + i * segmentWidth;
            // Each tick rises 5 pixels from the bottom line.
            canvas.drawLine(location, measuredHeight, location, measuredHeight - 5, paint);
            // The first label is left-aligned to its tick so it does not spill into the reserved
            // area. The other labels are centered on their ticks using their measured width.
            if (i == 0) {
                canvas.drawText(progressLabels.get(i), progressMeesageWidth, textBaselineY, labelPaint);

            } else {
                canvas.drawText(progressLabels.get(i), location - labelBounds.width() / 2f,
                        textBaselineY, labelPaint);
            }
        }
    }

    /**
     * The scale labels are fixed and independent of any data. Their count sets how many ticks
     * drawAxis draws.
     */
    private List<String> createLabels() {
        List<String> labels = new ArrayList<>();
        labels.add("0");
        labels.add("1000");
        labels.add("2000");
        labels.add("3000");
        labels.add("4000");
        return labels;
    }
}
