/*
 * Receives data messages through the older compatible callback service and hands each one, with
 * its context, to AppPushMessageService.showNotification, so both services build identical
 * notifications.
 */
package com.dd2007.app.jzgj.service.oppo;

import android.content.Context;

import com.heytap.msp.push.mode.DataMessage;
import com.heytap.msp.push.service.CompatibleDataMessageCallbackService;

/**
 * OPPO/Heytap 透传消息（旧版系统通道），与 AppPushMessageService 相同处理
 */
public class PushMessageService extends CompatibleDataMessageCallbackService {

    @Override
    public void processMessage(Context context, DataMessage message) {
        AppPushMessageService.showNotification(context, message);
    }
}
