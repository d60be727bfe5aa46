/*
 * Starts the heytap data-message services directly with a DataMessage extra and inspects the
 * notification each delivery posts. Session values are set by hand inside the test, and tearDown
 * clears them through deleteData. The content string picks the channel and the screen a tap opens,
 * which is found at index 1 of the PendingIntent's saved intents.
 */
package com.dd2007.app.jzgj.service.oppo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.dd2007.app.jzgj.MVP.activity.message.MessageTypeNewActivity;
import com.dd2007.app.jzgj.MVP.activity.work.device.deviceXjList.DeviceXjListActivity;
import com.dd2007.app.jzgj.base.BaseApplication;
import com.dd2007.app.jzgj.okhttp3.entity.response.LoginDataBean;
import com.heytap.msp.push.mode.DataMessage;
import com.heytap.msp.push.service.DataMessageCallbackService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppPushMessageServiceTest {
    private final NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);

    @After
    public void tearDown() {
        BaseApplication.deleteData();
    }

    /**
     * Title and description are fixed and only content varies. get(0) throws if the service posted
     * nothing, and cancelAll empties the list so each delivery is read on its own.
     */
    private Notification deliver(Class<? extends android.app.Service> service, String content) {
        DataMessage message = new DataMessage();
        message.setTitle("设备巡检");
        message.setDescription("有新的巡检任务");
        message.setContent(content);
        // Only create() and one startCommand run, with the message placed under
        // DataMessageCallbackService.EXTRA_MESSAGE.
        Robolectric.buildService(service, new Intent().putExtra(DataMessageCallbackService.EXTRA_MESSAGE, message)).create().startCommand(0, 1);
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        nm.cancelAll();
        return n;
    }

    @Test
    public void heytapMessageBecomesANotificationOpeningItsTarget() {
        // This wyUrl has no port, and here it is only joined into the target address.
        BaseApplication.setWyUrl("http://127.0.0.1/wy1/");
        BaseApplication.setUserId("u1001");
        LoginDataBean.DataBean user = new LoginDataBean.DataBean();
        user.setMobile("13800138001");
        user.setAndroid("5.5");
        BaseApplication.setUserBean(user);

        Notification n = deliver(AppPushMessageService.class, "{\"url\":\"DeviceXjListActivity?messageId=msg2\",\"msglsType\":\"workorder\"}");
        assertEquals("workorder", n.getChannelId());
        assertEquals("有新的巡检任务", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Intent[] stack = shadowOf(n.contentIntent).getSavedIntents();
        assertEquals(DeviceXjListActivity.class.getName(), stack[1].getComponent().getClassName());
        // messageId carries the whole joined address: wyUrl, then the relative url, then
        // userId=u1001.
        assertTrue(stack[1].getStringExtra("messageId").startsWith("http://127.0.0.1/wy1/DeviceXjListActivity?messageId=msg2&userId=u1001"));

        // PushMessageService takes the same kind of message; the gotoMessageList url opens
        // MessageTypeNewActivity.
        n = deliver(PushMessageService.class, "{\"url\":\"gotoMessageList\"}");
        assertEquals(MessageTypeNewActivity.class.getName(), shadowOf(n.contentIntent).getSavedIntents()[1].getComponent().getClassName());

        // content that is not the JSON payload: shown on the default channel, with nothing to open
        n = deliver(AppPushMessageService.class, "有新的巡检任务");
        // Plain-text content takes wgb_channel_id2, the same channel the sound-off case uses in
        // the receiver tests.
        assertEquals("wgb_channel_id2", n.getChannelId());
        assertNull(n.contentIntent);
    }
}
