/*
 * Delivers push messages to the app's receivers as broadcasts during a stub-server session, then
 * reads back what the shadow NotificationManager holds. Tests check a notification's channel,
 * sound, title and text, and its tap target: the second intent of the PendingIntent's saved stack,
 * above MainActivity. Routing follows each payload's form. JPush extras carry url and msglsType,
 * the Huawei receiver takes a JSON byte array, MiPush uses an intent_uri extra, and vivo passes a
 * params map.
 */
package com.dd2007.app.jzgj.receiver;

import static com.dd2007.app.jzgj.TestSession.idle;
import static com.dd2007.app.jzgj.TestSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.dd2007.app.jzgj.MVP.activity.iot.callSuper.CallSuperActivity;
import com.dd2007.app.jzgj.MVP.activity.main.MainActivity;
import com.dd2007.app.jzgj.MVP.activity.message.message_info.MessageInfoActivity;
import com.dd2007.app.jzgj.MVP.activity.work.device.deviceWbList.DeviceWbListActivity;
import com.dd2007.app.jzgj.MVP.activity.work.patrol.patrolList.PatrolListActivity;
import com.dd2007.app.jzgj.TestSession;
import com.dd2007.app.jzgj.base.BaseApplication;
import com.dd2007.app.jzgj.tools.PrefsHelper;
import com.dd2007.app.jzgj.web.DDWeb;
import com.google.gson.JsonObject;
import com.huawei.hms.support.api.push.PushReceiver;
import com.vivo.push.model.UPSNotificationMessage;
import com.vivo.push.sdk.OpenClientPushMessageReceiver;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;
import com.zhihuiyiju.appjzgj.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.Collections;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class PushReceiversTest {
    /**
     * Intercom call payload. The tests read its deviceName on screen, its recordId from the
     * opening intent, and its deviceId from the intent started on the vivo path.
     */
    private static final String CALL = "{\"recordId\":\"ic1\",\"deviceId\":\"SS1001\",\"deviceName\":\"1栋超级大堂\",\"createTime\":\"10:00:00\",\"rtcRoomName\":\"r1\"}";
    private StubServer server;
    private Application app;
    private NotificationManager nm;

    @Before
    public void setUp() throws Exception {
        server = TestSession.start(0);
        // Relies on start() having left a user bean in place; setAndroid gets "5.5" before any
        // message arrives.
        BaseApplication.getUserBean().setAndroid("5.5");
        app = RuntimeEnvironment.getApplication();
        nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @After
    public void tearDown() throws Exception {
        TestSession.end(server);
    }

    private void broadcast(Intent intent) {
        app.sendBroadcast(intent);
        // Each send is followed by idle() before the caller looks for notifications or started
        // activities.
        idle();
    }

    private void jpush(String title, String extra) {
        // The message text is fixed, while title and the extra JSON vary; passing null as extra
        // gives a message with no payload.
        broadcast(new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED").putExtra("cn.jpush.android.TITLE", title)
                .putExtra("cn.jpush.android.MESSAGE", "请及时处理").putExtra("cn.jpush.android.EXTRA", extra));
    }

    /** The one notification posted since the last call (then cleared), or null. */
    private Notification posted() {
        Notification n = shadowOf(nm).getAllNotifications().isEmpty() ? null : shadowOf(nm).getAllNotifications().get(0);
        nm.cancelAll();
        return n;
    }

    /** The screen a tap opens; MainActivity lies beneath it. */
    private static Intent target(Notification n) {
        Intent[] stack = shadowOf(n.contentIntent).getSavedIntents();
        assertEquals(MainActivity.class.getName(), stack[0].getComponent().getClassName());
        return stack[1];
    }

    private String sound(Notification n) {
        // The channel's sound is a resource URI whose last segment is the numeric resource id;
        // parsing it back gives the entry name, such as push_sound_workorder. This needs a channel
        // registered under the notification's channel id.
        String uri = nm.getNotificationChannel(n.getChannelId()).getSound().toString();
        return app.getResources().getResourceEntryName(Integer.parseInt(uri.substring(uri.lastIndexOf('/') + 1)));
    }

    @Test
    public void customMessageGetsTheChannelAndSoundOfItsTypeAndOpensItsPage() {
        // A workorder message gets its own channel and sound. Its relative url is joined to
        // wyUrl("wy1") with userId=u1001 added, and startsWith allows further parameters after
        // that.
        jpush("新工单", "{\"url\":\"1_7/service/app/center/toSendGdDetailMessage.do?id=wo1\",\"msglsType\":\"workorder\"}");
        Notification n = posted();
        assertEquals("workorder", n.getChannelId());
        assertEquals("push_sound_workorder", sound(n));
        assertEquals("新工单", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("请及时处理", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Intent web = target(n);
        assertEquals(DDWeb.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("source_url").startsWith(server.wyUrl("wy1") + "1_7/service/app/center/toSendGdDetailMessage.do?id=wo1&userId=u1001"));

        // A patrol message with an empty url falls back to wgb_channel_id1 with the message sound.
        jpush("巡逻", "{\"url\":\"\",\"msglsType\":\"patrol\"}");
        n = posted();
        assertEquals("wgb_channel_id1", n.getChannelId());
        assertEquals("push_sound_message", sound(n));

        // With the sound switch off, even a workorder goes to wgb_channel_id2 with the default
        // sound; the switch stays off for the rest of this test.
        PrefsHelper.setSoundSwitch(false);
        jpush("新工单", "{\"url\":\"\",\"msglsType\":\"workorder\"}");
        n = posted();
        assertEquals("wgb_channel_id2", n.getChannelId());
        assertEquals("push_sound_default", sound(n));

        // With no extra at all a notification is still posted, but it opens nothing.
        jpush("通知", null);
        assertNull(posted().contentIntent);
    }

    @Test
    public void patrolListMessageOpensTheListWhichMarksTheMessageRead() throws Exception {
        // A bare activity name in url routes straight to that screen, with messageId carried along
        // in the intent.
        jpush("巡逻任务", "{\"url\":\"PatrolListActivity?messageId=msg2\",\"msglsType\":\"patrol\"}");
        Intent open = target(posted());
        assertEquals(PatrolListActivity.class.getName(), open.getComponent().getClassName());
        // Starting the list with the notification's own intent is what leads to the setIsRead.do
        // call, which waitFor then polls for.
        Robolectric.buildActivity(PatrolListActivity.class, open).setup();
        waitFor(() -> !server.calls("setIsRead.do").isEmpty());
        assertEquals("msg2", server.calls("setIsRead.do").get(0).params.get("msgId"));
        // Only the stub's msg2 record is checked; other messages are not asserted.
        for (JsonObject m : server.data("messages")) if ("msg2".equals(m.get("msgId").getAsString())) assertTrue(m.get("read").getAsBoolean());
    }

    @Test
    public void superScreenCallOpensTheIntercomWithItsRecord() {
        // The call object is embedded as JSON inside the JPush extra.
        jpush("来电", "{\"msglsType\":\"superScreen\",\"superScreenCall\":" + CALL + "}");
        Intent call = target(posted());
        CallSuperActivity screen = Robolectric.buildActivity(CallSuperActivity.class, call).setup().get();
        assertEquals("1栋超级大堂", ((TextView) screen.findViewById(R.id.tv_talkback_name)).getText().toString());
        // recordId travels as a plain string extra on the opening intent.
        assertEquals("ic1", call.getStringExtra("recordId"));

        // vivo hands the tapped notification's params over; the call arrives there as a JSON string
        UPSNotificationMessage tapped = new UPSNotificationMessage();
        tapped.setParams(Collections.singletonMap("superScreenCall", CALL));
        broadcast(new Intent("com.vivo.pushclient.action.RECEIVE").putExtra(OpenClientPushMessageReceiver.EXTRA_MESSAGE, tapped));
        // A tapped vivo notification starts activities directly rather than posting a
        // notification: CallSuperActivity with the call's deviceId, and MainActivity.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(CallSuperActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("SS1001", started.getStringExtra("deviceId"));
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void huaweiAndXiaomiMessagesRouteByTheirOwnFields() {
        // The Huawei payload arrives as UTF-8 bytes; a messageInfo url opens MessageInfoActivity
        // on wgb_channel_id1.
        broadcast(new Intent(PushReceiver.ACTION_MESSAGE).putExtra(PushReceiver.EXTRA_MESSAGE,
                "{\"title\":\"消息\",\"content\":\"查看\",\"url\":\"messageInfo?messageId=msg1\"}".getBytes(StandardCharsets.UTF_8)));
        Notification n = posted();
        assertEquals("wgb_channel_id1", n.getChannelId());
        assertEquals(MessageInfoActivity.class.getName(), target(n).getComponent().getClassName());
        // Huawei needs title and content: without them nothing is shown
        broadcast(new Intent(PushReceiver.ACTION_MESSAGE).putExtra(PushReceiver.EXTRA_MESSAGE, "{\"url\":\"x\"}".getBytes(StandardCharsets.UTF_8)));
        assertNull(posted());

        MiPushMessage mi = new MiPushMessage();
        mi.setTitle("维保任务");
        mi.setDescription("请处理");
        // MiPush routes by the intent_uri extra; a DeviceWbListActivity target also gets
        // deviceTaskType "1" and lands on wgb_channel_id2.
        mi.setExtra(Collections.singletonMap("intent_uri", "DeviceWbListActivity?messageId=msg9"));
        broadcast(new Intent(PushMessageReceiver.ACTION_RECEIVE_MESSAGE).putExtra(PushMessageReceiver.EXTRA_MESSAGE, mi));
        n = posted();
        assertEquals("wgb_channel_id2", n.getChannelId());
        Intent wb = target(n);
        assertEquals(DeviceWbListActivity.class.getName(), wb.getComponent().getClassName());
        assertEquals("1", wb.getStringExtra("deviceTaskType"));
    }

    @Test
    public void huaweiTokenIsKeptAndReachesTheServer() throws Exception {
        // A token broadcast is kept as the user alias and sent to gethWtoken.do along with the
        // user id; the stub then stores it as the first user's pushToken.
        broadcast(new Intent(PushReceiver.ACTION_TOKEN).putExtra(PushReceiver.EXTRA_TOKEN, "hw-token-1"));
        assertEquals("hw-token-1", PrefsHelper.getUserAlias());
        waitFor(() -> !server.calls("gethWtoken.do").isEmpty());
        StubServer.Recorded call = server.calls("gethWtoken.do").get(0);
        assertEquals("hw-token-1", call.params.get("HuaWeiToken"));
        assertEquals("u1001", call.params.get("userId"));
        assertEquals("hw-token-1", server.data("users").get(0).get("pushToken").getAsString());
    }
}
