/*
 * Builds a centered reminder dialog at 80% of the screen width with an optional hint message.
 * Cancel only closes it. Confirm passes the message to a DialogCallback, when both are present,
 * and then closes it. The Builder also holds a work-order view and an urgent flag, which the
 * confirm handler reads.
 */
package com.dd2007.app.jzgj.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dd2007.app.jzgj.MVP.activity.work.workorder.workorderInfo.WorkorderInfoContract;
import com.zhihuiyiju.appjzgj.R;

public class UrgeDialog extends Dialog {
    public UrgeDialog(@NonNull Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        private Context context;
        private String message;
        private DialogCallback listener;
        WorkorderInfoContract.WorkorderInfoView workorderCallback;
        boolean urgent = false;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * The same text is shown in the hint view and passed to the listener on confirm.
         */
        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setListener(DialogCallback listener) {
            this.listener = listener;
            return this;
        }

        public Builder setWorkorderCallback(WorkorderInfoContract.WorkorderInfoView workorderCallback, boolean urgent) {
            this.workorderCallback = workorderCallback;
            this.urgent = urgent;
            return this;
        }

        /**
         * The context must be an Activity, because its window manager is read through a cast.
         */
        public UrgeDialog create() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final UrgeDialog dialog = new UrgeDialog(context, R.style.NPDialog);
            View layout = inflater.inflate(R.layout.dialog_workorder_cuiban, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            //设置窗口大小
            Window dialogWindow = dialog.getWindow();
            WindowManager windowManager = ((Activity) context).getWindowManager();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            dialogWindow.setGravity(Gravity.CENTER);
            lp.width = (int) (windowManager.getDefaultDisplay().getWidth() * 0.8); //设置宽度
            dialogWindow.setAttributes(lp);

            TextView tvHint = layout.findViewById(R.id.tv_hint);
            // An empty or null message leaves the layout's own hint text. It also stops the
            // confirm button from calling the listener.
            if (!TextUtils.isEmpty(message)){
                tvHint.setText(message);
            }
            // Cancel calls no callback, so the caller learns nothing when the user backs out.
            layout.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            layout.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both a listener and a non-empty message are needed before confirm(String)
                    // runs. Without either, the button just closes the dialog.
                    if (listener!=null&&!TextUtils.isEmpty(message)) {listener.confirm(message);}
                    if (workorderCallback!=null){
                        if (urgent){

                        }
                    }
                    // The dialog closes on confirm whether or not any callback ran.
                    dialog.dismiss();
                }
            });
            return dialog;
        }
    }
}
