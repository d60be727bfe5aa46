/*
 * Converts dp to whole pixels by scaling with density and adding 0.5 before truncation.
 */
package com.dd2007.app.jzgj.tools;

import android.content.Context;

/**
 * 功能描述：dp转px
 */
public class DensityUtil {

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
