/*
 * Does decimal arithmetic through BigDecimal and returns doubles, avoiding binary rounding errors.
 */
package com.dd2007.app.jzgj.tools;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 功能描述：精确的小数运算
 */
public class MathUtils {

    public static double add2(double v1, double v2) {
        // valueOf goes through the double's shortest decimal text, so add2(0.1, 0.2) is 0.3, not
        // 0.30000000000000004.
        return BigDecimal.valueOf(v1).add(BigDecimal.valueOf(v2)).doubleValue();
    }

    public static double subtract2(double v1, double v2) {
        return BigDecimal.valueOf(v1).subtract(BigDecimal.valueOf(v2)).doubleValue();
    }

    public static double multiply2(double v1, double v2) {
        return BigDecimal.valueOf(v1).multiply(BigDecimal.valueOf(v2)).doubleValue();
    }

    /**
     * 四舍五入保留两位小数
     */
    public static double round(double v) {
        // For example, 2.345 gives 2.35 and 2.344 gives 2.34.
        return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }
}
