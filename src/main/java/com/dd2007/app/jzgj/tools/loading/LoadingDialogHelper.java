/*
 * Shows and dismisses a single static TipDialog whose state is 0 for opening, 1 for success and
 * any other value for failure. showLoading returns early while a dialog is showing, so a later
 * state is ignored until dismissLoading clears the field. The context must be an Activity, because
 * it is cast to check isFinishing. dismissLoading acts only on a dialog that is still showing and
 * whose owner activity is not destroyed.
 */
package com.dd2007.app.jzgj.tools.loading;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.dd2007.app.jzgj.view.dialog.TipDialog;

/**
 * @ClassName LoadingDialogHelper
 * @Description 门锁开锁工具类
 */
public class LoadingDialogHelper {

    private static final String tag = "a";
    private static TipDialog dialog;

    /**
     * 显示开锁状态对话框
     *
     * @param state 0 正在打开   1成功    其他失败   加载属于状态0
     */
    public static void showLoading(Context context, int state) {

        //已有对话框正在显示时不再重复弹出
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        // A dialog that exists but is no longer showing is dismissed and dropped before a new one
        // is built.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }

        if (state == 0) {
            Log.e(tag, "opening...");

        } else if (state == 1) {
            Log.e(tag, "open success");

        } else {
            Log.e(tag, "open fail");
        }

        dialog = new TipDialog.Builder(context)
                .setState(state)
                .create();
        if (!((Activity) context).isFinishing()&&!dialog.isShowing()) {
            dialog.show();
        }

    }

    /**
     * 关闭开锁状态对话框
     */

    public static void dismissLoading(boolean finishb) {
        Log.e(tag, "open dismiss");
        // The field is cleared only on this branch, so a dialog that was already hidden stays
        // referenced until the next showLoading replaces it.
        if (dialog != null && !dialog.getOwnerActivity().isDestroyed() && dialog.isShowing()) {
            dialog.dismissWithFinish(finishb);
            dialog = null;
        }
    }
}
