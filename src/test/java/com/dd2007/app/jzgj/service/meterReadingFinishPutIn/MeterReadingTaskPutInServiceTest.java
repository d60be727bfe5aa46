/*
 * Checks the two background services that send meter readings kept in the local database: the
 * finish service, fed by a reading confirmed while offline, and the scan-amend service, fed by a
 * row saved directly. Each test runs against a fresh stub server on a free port with user u1001 of
 * company wy1 signed in. Local rows with taskState 1 act as the queue, so their disappearing shows
 * a service has sent its work, and the stub's recorded calls and data show what reached the
 * server.
 */
package com.dd2007.app.jzgj.service.meterReadingFinishPutIn;

import static com.dd2007.app.jzgj.TestSession.click;
import static com.dd2007.app.jzgj.TestSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.dd2007.app.jzgj.MVP.activity.work.mobileMeterRead.meterReadInfo.MeterReadInfoActivity;
import com.dd2007.app.jzgj.MVP.activity.work.mobileMeterRead.meterReadList.MeterReadListFragmentTest;
import com.dd2007.app.jzgj.MVP.activity.work.mobileMeterRead.meterReadType.MeterReadTypeActivity;
import com.dd2007.app.jzgj.MVP.activity.work.mobileMeterRead.meterReadType.MeterReadTypeActivityTest.Ping;
import com.dd2007.app.jzgj.TestSession;
import com.dd2007.app.jzgj.base.BaseApplication;
import com.dd2007.app.jzgj.okhttp3.entity.dao.MeteQueryDataNoFinishBean;
import com.dd2007.app.jzgj.okhttp3.entity.dao.MeteQueryOrderNoFinishBean;
import com.dd2007.app.jzgj.service.meterReadingAmendPutIn.MeterReadingScanAmendPutInService;
import com.dd2007.app.jzgj.tools.DbManager;
import com.zhihuiyiju.appjzgj.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = Ping.class)
public class MeterReadingTaskPutInServiceTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSession.start(0);
        // Static flag on the Ping shadow installed by the class's @Config; it is set before every
        // test so each one starts with it on.
        Ping.up = true;
    }

    @After
    public void tearDown() throws Exception {
        TestSession.end(server);
    }

    private static List<MeteQueryDataNoFinishBean> queued() {
        // Rows still waiting to be sent; once a service has sent them none remain here, which the
        // waits below rely on.
        return DbManager.queryByEquals(MeteQueryDataNoFinishBean.class, "taskState", "1");
    }

    @Test
    public void offlineFinishIsQueuedAndTheServiceSendsIt() throws Exception {
        MeterReadTypeActivity types = Robolectric.buildActivity(MeterReadTypeActivity.class).setup().get();
        MeterReadInfoActivity info = MeterReadListFragmentTest.readOffline(types, server);
        click(info.findViewById(R.id.btn_confirm));

        waitFor(info::isFinishing);
        // With no Update.do call, the confirm has gone to the local queue instead of the server;
        // period mp2 and the reading 1565.5 come from the offline reading the helper entered.
        assertTrue(server.calls("Update.do").isEmpty());
        assertEquals("mp2", queued().get(0).getMeterperiodId());
        assertTrue(queued().get(0).getJsonParams().contains("\"theRead\":\"1565.5\""));

        BaseApplication.getInstance().startMeterReadingTaskPutInService();
        // Robolectric only records startService, so the intent is taken back from the shadow
        // application and the service is built and created by hand with it.
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(MeterReadingTaskPutInService.class.getName(), start.getComponent().getClassName());
        Robolectric.buildService(MeterReadingTaskPutInService.class, start).create();
        waitFor(() -> queued().isEmpty());
        // Sending marks the second meterPeriods record ended, and notification id 1 sums up the
        // batch as one ended, one succeeded and none failed.
        assertEquals("1", server.data("meterPeriods").get(1).get("isEnd").getAsString());
        NotificationManager notices = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals("本次共结束1个，结束成功1个，结束失败0个；请知悉；",
                shadowOf(notices).getNotification(1).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    @Test
    public void amendServiceSendsItsBatchAndStops() throws Exception {
        MeteQueryOrderNoFinishBean reading = new MeteQueryOrderNoFinishBean();
        reading.setMeterregisterId("mr1");
        reading.setLastTimeRead(125.5);
        reading.setTheRead(130.5);
        reading.setTaskState(1);
        DbManager.getDatabase().save(reading);
        MeterReadingScanAmendPutInService amend = Robolectric.buildService(MeterReadingScanAmendPutInService.class).create().get();
        // The amend service stops itself after sending its batch; the one saved row should give
        // exactly one queryMeterMobileUpdate.do call and leave no row with taskState 1.
        waitFor(() -> shadowOf(amend).isStoppedBySelf());
        assertEquals(1, server.calls("queryMeterMobileUpdate.do").size());
        assertTrue(DbManager.queryByEquals(MeteQueryOrderNoFinishBean.class, "taskState", "1").isEmpty());
    }
}
