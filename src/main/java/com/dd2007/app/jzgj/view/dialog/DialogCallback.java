/*
 * Receives answers from the dialogs, as a clicked view or as the entered or given text.
 */
package com.dd2007.app.jzgj.view.dialog;

import android.view.View;

public interface DialogCallback {
    void confirm(View v);

    void cancel(View v);

    void confirm(String content);

    void cancel(String content);
    void confirmPass(String share, String content);
}
