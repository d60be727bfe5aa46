/*
 * Draws a filled, anti-aliased circle centred in the view, with a radius of half the view's width
 * and red as the default color. The color can come from the first attribute of the CircleView
 * styleable, given as a color string. Either setColor overload can replace it later, updating the
 * shared Paint that onDraw uses.
 */
package com.dd2007.app.jzgj.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.zhihuiyiju.appjzgj.R;

public class CircleView extends View {
    private Context context;
    private int radius;
    private Paint paint;
    private int color = Color.RED;

    public CircleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initAttributes(context, attrs);
    }

    public CircleView(Context context) {
        this(context, null);
    }

    public CircleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        // Index 0 reads the first attribute declared in the CircleView styleable. Color.parseColor
        // throws IllegalArgumentException for a string it cannot parse.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircleView);
        String str = typedArray.getString(0);
        if (!TextUtils.isEmpty(str)) {
            color = Color.parseColor(str);
        }
        // Recycled before the Paint is built, since the color has already been copied out.
        typedArray.recycle();
        paint = new Paint();
        paint.setColor(color);
        paint.setAntiAlias(true);
    }

    public void setColor(@ColorInt int color) {
        // Zero is ignored, so fully transparent 0x00000000 cannot be set through this overload.
        if (color != 0) {
            this.color = color;
            paint.setColor(this.color);
        }
    }

    public void setColor(String color) {
        if (!TextUtils.isEmpty(color)) {
            this.color = Color.parseColor(color);
            paint.setColor(this.color);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //画圆
        radius = getWidth() / 2;
        // The radius follows the width only. A 100x60 view gives radius 50 centred at (50, 30), so
        // the circle fits across the width and extends past the top and bottom.
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, paint);
    }

}
