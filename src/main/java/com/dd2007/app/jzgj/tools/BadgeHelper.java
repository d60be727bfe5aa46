/*
 * Sets the launcher icon badge by two routes in turn: the generic badge-count broadcast, then the
 * Huawei launcher's provider call. Both name the app through its launch activity's component,
 * which must exist for anything to happen.
 */
package com.dd2007.app.jzgj.tools;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/**
 * 功能描述：桌面图标角标
 */
public class BadgeHelper {

    /**
     * 设置桌面角标数量，0为清除；flags 暂未使用（调用处均传0）
     */
    public static void setBadgeCount(Context context, int count, int flags) {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        ComponentName component = launch == null ? null : launch.getComponent();
        if (component == null) {
            return;
        }
        // Negative counts become 0, so -3 clears the badge.
        int badge = Math.max(count, 0);
        // Launchers that read the badge broadcast.
        Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        intent.putExtra("badge_count", badge);
        intent.putExtra("badge_count_package_name", component.getPackageName());
        intent.putExtra("badge_count_class_name", component.getClassName());
        context.sendBroadcast(intent);
        // Huawei/Honor launchers read the badge through their provider.
        try {
            Bundle extra = new Bundle();
            extra.putString("package", component.getPackageName());
            extra.putString("class", component.getClassName());
            extra.putInt("badgenumber", badge);
            // Where this provider is absent the call throws; the exception is only logged, and the
            // broadcast has already gone out.
            context.getContentResolver().call(Uri.parse("content://com.huawei.android.launcher.settings/badge/"), "change_badge", null, extra);
        } catch (Exception e) {
            AppLog.logInfo("badge not supported: " + e.getMessage());
        }
    }
}
