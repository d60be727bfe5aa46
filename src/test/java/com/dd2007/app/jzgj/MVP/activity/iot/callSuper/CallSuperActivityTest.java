/*
 * Drives the super-screen intercom call screen through one whole call against a StubServer: it
 * starts CallSuperActivity with the extras a push would carry, then answers, mutes, opens the door
 * and hangs up. After each click it waits for the matching request to reach the server. It then
 * checks the server's intercom record, the recorded request parameters and the screen's own views.
 */
package com.dd2007.app.jzgj.MVP.activity.iot.callSuper;

import static com.dd2007.app.jzgj.TestSession.click;
import static com.dd2007.app.jzgj.TestSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.view.View;

import com.dd2007.app.jzgj.TestSession;
import com.google.gson.JsonObject;
import com.zhihuiyiju.appjzgj.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class CallSuperActivityTest {
    /**
     * Created fresh for each test by setUp and handed back to TestSession.end in tearDown.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSession.start(80);
    }

    @After
    public void tearDown() throws Exception {
        TestSession.end(server);
    }

    @Test
    public void incomingCallIsAnsweredOpensTheDoorAndHangsUpAtTheGateway() throws Exception {
        // As the push receivers start it for a super-screen call.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CallSuperActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .putExtra("recordId", "ic1").putExtra("deviceId", "SS1001").putExtra("deviceName", "1栋超级大堂")
                .putExtra("createTime", "10:00:00").putExtra("filePath", "").putExtra("rtcToken", "t").putExtra("rtcRoomName", "r1");
        CallSuperActivity call = Robolectric.buildActivity(CallSuperActivity.class, intent).setup().get();
        assertEquals("1栋超级大堂", call.tvTalkbackName.getText().toString());
        // The first intercom record is kept as one object and read again after the answer, the
        // open and the hang-up, so the test expects the server to change its state field in place.
        JsonObject intercom = server.data("intercoms").get(0);

        click(call.llAcceptCall);
        // The click does not record the answer request at once, so the test polls until the server
        // has seen it before reading the state.
        waitFor(() -> !server.calls("callAnswer").isEmpty());
        assertEquals("answered", intercom.get("state").getAsString());
        assertEquals("13800138001", server.calls("callAnswer").get(0).params.get("mobile"));
        assertEquals(View.GONE, call.llAcceptCall.getVisibility());
        assertEquals(View.VISIBLE, call.llMicmute.getVisibility());
        click(call.llMicmute);
        assertEquals("取消静音", call.tvMicmute.getText().toString());
        // Muting must reach the system AudioManager, not only change the button label.
        assertTrue(((AudioManager) call.getSystemService(Context.AUDIO_SERVICE)).isMicrophoneMute());

        click(call.llOpenBtn);
        waitFor(() -> !server.calls("/super/screen/send/openGuard").isEmpty());
        assertEquals("opened", intercom.get("state").getAsString());
        StubServer.Recorded open = server.calls("/super/screen/send/openGuard").get(0);
        // The door open goes to the gateway host with this call's deviceId and recordId, both
        // taken from the intent extras.
        assertEquals("api-gateway.example", open.host);
        assertEquals("SS1001", open.params.get("deviceId"));
        assertEquals("ic1", open.params.get("recordId"));
        List<JsonObject> records = server.data("doorRecords");
        assertEquals("可视对讲开门", records.get(records.size() - 1).get("openType").getAsString());

        click(call.findViewById(R.id.ll_hangup_call));
        // Hanging up has to finish the activity; only then are the ended state and the hang-up
        // request's recordId checked.
        waitFor(call::isFinishing);
        assertEquals("ended", intercom.get("state").getAsString());
        assertEquals("ic1", server.calls("callHangUp").get(0).params.get("recordId"));
    }
}
