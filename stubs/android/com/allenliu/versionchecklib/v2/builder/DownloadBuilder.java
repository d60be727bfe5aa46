/* Stand-in for AllenVersionChecker's download builder (com.allenliu.versionchecklib.v2.builder): not the real library.
   executeMission shows the custom dialog; its views with the ids versionchecklib_version_dialog_commit and
   versionchecklib_version_dialog_cancel close it (no download here); cancel reports a forced update. */
package com.allenliu.versionchecklib.v2.builder;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.allenliu.versionchecklib.v2.callback.CustomVersionDialogListener;
import com.allenliu.versionchecklib.v2.callback.ForceUpdateListener;

public class DownloadBuilder {
    private final UIData uiData;
    private ForceUpdateListener forceUpdateListener;
    private CustomVersionDialogListener customVersionDialogListener;

    public DownloadBuilder(UIData uiData) {
        this.uiData = uiData;
    }

    public DownloadBuilder setForceUpdateListener(ForceUpdateListener listener) {
        this.forceUpdateListener = listener;
        return this;
    }

    public DownloadBuilder setCustomVersionDialogListener(CustomVersionDialogListener listener) {
        this.customVersionDialogListener = listener;
        return this;
    }

    public void executeMission(Context context) {
        // Without a custom dialog listener this stub shows nothing, whereas the library then shows
        // its own default update dialog.
        if (customVersionDialogListener == null) {
            return;
        }
        final Dialog dialog = customVersionDialogListener.getCustomVersionDialog(context, uiData);
        onClick(context, dialog, "versionchecklib_version_dialog_commit", false);
        onClick(context, dialog, "versionchecklib_version_dialog_cancel", true);
        dialog.show();
    }

    private void onClick(Context context, final Dialog dialog, String idName, final boolean cancel) {
        int id = context.getResources().getIdentifier(idName, "id", context.getPackageName());
        View view = id == 0 ? null : dialog.findViewById(id);
        if (view == null) {
            return;
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (cancel && forceUpdateListener != null) {
                    forceUpdateListener.onShouldForceUpdate();
                }
            }
        });
    }
}
