/*
 * Builds a centered text-entry dialog at 80% of the screen width. Its title, label and hint are
 * chosen by a kind string. The Builder carries a key, which is handed back with every answer.
 * Cancel passes only the key to the listener. Confirm passes the key and the trimmed text, but
 * only when that text is non-empty; otherwise it shows the hint as a toast and leaves the dialog
 * open.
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
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.zhihuiyiju.appjzgj.R;

public class FollowUpDialog extends Dialog {

    public FollowUpDialog(@NonNull Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        private Context context;
        private DialogCallback listener;
        private String key, kind;

        public Builder(Context context, String key) {
            this.context = context;
            this.key = key;
        }

        public Builder setListener(DialogCallback listener) {
            this.listener = listener;
            return this;
        }

        public Builder setKind(String kind) {
            this.kind = kind;
            return this;
        }

        /**
         * The context must be an Activity, since its window manager is read through a cast. A
         * listener must be set before the buttons are used.
         */
        public FollowUpDialog create() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final FollowUpDialog dialog = new FollowUpDialog(context, R.style.NPDialog);
            View layout = inflater.inflate(R.layout.dialog_workorder_genjin, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            //设置窗口大小
            Window dialogWindow = dialog.getWindow();
            WindowManager windowManager = ((Activity) context).getWindowManager();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            dialogWindow.setGravity(Gravity.CENTER);
            lp.width = (int) (windowManager.getDefaultDisplay().getWidth() * 0.8); //设置宽度

            dialogWindow.setAttributes(lp);

            TextView tvTitle = layout.findViewById(R.id.tv_title);
            TextView tvEdttitle = layout.findViewById(R.id.tv_edttitle);
            final EditText edtContent = layout.findViewById(R.id.edt_content);
            // setKind must be called before create(), because switching on a null String throws a
            // NullPointerException. A kind matching none of the three cases leaves the layout's
            // own title, label and hint.
            switch (kind) {
                case "genjin":
                    tvTitle.setText("跟进");
                    tvEdttitle.setText("跟进内容");
                    edtContent.setHint("请输入跟进内容");
                    break;
                case "tuidan":
                    tvTitle.setText("退单");
                    tvEdttitle.setText("退单说明");
                    edtContent.setHint("请输入退单说明");
                    break;
                case "quxiao":
                    tvTitle.setText("取消");
                    tvEdttitle.setText("取消说明");
                    edtContent.setHint("请输入取消说明");
                    break;
            }

            layout.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancel ignores whatever was typed and reports only the key.
                    listener.cancel(key);
                    dialog.dismiss();
                }
            });
            layout.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The text is trimmed first, so input of only spaces counts as empty. For
                    // example, "  " becomes "" and takes the toast branch.
                    String content = edtContent.getText().toString().trim();
                    if (!TextUtils.isEmpty(content)) {
                        listener.confirmPass(key, content);
                        dialog.dismiss();
                    }else {
                        // The toast reuses the hint chosen by the kind switch, so for "tuidan" it
                        // reads the return-note prompt. The dialog stays open for another try.
                        ToastUtils.showShort(edtContent.getHint().toString());
                    }
                }
            });
            return dialog;
        }

    }
}
