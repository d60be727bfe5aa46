package com.dd2007.app.jzgj.MVP.fragment.main_smart.smart_gate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import com.dd2007.app.jzgj.MVP.activity.iot.doorcontrol.OpenDoor.OpenDoor;
import com.dd2007.app.jzgj.MVP.activity.iot.doorcontrol.myKeysList.MyKeysListActivity;
import com.dd2007.app.jzgj.MVP.activity.iot.doorcontrol.queryRecord.QueryRecordActivity;
import com.dd2007.app.jzgj.base.BaseApplication;
import com.dd2007.app.jzgj.okhttp3.entity.response.LoginDataBean;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SmartGateFragmentTest {
    private StubServer server;
    private FragmentActivity host;
    private SmartGateFragment gate;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(System.getProperty("stub.server.host", "127.0.0.1"), 80);
        BaseApplication.setWyUrl(server.wyUrl("wy1"));
        BaseApplication.setUserId("u1001");
        BaseApplication.setToken(server.tokenFor("wy1", "13800138001"));
    }

    @After
    public void tearDown() {
        server.stop();
        BaseApplication.deleteData();
    }

    private void show(String wyCompanyId) {
        LoginDataBean.DataBean user = new LoginDataBean.DataBean();
        user.setMobile("13800138001");
        user.setWyCompanyId(wyCompanyId);
        BaseApplication.setUserBean(user);
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        gate = new SmartGateFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, gate).commitNow();
    }

    private Intent click(android.view.View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(host).getNextStartedActivity();
    }

    @Test
    public void openButtonHandsTheLoadedKeysToTheDoorScreen() throws Exception {
        show("c1001");
        // The key query's answer is handed to the main thread before its call ends.
        for (int i = 0; i < 250 && (server.calls("queryDevices.dd").isEmpty() || OkHttpUtils.getInstance().getOkHttpClient().dispatcher().runningCallsCount() > 0); i++)
            Thread.sleep(20);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("c1001", server.calls("queryDevices.dd").get(0).params.get("wyId"));

        Intent open = click(gate.rlKeysHome);
        assertEquals(OpenDoor.class.getName(), open.getComponent().getClassName());
        assertTrue(open.getStringExtra("OpenDoorBean").contains("\"deviceId\":\"SS1002\""));
        assertEquals("MainSmartDoorNewFragment", open.getStringExtra("activity_type"));
        assertEquals(MyKeysListActivity.class.getName(), click(gate.llMyKeys).getComponent().getClassName());
        assertEquals(QueryRecordActivity.class.getName(), click(gate.llQueryRecord).getComponent().getClassName());
    }

    @Test
    public void userWithoutPropertyCompanyGetsNoKeysAndNoDoorScreens() throws Exception {
        show("");
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(server.calls("queryDevices.dd").isEmpty());
        assertNull(click(gate.rlKeysHome));
        assertNull(click(gate.llMyKeys));
    }
}
