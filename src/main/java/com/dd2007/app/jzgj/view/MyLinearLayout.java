/*
 * On API 19 and above, records the left, top and right system-window insets in an array returned
 * by getInsets. It then zeroes those three sides before passing the Rect to LinearLayout, so the
 * layout itself applies only the bottom inset. Below API 19 the Rect passes through unchanged and
 * the array stays all zeros. insets[3] is never written.
 */
package com.dd2007.app.jzgj.view;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class MyLinearLayout extends LinearLayout {
    private int[] insets = new int[4];

    public MyLinearLayout(Context context) {
        super(context);
    }

    public MyLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returns the live array rather than a copy.
     */
    public final int[] getInsets() {
        return this.insets;
    }

    @Override
    protected final boolean fitSystemWindows(Rect rect) {
        if (Build.VERSION.SDK_INT >= 19) {
            this.insets[0] = rect.left;
            this.insets[1] = rect.top;
            this.insets[2] = rect.right;
            rect.left = 0;
            rect.top = 0;
            rect.right = 0;
        }
        return super.fitSystemWindows(rect);
    }


}
