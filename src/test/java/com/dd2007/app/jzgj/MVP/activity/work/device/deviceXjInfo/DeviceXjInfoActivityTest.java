/*
 * Drives the device inspection task screen in Robolectric against a local StubServer, covering
 * each way a task is submitted. The open helper reaches a task the way a user does: it loads the
 * list screen, clicks a row, answers the scan request with RESULT_OK, and builds the task activity
 * from the intent the list then starts. The tests check three cases: a photo opening in the viewer
 * plus an abnormal-standard submit stored by the server, the refusals that come before any
 * request, and an offline submit. The offline submit is held in DbManager, and
 * DeviceXjPutInService sends it once a new server is running.
 */
package com.dd2007.app.jzgj.MVP.activity.work.device.deviceXjInfo;

import static com.dd2007.app.jzgj.TestSession.click;
import static com.dd2007.app.jzgj.TestSession.data;
import static com.dd2007.app.jzgj.TestSession.layout;
import static com.dd2007.app.jzgj.TestSession.photo;
import static com.dd2007.app.jzgj.TestSession.record;
import static com.dd2007.app.jzgj.TestSession.toast;
import static com.dd2007.app.jzgj.TestSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dd2007.app.jzgj.MVP.activity.ImageShow.ImageShowActivity;
import com.dd2007.app.jzgj.MVP.activity.ShuiYinPackage.photograph.PhotographNativeActivity;
import com.dd2007.app.jzgj.MVP.activity.main_home.scan.ScanBarActivity;
import com.dd2007.app.jzgj.MVP.activity.work.device.deviceXjList.DeviceXjListActivity;
import com.dd2007.app.jzgj.TestSession;
import com.dd2007.app.jzgj.okhttp3.entity.dao.DeviceXjBean;
import com.dd2007.app.jzgj.service.deviceXjPutIn.DeviceXjPutInService;
import com.dd2007.app.jzgj.tools.DbManager;
import com.dd2007.app.jzgj.web.DDWeb;
import com.google.gson.JsonObject;
import com.zhihuiyiju.appjzgj.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class DeviceXjInfoActivityTest {
    /**
     * Reassigned in the offline test after the first server is stopped, so tearDown always ends
     * whichever server is current.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSession.start(0);
    }

    @After
    public void tearDown() throws Exception {
        TestSession.end(server);
    }

    /** Clicks row i of a task list, scans the task's code and returns the task screen the list then opens. */
    public static Intent scanAndOpen(Activity list, int i, String codeId) {
        // Lays the list out first so the RecyclerView has child views; getChildAt(i) would return
        // null before layout.
        layout(list);
        click(((RecyclerView) list.findViewById(R.id.xj_recycler_view)).getChildAt(i));
        // A row click must start the scanner for a result, and its DEVICE_NO extra must equal the
        // code expected for that row.
        Intent scan = shadowOf(list).getNextStartedActivityForResult().intent;
        assertEquals(ScanBarActivity.class.getName(), scan.getComponent().getClassName());
        assertEquals(codeId, scan.getStringExtra(ScanBarActivity.DEVICE_NO));
        // Returns RESULT_OK with no data intent, and the list reacts by starting the task screen,
        // which is then read as the next started activity.
        shadowOf(list).receiveResult(scan, Activity.RESULT_OK, null);
        return shadowOf(list).getNextStartedActivity();
    }

    /** Opens row i of the inspection list as the user does: the list, a scan of the device code, the task. */
    private static DeviceXjInfoActivity open(int i, String codeId) throws Exception {
        DeviceXjListActivity list = Robolectric.buildActivity(DeviceXjListActivity.class).setup().get();
        // Waits until the adapter holds the three tasks served by the stub; clicking a row before
        // they are bound would find no child to click.
        waitFor(() -> data(list.findViewById(R.id.xj_recycler_view)).size() == 3);
        return Robolectric.buildActivity(DeviceXjInfoActivity.class, scanAndOpen(list, i, codeId)).setup().get();
    }

    /**
     * Adds one photo by clicking the last tile of the image grid, which must start the camera
     * screen, and feeding photo() back as its result.
     */
    private static void addPhoto(DeviceXjInfoActivity task) throws Exception {
        layout(task);
        click(task.mRvChooseImg.getChildAt(task.mRvChooseImg.getChildCount() - 1));
        Intent camera = shadowOf(task).getNextStartedActivityForResult().intent;
        assertEquals(PhotographNativeActivity.class.getName(), camera.getComponent().getClassName());
        shadowOf(task).receiveResult(camera, Activity.RESULT_OK, photo());
    }

    @Test
    public void photoOpensInTheViewerAndSubmitWithAbnormalStandardReachesTheServer() throws Exception {
        DeviceXjInfoActivity task = open(0, "QR-SB-001");
        addPhoto(task);
        layout(task);
        // After one photo is added, the first tile is that photo, and clicking it opens the viewer
        // rather than the camera.
        click(task.mRvChooseImg.getChildAt(0));
        Intent viewer = shadowOf(task).getNextStartedActivity();
        assertEquals(ImageShowActivity.class.getName(), viewer.getComponent().getClassName());
        assertTrue(viewer.getStringExtra("imageUrl").matches(".*/shuiyin.*\\.jpg"));
        // Flipping the first standard's switch marks it abnormal, which reveals the row for
        // choosing the supervisor to report to.
        click(task.rvBiaozhun.getChildAt(0).findViewById(R.id.switch_biaozhun));
        assertEquals(View.VISIBLE, task.llReported.getVisibility());
        click(task.llReported);
        Intent picker = shadowOf(task).getNextStartedActivityForResult().intent;
        assertEquals(DDWeb.class.getName(), picker.getComponent().getClassName());
        // The picker is a web page, and its URL carries the task id xj1.
        assertTrue(picker.getStringExtra("source_url").contains("userTreePage.do?taskId=xj1"));
        // The picker's reply carries the chosen user's id in "ids" and display name in "names";
        // the screen shows the name.
        shadowOf(task).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("ids", "u1002").putExtra("names", "李娜"));
        assertEquals("李娜", task.tvReportedName.getText().toString());
        task.edtIpshuomingtext.setText("水泵有异响");
        click(task.btnSubmit);
        // Submitting asks for confirmation first; nothing is sent until the dialog's confirm
        // button is clicked.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm));
        // The submit runs asynchronously, so the test polls until the screen finishes.
        waitFor(task::isFinishing);

        // Reads task xj1 as the stub server stored it and checks the fields the screen sent:
        // result "1", the flipped standard bz11, the supervisor id, the report flag, the remark
        // and exactly one file.
        JsonObject held = record(server, "xjTasks", "id", "xj1");
        assertTrue(held.get("done").getAsBoolean());
        assertEquals("1", held.get("inspectionRelut").getAsString());
        assertEquals("bz11", held.get("bzIds").getAsString());
        assertEquals("u1002", held.get("directorId").getAsString());
        assertEquals("1", held.get("isBack").getAsString());
        assertEquals("水泵有异响", held.get("ipshuomingtext").getAsString());
        assertEquals(1, held.getAsJsonObject("result").getAsJsonArray("files").size());
        // A successful online submit also removes the task's local copy.
        assertTrue(DbManager.queryByEquals(DeviceXjBean.class, "id", "xj1").isEmpty());
    }

    @Test
    public void submitBeforeTheStartOrWithoutPhotoIsRefused() throws Exception {
        // Row 1 is a task whose start time has not come; a photo is added so that the refusal
        // comes from the start check and not from the photo check.
        DeviceXjInfoActivity notStarted = open(1, "QR-PD-002");
        addPhoto(notStarted);
        notStarted.edtIpshuomingtext.setText("正常");
        click(notStarted.btnSubmit);
        assertEquals("此任务未开始", toast());

        // Row 0 has started but has no photo, so only the photo check can refuse it.
        DeviceXjInfoActivity noPhoto = open(0, "QR-SB-001");
        noPhoto.edtIpshuomingtext.setText("正常");
        click(noPhoto.btnSubmit);
        assertEquals("请拍摄设备照片", toast());
        // Neither refusal reaches the server.
        assertTrue(server.calls("offLineSaveTask.do").isEmpty());
    }

    @Test
    public void submitWhileServerIsDownIsHeldAndTheUploadServiceSendsIt() throws Exception {
        DeviceXjInfoActivity task = open(0, "QR-SB-001");
        addPhoto(task);
        task.edtIpshuomingtext.setText("运行正常");
        // Waits until the task details have loaded, so that only the submit meets the stopped
        // server.
        waitFor(() -> !server.calls("queryTaskById.do").isEmpty());
        server.stop();
        click(task.btnSubmit);
        waitFor(task::isFinishing);
        // The failed submit is kept locally with taskState 1 and the one selected photo.
        DeviceXjBean held = DbManager.queryByEquals(DeviceXjBean.class, "id", "xj1").get(0);
        assertEquals(1, held.getTaskState());
        assertEquals(1, held.getSelectList().size());
        // Failing to reach the server starts the upload service; its intent is captured so it can
        // be run by hand below.
        Intent upload = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(DeviceXjPutInService.class.getName(), upload.getComponent().getClassName());

        // A new server is started and assigned to the field so tearDown ends it.
        server = TestSession.start(0);
        // Creating the service with the captured intent starts the upload of held tasks.
        Robolectric.buildService(DeviceXjPutInService.class, upload).create();
        // The local row disappears once the upload succeeds.
        waitFor(() -> DbManager.queryByEquals(DeviceXjBean.class, "id", "xj1").isEmpty());
        StubServer.Recorded sent = server.calls("offLineSaveTask.do").get(0);
        // The upload sends "network" as "not", together with the remark and the photo that were
        // held.
        assertEquals("not", sent.params.get("network"));
        assertEquals("运行正常", sent.params.get("ipshuomingtext"));
        assertEquals(1, sent.files.size());
        assertTrue(record(server, "xjTasks", "id", "xj1").get("done").getAsBoolean());
        NotificationManager notices = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification id 1 reports the batch counts: one task submitted, one success, zero
        // failures.
        assertEquals("本次共提交任务1个，提交成功1个，提交失败0个；请知悉；",
                shadowOf(notices).getNotification(1).extras.getString(Notification.EXTRA_TEXT));
    }
}
