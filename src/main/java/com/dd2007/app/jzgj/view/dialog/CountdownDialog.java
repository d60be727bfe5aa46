/*
 * Shows a message dialog whose confirm button can count down in whole seconds. When it reaches
 * zero it answers on the user's behalf. The Builder gathers the texts, a target id and a Callback.
 * The constructor copies them, and onCreate builds the view. The target id decides whether a
 * countdown runs and which callback fires when it ends. A Handler posts message 1 once a second to
 * drive the countdown. Each exit path removes that message so that no later tick can call back
 * again.
 */
package com.dd2007.app.jzgj.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dd2007.app.jzgj.MVP.activity.iot.doorcontrol.OpenDoor.OpenDoor;
import com.zhihuiyiju.appjzgj.R;

/**
 * @Sign  倒数计时弹窗
 */
public class CountdownDialog extends Dialog {

    /**
     * Seconds left on the countdown, copied from the Builder's default of 3 and decremented once
     * per tick.
     */
    private int countdown;
    private String title;
    private String message;
    private Context context;
    private TextView confirmButton;
    private Callback callback;
    private String confirmText;
    private String cancelText;
    /**
     * Compared against the OpenDoor target ids to decide if a countdown starts. It is also passed
     * back unchanged as the tag of every callback.
     */
    private int targetId;

    public interface Callback{
        void anDialogComfirm(int tag);
        void anDialogCancle(int tag);
    }

    public static final class Builder {
        private int countdown = 3;
        private String title;
        private String message;
        private Context context;
        private String confirmText;
        private String cancelText;
        private Callback callback;
        private int targetId;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTargetId(int targetId) {
            this.targetId = targetId;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setConfirmText(String confirmText) {
            this.confirmText = confirmText;
            return this;
        }

        public Builder setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public Builder setCallback(Callback callback) {
            this.callback = callback;
            return this;
        }

        public CountdownDialog create() {
            return new CountdownDialog(this);
        }

    }


    /**
     * The Builder's values are copied here, but no views exist until onCreate. Changing the
     * Builder after create() therefore has no effect on this dialog.
     */
    public CountdownDialog(Builder builder) {
        super(builder.context, R.style.NPDialog);
        this.context = builder.context;
        this.targetId = builder.targetId;
        this.message = builder.message;
        this.title = builder.title;
        this.countdown = builder.countdown;
        this.confirmText = builder.confirmText;
        this.cancelText = builder.cancelText;
        this.callback = builder.callback;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    public void initView() {
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_opendoorhint, null);
        setContentView(contentView);

        TextView tv_alertDialog_UI_TITLE = (TextView) contentView.findViewById(R.id.tv_alertDialog_UI_TITLE);
        TextView tv_alertDialog_UI_CONTENT = (TextView) contentView.findViewById(R.id.tv_alertDialog_UI_CONTENT);
        confirmButton = (TextView) contentView.findViewById(R.id.tv_alertDialog_UI_COMFIRM);
        TextView cancelButton = (TextView) contentView.findViewById(R.id.tv_alertDialog_UI_CANCLE);

        // The message is always set. Title and cancel text replace the layout's own text only when
        // non-empty.
        tv_alertDialog_UI_CONTENT.setText(message);

        if(!TextUtils.isEmpty(title)) {
            tv_alertDialog_UI_TITLE.setText(title);
        }

        if(!TextUtils.isEmpty(cancelText)) {
            cancelButton.setText(cancelText);
        }

        // Only these three target ids start a countdown. For example, "OK" is shown as "OK(3s)",
        // and the first tick is posted 1000 ms later. Any other id shows the plain confirm text
        // and posts no tick.
        if(targetId==OpenDoor.bleAnewTargetId||targetId==OpenDoor.wifiAnewTargetId||targetId==OpenDoor.superTargetId){
            confirmButton.setText(confirmText+"("+countdown+"s)");
            handler.sendEmptyMessageDelayed(1,1000);
        }else{
            confirmButton.setText(confirmText);
        }




        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removing the pending tick first keeps the countdown from firing a second
                // callback after the user has already answered.
                handler.removeMessages(1);
                callback.anDialogComfirm(targetId);
                CountdownDialog.this.dismiss();
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handler.removeMessages(1);
                callback.anDialogCancle(targetId);
                CountdownDialog.this.dismiss();
            }
        });

        Window dialogWindow = CountdownDialog.this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // For example, a 1080-pixel-wide display gives a dialog (int)(1080 * 0.8) = 864 pixels
        // wide.
        lp.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8);
        dialogWindow.setAttributes(lp);

        // Touching outside cannot close it. Back cancels it, and then the countdown stops without
        // answering, so no callback runs for a dialog the user has closed.
        this.setCanceledOnTouchOutside(false);
        this.setOnCancelListener(dialog -> handler.removeMessages(1));

    }


    /**
     * The handler is created while the dialog is constructed, so it runs its ticks on the looper
     * of the constructing thread. Starting from 3, successive ticks show "(2s)", "(1s)" and
     * "(0s)", and the last of these answers.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            countdown--;
            confirmButton.setText(confirmText+"("+countdown+"s)");
            // At zero the answer depends on the target id. superTargetId counts as a confirm, and
            // every other counting id counts as a cancel. The dialog then dismisses.
            if(countdown == 0){
                handler.removeMessages(1);
                if(targetId==OpenDoor.superTargetId){
                    callback.anDialogComfirm(targetId);
                } else {
                    callback.anDialogCancle(targetId);
                }
                CountdownDialog.this.dismiss();
            } else {
                // The next tick is posted only while time remains, so exactly one message 1 is
                // pending at a time.
                handler.sendEmptyMessageDelayed(1,1000);
            }
        }
    };


}
