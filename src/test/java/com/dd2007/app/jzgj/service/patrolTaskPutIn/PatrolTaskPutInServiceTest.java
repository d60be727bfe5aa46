/*
 * Covers the offline path for patrol points. A submission made while the server is unreachable is
 * saved locally with taskState 1, and PatrolTaskPutInService is started to upload it. That service
 * is then run against the stub server, which records saveWithTask.do, and the result is reported
 * in notification 1 as counts of tasks sent, succeeded and failed. The two later tests seed a
 * queued row straight into the database and check the rejected and unreachable cases.
 */
package com.dd2007.app.jzgj.service.patrolTaskPutIn;

import static com.dd2007.app.jzgj.MVP.activity.work.patrol.patrolSonList.PatrolSonListActivityTest.ids;
import static com.dd2007.app.jzgj.MVP.activity.work.patrol.patrolSonList.PatrolSonListActivityTest.openFirstTask;
import static com.dd2007.app.jzgj.MVP.activity.work.patrol.patrolSonList.PatrolSonListActivityTest.page;
import static com.dd2007.app.jzgj.MVP.activity.work.patrol.patrolSonList.PatrolSonListActivityTest.serverPoint;
import static com.dd2007.app.jzgj.TestSession.click;
import static com.dd2007.app.jzgj.TestSession.layout;
import static com.dd2007.app.jzgj.TestSession.photo;
import static com.dd2007.app.jzgj.TestSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.blankj.utilcode.util.TimeUtils;
import com.dd2007.app.jzgj.MVP.activity.work.patrol.patrolAction.patrolPutIn.PatrolPutInActivity;
import com.dd2007.app.jzgj.MVP.activity.work.patrol.patrolSonList.PatrolSonListActivity;
import com.dd2007.app.jzgj.TestSession;
import com.dd2007.app.jzgj.base.BaseApplication;
import com.dd2007.app.jzgj.okhttp3.entity.dao.PatrolSonTaskBean;
import com.dd2007.app.jzgj.tools.DbManager;
import com.zhihuiyiju.appjzgj.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;
import java.util.Map;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class PatrolTaskPutInServiceTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSession.start(0);
    }

    @After
    public void tearDown() throws Exception {
        TestSession.end(server);
    }

    @Test
    public void offlineSubmitIsQueuedWithTaskState1AndSentByTheService() throws Exception {
        PatrolSonListActivity sons = openFirstTask();
        ViewPager pager = sons.findViewById(R.id.view_pager);
        // Opens the underway tab, taps row 1 on page 2, answers the activity started for a result
        // with RESULT_OK, and takes the form activity started after that.
        click(sons.findViewById(R.id.tv_underway));
        click(page(sons, pager, 2).getChildAt(1));
        shadowOf(sons).receiveResult(shadowOf(sons).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent());
        Intent form = shadowOf(sons).getNextStartedActivity();
        // The port is bound and then closed at the end of the try, so the form's requests go to a
        // port where nothing listens.
        try (ServerSocket closed = new ServerSocket(0)) {
            BaseApplication.setWyUrl("http://127.0.0.1:" + closed.getLocalPort() + "/wy1/");
        }

        PatrolPutInActivity put = Robolectric.buildActivity(PatrolPutInActivity.class, form).setup().get();
        // Toggling the result switch is what produces patrolResult 2 in the upload checked below.
        click(put.findViewById(R.id.switch_result));
        ((EditText) put.findViewById(R.id.edt_ipshuomingtext)).setText("消防栓漏水");
        layout(put);
        // The picture grid's first cell starts a picker whose answer is the photo() intent; layout
        // runs first so that cell exists.
        click(((RecyclerView) put.findViewById(R.id.rv_choose_img)).getChildAt(0));
        shadowOf(put).receiveResult(shadowOf(put).getNextStartedActivityForResult().intent, Activity.RESULT_OK, photo());
        click(put.findViewById(R.id.btn_submit));
        waitFor(put::isFinishing);

        // The point is saved locally with taskState 1 and a submit time, which the later upload
        // must send unchanged.
        PatrolSonTaskBean queued = DbManager.queryByEquals(PatrolSonTaskBean.class, "id", "ps12").get(0);
        assertEquals(1, queued.getTaskState());
        assertFalse(queued.getSubtime().isEmpty());
        // Robolectric records started services without running them, so no upload happens until
        // the service is built below.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(PatrolTaskPutInService.class.getName(), service.getComponent().getClassName());
        // Locally the point already shows under the finished tab, even though nothing has reached
        // saveWithTask.do.
        click(sons.findViewById(R.id.tv_finish));
        waitFor(() -> ids(page(sons, pager, 3)).contains("ps12"));
        assertTrue(server.calls("saveWithTask.do").isEmpty());

        BaseApplication.setWyUrl(server.wyUrl("wy1"));
        // Only create() is called on the service built from the recorded intent; the wait ends
        // once no row has taskState 1.
        Robolectric.buildService(PatrolTaskPutInService.class, service).create();
        waitFor(() -> DbManager.queryByEquals(PatrolSonTaskBean.class, "taskState", "1").isEmpty());
        Map<String, String> sent = server.calls("saveWithTask.do").get(0).params;
        // The parameters are joined into one string so a single assertion shows every mismatch:
        // network reads "not", subtime matches the queued row, and patrolResult, remark and userId
        // follow.
        assertEquals("not|" + queued.getSubtime() + "|2|消防栓漏水|u1001", sent.get("network") + "|" + sent.get("subtime") + "|"
                + sent.get("patrolResult") + "|" + sent.get("abnormalRemark ") + "|" + sent.get("userId"));
        assertEquals(1, server.calls("saveWithTask.do").get(0).files.size());
        // The stub now holds the local subtime as the point's patrolTime, with state 1.
        assertEquals(queued.getSubtime() + "|1", serverPoint(server, "ps12").get("patrolTime").getAsString() + "|" + serverPoint(server, "ps12").get("state").getAsInt());
        NotificationManager notes = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification 1 reports one task submitted, one succeeded and none failed.
        assertEquals("本次共提交任务1个，提交成功1个，提交失败0个；请知悉；", shadowOf(shadowOf(notes).getNotification(1)).getContentText().toString());
    }

    /** A finished point waiting for upload (taskState 1). */
    private static void queuePs14() {
        // Saved without any server call, with patrolResult 1 and the current time as subtime.
        PatrolSonTaskBean done = new PatrolSonTaskBean();
        done.setId("ps14");
        done.setTaskState(1);
        done.setPatrolResult(1);
        done.setSubtime(TimeUtils.getNowString());
        DbManager.getDatabase().save(done);
    }

    @Test
    public void pointTheServerRejectsLeavesTheQueueAndCountsAsFailed() throws Exception {
        queuePs14();

        Robolectric.buildService(PatrolTaskPutInService.class).create();
        // The row leaves the queue after a single request, and the summary counts it as one
        // failure out of one.
        waitFor(() -> DbManager.queryByEquals(PatrolSonTaskBean.class, "id", "ps14").isEmpty());
        assertEquals(1, server.calls("saveWithTask.do").size());
        NotificationManager notes = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals("本次共提交任务1个，提交成功0个，提交失败1个；请知悉；", shadowOf(shadowOf(notes).getNotification(1)).getContentText().toString());
    }

    @Test
    public void serverDownStopsTheServiceAndKeepsTheTaskQueued() throws Exception {
        queuePs14();
        try (ServerSocket closed = new ServerSocket(0)) {
            BaseApplication.setWyUrl("http://127.0.0.1:" + closed.getLocalPort() + "/wy1/");
        }

        PatrolTaskPutInService service = Robolectric.buildService(PatrolTaskPutInService.class).create().get();
        // With nothing listening, the service stops itself and ps14 stays queued with taskState 1.
        waitFor(() -> shadowOf(service).isStoppedBySelf());
        assertEquals(1, DbManager.queryByEquals(PatrolSonTaskBean.class, "id", "ps14").get(0).getTaskState());
    }
}
