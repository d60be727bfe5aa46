/*
 * Robolectric test of a maintenance task moving through the device maintenance lists against a
 * stub server. The pending list is opened and a task is opened from it by scan, with scanAndOpen
 * shared from the inspection tests. A photo and a description are added before submitting. The
 * test then checks the offline save request and that the acceptance list shows the task with its
 * new description.
 */
package com.dd2007.app.jzgj.MVP.activity.work.device.deviceWbInfo;

import static com.dd2007.app.jzgj.MVP.activity.work.device.deviceXjInfo.DeviceXjInfoActivityTest.scanAndOpen;
import static com.dd2007.app.jzgj.TestSession.click;
import static com.dd2007.app.jzgj.TestSession.data;
import static com.dd2007.app.jzgj.TestSession.layout;
import static com.dd2007.app.jzgj.TestSession.photo;
import static com.dd2007.app.jzgj.TestSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.dd2007.app.jzgj.MVP.activity.work.device.deviceWbList.DeviceWbListActivity;
import com.dd2007.app.jzgj.TestSession;
import com.dd2007.app.jzgj.okhttp3.entity.dao.DeviceWbBean;
import com.zhihuiyiju.appjzgj.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class DeviceWbInfoActivityTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // Starts the session with TestSession.start, unlike the other tests' server plus login
        // pair.
        server = TestSession.start(0);
    }

    @After
    public void tearDown() throws Exception {
        TestSession.end(server);
    }

    /**
     * Builds and starts the list screen for the task type passed in DEVICE_TASK_TYPE; these tests
     * use 1 for pending and 2 for acceptance.
     */
    private static DeviceWbListActivity list(String type) {
        return Robolectric.buildActivity(DeviceWbListActivity.class,
                new Intent().putExtra(DeviceWbListActivity.DEVICE_TASK_TYPE, type)).setup().get();
    }

    @Test
    public void maintenanceSubmitHandsTheTaskOverToAcceptance() throws Exception {
        DeviceWbListActivity pending = list("1");
        // The pending list starts with two tasks.
        waitFor(() -> data(pending.findViewById(R.id.xj_recycler_view)).size() == 2);
        // Scans code QR-DT-003 against the first pending row and opens the Intent that scan
        // produces.
        DeviceWbInfoActivity task = Robolectric.buildActivity(DeviceWbInfoActivity.class, scanAndOpen(pending, 0, "QR-DT-003")).setup().get();
        assertEquals("维保说明", task.tvSmTitle.getText().toString());
        // Lays out the screen so the image chooser has a first child to click.
        layout(task);
        click(task.mRvChooseImg.getChildAt(0));
        Intent camera = shadowOf(task).getNextStartedActivityForResult().intent;
        // Returns a photo as the camera result so the image is attached.
        shadowOf(task).receiveResult(camera, Activity.RESULT_OK, photo());
        task.edtIpshuomingtext.setText("曳引机已润滑");
        click(task.btnSubmit);
        waitFor(task::isFinishing);
        // The first offlineSaveTask request is sent with state 0.
        assertEquals("0", server.calls("offlineSaveTask.do").get(0).params.get("state"));

        DeviceWbListActivity acceptance = list("2");
        // Acceptance also shows two tasks, now including the one just submitted.
        waitFor(() -> data(acceptance.findViewById(R.id.xj_recycler_view)).size() == 2);
        List<String> done = new ArrayList<>();
        // Pairs each device name with its maintenance description so both the move and the saved
        // text are checked in list order.
        for (Object t : data(acceptance.findViewById(R.id.xj_recycler_view)))
            done.add(((DeviceWbBean) t).getDeviceName() + ":" + ((DeviceWbBean) t).getMaintenancewbsm());
        assertEquals("[3号楼客梯:曳引机已润滑, 2号楼二次供水箱:已完成清洗消毒，水质送检]", done.toString());
    }
}
