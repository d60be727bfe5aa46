/* Stand-in for the vivo push receiver base (com.vivo.push.sdk): not the real library. A run delivers a registration
   id (EXTRA_REG_ID) or a tapped notification (EXTRA_MESSAGE, a UPSNotificationMessage) in an Intent to the receiver. */
package com.vivo.push.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.vivo.push.PushClient;
import com.vivo.push.model.UPSNotificationMessage;

public abstract class OpenClientPushMessageReceiver extends BroadcastReceiver {
    public static final String EXTRA_REG_ID = "vivo_reg_id";
    public static final String EXTRA_MESSAGE = "vivo_message";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.hasExtra(EXTRA_REG_ID)) {
            String regId = intent.getStringExtra(EXTRA_REG_ID);
            PushClient.getInstance(context).setRegId(regId);
            onReceiveRegId(context, regId);
        } else if (intent.getSerializableExtra(EXTRA_MESSAGE) instanceof UPSNotificationMessage) {
            onNotificationMessageClicked(context, (UPSNotificationMessage) intent.getSerializableExtra(EXTRA_MESSAGE));
        }
    }

    public void onNotificationMessageClicked(Context context, UPSNotificationMessage message) {
    }

    public void onReceiveRegId(Context context, String regId) {
    }
}
