/*
 * Shows a tip dialog with one of three panels, chosen by an integer state. The success state
 * closes itself after three seconds using an RxJava timer on the main thread. The close control
 * cancels that timer and closes the dialog at once. Closing through dismiss() also finishes the
 * owner activity when that activity is an OpenDoor screen. dismissWithFinish(false) skips that
 * step.
 */
package com.dd2007.app.jzgj.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dd2007.app.jzgj.MVP.activity.iot.doorcontrol.OpenDoor.OpenDoor;
import com.zhihuiyiju.appjzgj.R;

import java.util.concurrent.TimeUnit;

public class TipDialog extends Dialog {
    public TipDialog(@NonNull Context context, int theme) {
        super(context, theme);
        // The owner activity is recorded only when the context is an Activity. Both dismiss and
        // the auto-close timer read it back.
        if (context instanceof Activity) {
            setOwnerActivity((Activity) context);
        }
    }

    public static class Builder {
        private Context context;
        private TipDialog dialog;
        private int state;
        private LinearLayout successLayout;
        private LinearLayout failedLayout;
        private io.reactivex.disposables.Disposable disposable;
        private TextView loadingText;
        private ImageView image;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setState(int state) {
            this.state = state;
            return this;
        }


        /**
         * Each call stores a new dialog in the Builder's field. The timer and the close handler
         * read that field, so they act on the most recently created dialog.
         */
        public TipDialog create() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            dialog = new TipDialog(context, R.style.NPDialog);
            View layout = inflater.inflate(R.layout.open_door_tip_layout, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            LinearLayout close = (LinearLayout) layout.findViewById(R.id.close);
            successLayout = (LinearLayout) layout.findViewById(R.id.openingSuccess);
            failedLayout = (LinearLayout) layout.findViewById(R.id.openingFailed);
            loadingText = (TextView) layout.findViewById(R.id.openingLayout);
            image = (ImageView) layout.findViewById(R.id.dialogContent);
            // 0 shows only the openingLayout text. 1 shows only the success panel and starts the
            // timer. 2 shows only the failure panel. Any other value leaves the visibilities the
            // layout already defines.
            if (state == 0) {
                loadingText.setVisibility(View.VISIBLE);
                successLayout.setVisibility(View.GONE);
                failedLayout.setVisibility(View.GONE);
            } else if (state == 1) {
                loadingText.setVisibility(View.GONE);
                successLayout.setVisibility(View.VISIBLE);
                failedLayout.setVisibility(View.GONE);

                // The timer emits one Long after 3 seconds and is observed on the main thread.
                // This lets it touch the dialog safely from Android's point of view. The returned
                // Disposable is kept so that the close control can cancel it.
                disposable = io.reactivex.Observable.timer(3L, TimeUnit.SECONDS)
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(new io.reactivex.functions.Consumer() {
                            @Override
                            public void accept(Object aLong) throws Exception {
                                dismissAfterDelay((Long) aLong);
                            }

                            public void dismissAfterDelay(Long aLong) throws Exception {
                                if (dialog == null) return;

                                // The timer closes the dialog only if it is still showing and its
                                // owner activity has not been destroyed. This avoids dismissing a
                                // window whose activity is already gone.
                                if (dialog.isShowing()&&!dialog.getOwnerActivity().isDestroyed())
                                    dialog.dismissWithFinish(true);
                            }
                        });

            } else if (state == 2) {
                loadingText.setVisibility(View.GONE);
                successLayout.setVisibility(View.GONE);
                failedLayout.setVisibility(View.VISIBLE);
            }

            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Disposing the timer first stops it from firing after the user has closed the
                    // dialog. Setting the field to null makes a second tap skip the dispose.
                    if (disposable != null) {
                        disposable.dispose();
                        disposable = null;
                    }
                    dialog.dismissWithFinish(true);
                }
            });
            // Only the gravity changes here. The width stays as the window attributes already hold
            // it.
            Window dialogWindow = dialog.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            dialogWindow.setGravity(Gravity.CENTER);
            dialogWindow.setAttributes(lp);
            return dialog;
        }
    }

    @Override
    public void setOnCancelListener(@Nullable DialogInterface.OnCancelListener onCancelListener) {
        super.setOnCancelListener(onCancelListener);
    }

    /**
     * true goes through the overridden dismiss and may finish an OpenDoor owner. false calls
     * Dialog's own dismiss, so the owner activity stays open.
     */
    public void dismissWithFinish(boolean finish) {

        if (finish) {
            this.dismiss();
        } else {
            super.dismiss();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Only an owner that is an OpenDoor activity is finished. Any other owner, or none, is
        // left running.
        if(getOwnerActivity() instanceof OpenDoor){
            if (getOwnerActivity() != null) getOwnerActivity().finish();
        }
    }
}
