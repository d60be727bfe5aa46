/*
 * Robolectric tests of the smart gate fragment. Each test stores a user bean with a chosen company
 * id, hosts the fragment in a bare FragmentActivity and lets the server answer the device query.
 * It then taps the fragment's views and reads which activity each tap started. setUp signs a
 * session in before show replaces its user bean, and tearDown stops the server and clears that
 * session.
 */
package com.dd2007.app.jzgj.MVP.fragment.main_smart.smart_gate;

import static com.dd2007.app.jzgj.TestSession.click;
import static com.dd2007.app.jzgj.TestSession.idle;
import static com.dd2007.app.jzgj.TestSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.dd2007.app.jzgj.MVP.activity.iot.doorcontrol.OpenDoor.OpenDoor;
import com.dd2007.app.jzgj.MVP.activity.iot.doorcontrol.myKeysList.MyKeysListActivity;
import com.dd2007.app.jzgj.MVP.activity.iot.doorcontrol.queryRecord.QueryRecordActivity;
import com.dd2007.app.jzgj.TestSession;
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
        // Uses port 80, which TestSession describes as the one the outside hosts' names reach;
        // start also signs u1001 of wy1 in.
        server = TestSession.start(80);
    }

    @After
    public void tearDown() throws Exception {
        TestSession.end(server);
    }

    private void show(String wyCompanyId) {
        LoginDataBean.DataBean user = new LoginDataBean.DataBean();
        user.setMobile("13800138001");
        user.setWyCompanyId(wyCompanyId);
        // Replaces the bean that start stored, so the fragment reads this company id; the first
        // test checks that the query's wyId equals it.
        BaseApplication.setUserBean(user);
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        gate = new SmartGateFragment();
        // commitNow runs the fragment's lifecycle at once, so gate's views exist when show
        // returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, gate).commitNow();
    }

    private Intent tap(android.view.View v) {
        click(v);
        // getNextStartedActivity removes the intent it returns, so each tap sees only its own
        // start; it returns null when the tap started nothing.
        return shadowOf(host).getNextStartedActivity();
    }

    @Test
    public void openButtonHandsTheLoadedKeysToTheDoorScreen() throws Exception {
        show("c1001");
        // The key query's answer is handed to the main thread before its call ends.
        waitFor(() -> !server.calls("queryDevices.dd").isEmpty() && OkHttpUtils.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        // Runs the answer that was posted to the main looper, so the keys are in the fragment
        // before the open button is tapped.
        idle();
        assertEquals("c1001", server.calls("queryDevices.dd").get(0).params.get("wyId"));

        Intent open = tap(gate.rlKeysHome);
        assertEquals(OpenDoor.class.getName(), open.getComponent().getClassName());
        assertTrue(open.getStringExtra("OpenDoorBean").contains("\"deviceId\":\"SS1002\""));
        assertEquals("MainSmartDoorNewFragment", open.getStringExtra("activity_type"));
        assertEquals(MyKeysListActivity.class.getName(), tap(gate.llMyKeys).getComponent().getClassName());
        assertEquals(QueryRecordActivity.class.getName(), tap(gate.llQueryRecord).getComponent().getClassName());
    }

    @Test
    public void userWithoutPropertyCompanyGetsNoKeysAndNoDoorScreens() throws Exception {
        show("");
        // No request is awaited here, so a fixed pause gives any query that would start time to
        // reach the server before the test checks that none did.
        Thread.sleep(200);
        idle();
        assertTrue(server.calls("queryDevices.dd").isEmpty());
        // A null intent means the tap started no activity.
        assertNull(tap(gate.rlKeysHome));
        assertNull(tap(gate.llMyKeys));
    }
}
