package com.dd2007.app.jzgj.MVP.activity.iot.callSuper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.view.View;

import com.dd2007.app.jzgj.base.BaseApplication;
import com.dd2007.app.jzgj.okhttp3.entity.response.LoginDataBean;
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
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class CallSuperActivityTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(System.getProperty("stub.server.host", "127.0.0.1"), 80);
        BaseApplication.setWyUrl(server.wyUrl("wy1"));
        BaseApplication.setUserId("u1001");
        BaseApplication.setToken(server.tokenFor("wy1", "13800138001"));
        LoginDataBean.DataBean user = new LoginDataBean.DataBean();
        user.setUserName("张伟");
        user.setMobile("13800138001");
        BaseApplication.setUserBean(user);
    }

    @After
    public void tearDown() {
        server.stop();
        BaseApplication.deleteData();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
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
        JsonObject intercom = server.data("intercoms").get(0);

        click(call.llAcceptCall);
        await(() -> "answered".equals(intercom.get("state").getAsString()));
        assertEquals("13800138001", server.calls("callAnswer").get(0).params.get("mobile"));
        assertEquals(View.GONE, call.llAcceptCall.getVisibility());
        assertEquals(View.VISIBLE, call.llMicmute.getVisibility());
        click(call.llMicmute);
        assertEquals("取消静音", call.tvMicmute.getText().toString());
        assertTrue(((AudioManager) call.getSystemService(Context.AUDIO_SERVICE)).isMicrophoneMute());

        click(call.llOpenBtn);
        await(() -> "opened".equals(intercom.get("state").getAsString()));
        StubServer.Recorded open = server.calls("/super/screen/send/openGuard").get(0);
        assertEquals("api-gateway.example", open.host);
        assertEquals("SS1001", open.params.get("deviceId"));
        assertEquals("ic1", open.params.get("recordId"));
        List<JsonObject> records = server.data("doorRecords");
        assertEquals("可视对讲开门", records.get(records.size() - 1).get("openType").getAsString());

        click(call.findViewById(R.id.ll_hangup_call));
        await(call::isFinishing);
        assertEquals("ended", intercom.get("state").getAsString());
        assertEquals("ic1", server.calls("callHangUp").get(0).params.get("recordId"));
    }
}
