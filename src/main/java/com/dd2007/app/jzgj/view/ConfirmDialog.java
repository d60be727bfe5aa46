/*
 * Plain modal dialog that shows a message with confirm and cancel text buttons and reports the
 * user's choice through ResultListener. The message and listener are fixed at construction. The
 * views are bound in onCreate, so texts are only applied when the dialog is first created.
 */
package com.dd2007.app.jzgj.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zhihuiyiju.appjzgj.R;

public class ConfirmDialog extends Dialog implements View.OnClickListener {
    private String message;
    private ResultListener listener;
    private Context context;

    /**
     * themeResId is passed straight to Dialog. onResult may be null, and then button taps report
     * nothing.
     */
    public ConfirmDialog(Context context, int themeResId, String message, ResultListener onResult) {
        super(context, themeResId);
        this.context = context;
        this.message = message;
        this.listener = onResult;
    }


    /**
     * Returns this so the call can be chained after the constructor.
     */
    public ConfirmDialog setExtraText(String text) {
        this.extraText = text;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_commom);
        // A touch outside the dialog does not close it. The Dialog default still lets the back key
        // cancel it, and no ResultListener call is made then.
        setCanceledOnTouchOutside(false);
        bindViews();
    }

    private TextView contentView, confirmButton,cancelButton;

    private void bindViews() {
        contentView = (TextView) findViewById(R.id.content);
        confirmButton = (TextView) findViewById(R.id.submit);
        confirmButton.setOnClickListener(this);

        cancelButton = (TextView) findViewById(R.id.cancel);
        cancelButton.setOnClickListener(this);

        contentView.setText(message);

        // An empty or null confirmText keeps the button label from the dialog_commom layout. The
        // cancel button below follows the same rule.
        if (!TextUtils.isEmpty(confirmText)) {// 有向外传入值时
            confirmButton.setText(confirmText);
        }
        if (!TextUtils.isEmpty(cancelText)) {// 有向外传入值时
            cancelButton.setText(cancelText);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit:
                // Confirm does not dismiss here. The listener gets the dialog and must dismiss it
                // if it should close.
                if (listener != null)
                    listener.onResult(this, true);
                break;
            case R.id.cancel:
                // Cancel reports false first and then always dismisses, even with no listener.
                if (listener != null) listener.onResult(this, false);
                dismiss();
                break;
        }
    }


    private String confirmText, extraText, cancelText;

    public interface ResultListener {
        /**
         * 回调
         */
        void onResult(Dialog dialog, boolean confirmed);
    }
}
