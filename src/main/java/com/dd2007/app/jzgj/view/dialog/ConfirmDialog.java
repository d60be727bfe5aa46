/*
 * Builds a two-button confirmation dialog from a layout, centered and sized to 70% of the screen
 * width. The Builder holds the context and a DialogCallback. Each create() call makes a new dialog
 * whose cancel and confirm buttons pass the clicked view to the matching callback method and then
 * dismiss the dialog.
 */
package com.dd2007.app.jzgj.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.zhihuiyiju.appjzgj.R;

public class ConfirmDialog extends Dialog {
    public ConfirmDialog(@NonNull Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        private Context context;
        private DialogCallback callback;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setCallback(DialogCallback callback) {
            this.callback = callback;
            return this;
        }

        /**
         * The context must be an Activity, because its window manager is read through a cast.
         * setCallback must be called before a button is pressed, since both click handlers call
         * the callback directly.
         */
        public ConfirmDialog create() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final ConfirmDialog dialog = new ConfirmDialog(context, R.style.NPDialog);
            View layout = inflater.inflate(R.layout.dialog_order_confirm_order, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            //设置窗口大小
            Window dialogWindow = dialog.getWindow();
            WindowManager windowManager = ((Activity) context).getWindowManager();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            dialogWindow.setGravity(Gravity.CENTER);
            // The width is taken from the default display, so on a 1080-pixel-wide screen the
            // dialog is (int)(1080 * 0.7) = 756 pixels wide. The height stays as the window
            // attributes already hold it.
            lp.width = (int) (windowManager.getDefaultDisplay().getWidth() * 0.7); //设置宽度

            dialogWindow.setAttributes(lp);

            layout.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The callback runs before dismiss, so the dialog is still showing while the
                    // caller handles the click.
                    callback.cancel(v);
                    dialog.dismiss();
                }
            });
            layout.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callback.confirm(v);
                    dialog.dismiss();
                }
            });
            return dialog;
        }
    }
}
