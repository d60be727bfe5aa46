/*
 * Gathers static helpers: a version value read from BaseApplication.getAndroid() with alias and
 * threshold checks built on it, plus network state, dp and sp conversion, screen size, keyboard
 * hiding, window dimming and the weekday name. Nothing is cached; each call reads the current
 * value anew.
 */
package com.dd2007.app.jzgj.tools;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.dd2007.app.jzgj.base.BaseApplication;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 功能描述：版本判断及屏幕、网络等工具类
 */
public final class AppVersionUtils {

    /**
     * Private, so the class cannot be instantiated and serves only its static methods.
     */
    private AppVersionUtils() {
    }

    /**
     * 服务端配置的版本号（BaseApplication.getAndroid()），为空或无法解析时为0
     */
    public static double getVersion() {
        String android = BaseApplication.getAndroid();
        if (TextUtils.isEmpty(android)) {
            return 0;
        }
        try {
            // For example, "1.4" gives 1.4, while "1.4.2" throws and gives 0, so every threshold
            // check in this class then fails.
            return Double.valueOf(android);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // Same server-side version value as getVersion().
    public static double getVersionNumber() {
        return getVersion();
    }

    // Same server-side version value as getVersion().
    public static double getAppVersion() {
        return getVersion();
    }

    // Version not lower than 1.4.
    public static boolean isVersionAtLeast1dot4() {
        // At exactly 1.4 this is true while isVersionAbove1dot4 is false.
        return getVersion() >= 1.4;
    }

    // Above 1.4 the camera picks several pictures, so the picked list is handed on as a whole.
    public static boolean isVersionAbove1dot4() {
        return getVersion() > 1.4;
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        // No active network, or one that is not yet connected, counts as offline.
        return info != null && info.isConnected();
    }

    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before truncation rounds to the nearest pixel: 10dp at density 2.625 is
        // 26.25, giving 26; at density 2.75 it is 27.5, giving 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static float spToPx(Context context, int sp) {
        // Unlike dpToPx this is not rounded, and scaledDensity includes the user's font scale.
        return sp * context.getResources().getDisplayMetrics().scaledDensity;
    }

    /**
     * 屏幕宽高 {宽, 高}
     */
    public static int[] getScreenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }

    public static void hideSoftInput(Activity activity, View view) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 设置窗口背景透明度（弹窗显示时变暗）
     */
    public static void setBackgroundAlpha(Activity activity, float alpha) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = alpha;
        activity.getWindow().setAttributes(params);
    }

    /**
     * 当天星期，如“星期一”
     */
    public static String getWeekdayName() {
        // Locale.CHINA keeps the Chinese weekday name whatever the device locale is.
        return new SimpleDateFormat("EEEE", Locale.CHINA).format(new Date());
    }
}
