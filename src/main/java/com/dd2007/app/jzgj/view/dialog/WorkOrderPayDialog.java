/*
 * Shows a bitmap supplied through the Builder in a centered dialog, 80% of the display wide. It
 * has cancel and confirm buttons, and each of them only closes the dialog. build() inflates the
 * layout, puts the bitmap into the image view, sizes the window and returns the dialog without
 * showing it. The image is assigned inside build(), so setBitmap must be called before it.
 */
package com.dd2007.app.jzgj.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.zhihuiyiju.appjzgj.R;

public class WorkOrderPayDialog extends Dialog {


    public WorkOrderPayDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder{

        private Context context;
        private Bitmap payBitmap;

        public Builder(Context context) {
            this.context = context;
        }


        public Builder setBitmap(Bitmap bitmap){
            this.payBitmap = bitmap;
            return this;
        }


        public WorkOrderPayDialog build(){
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final WorkOrderPayDialog dialog = new WorkOrderPayDialog(context, R.style.NPDialog);
            View layout = inflater.inflate(R.layout.dialog_workorder_pay, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            ImageView ivWeChat = layout.findViewById(R.id.iv_pay_evm);
            // If setBitmap was never called, payBitmap is null and the image view shows no bitmap.
            ivWeChat.setImageBitmap(payBitmap);

            Window window = dialog.getWindow();
            // The cast requires an Activity context; any other Context throws ClassCastException.
            WindowManager windowManager = ((Activity) context).getWindowManager();
            WindowManager.LayoutParams lp = window.getAttributes();
            window.setGravity(Gravity.CENTER);
            // For example, a 1080 px wide display gives a width of 864 px.
            lp.width = (int) (windowManager.getDefaultDisplay().getWidth() * 0.8); // 宽度
            window.setAttributes(lp);

            // Cancel and confirm behave alike: each just dismisses, and nothing is reported to the
            // caller.
            layout.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            layout.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            return dialog;
        }
    }
}
