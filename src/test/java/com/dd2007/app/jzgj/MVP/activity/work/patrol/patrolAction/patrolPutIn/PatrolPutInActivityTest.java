/*
 * Tests the refusals of the patrol point submit screen, which is built directly from a
 * PatrolSonTaskBean extra. Its checks run in a fixed order: the repeat interval held in
 * PrefsHelper, the photo, then the abnormal remark and the supervisor. The test moves past each
 * check by changing one input at a time, and no refusal reaches saveWithTask.do.
 */
package com.dd2007.app.jzgj.MVP.activity.work.patrol.patrolAction.patrolPutIn;

import static com.dd2007.app.jzgj.TestSession.click;
import static com.dd2007.app.jzgj.TestSession.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.blankj.utilcode.constant.TimeConstants;
import com.blankj.utilcode.util.TimeUtils;
import com.dd2007.app.jzgj.TestSession;
import com.dd2007.app.jzgj.okhttp3.entity.dao.PatrolSonTaskBean;
import com.dd2007.app.jzgj.tools.PrefsHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class PatrolPutInActivityTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSession.start(0);
    }

    @After
    public void tearDown() throws Exception {
        TestSession.end(server);
    }

    /** Submits and returns the toast shown (ToastUtils puts the text in its own view). */
    private String submit(PatrolPutInActivity put) {
        // The toast shadow is reset so that toast() reports only what this click showed.
        ShadowToast.reset();
        click(put.btnSubmit);
        return toast();
    }

    @Test
    public void submitRefusesRepeatWithinIntervalAndIncompleteAbnormalForm() {
        PatrolSonTaskBean point = new PatrolSonTaskBean();
        point.setId("ps21");
        point.setMaintaskId("pt2");
        point.setPlaceId("pl5");
        // A wave time of 30 gives the 30-minute minimum between two submits of the same point.
        point.setWaveTime(30);
        // The window runs from a day ago to a day ahead, so the current time falls inside it.
        point.setStartTime(TimeUtils.getStringByNow(-1, TimeConstants.DAY));
        point.setEndTime(TimeUtils.getStringByNow(1, TimeConstants.DAY));
        PatrolPutInActivity put = Robolectric.buildActivity(PatrolPutInActivity.class, new Intent()
                .putExtra("patrolSonTask", point).putExtra("patrolType", 2).putExtra("isPatrolPeople", 0)).setup().get();

        // The key is the main task id followed by the place id, and it holds the last submit time;
        // 10 minutes ago is inside the 30-minute interval, so the submit is refused.
        PrefsHelper.setPreferenceEntry("pt2pl5", TimeUtils.getStringByNow(-10, TimeConstants.MIN));
        assertEquals("提交任务间隔时长为30分钟", submit(put));
        // 40 minutes ago is past the interval, so the next check, the photo, refuses instead.
        PrefsHelper.setPreferenceEntry("pt2pl5", TimeUtils.getStringByNow(-40, TimeConstants.MIN));
        assertEquals("请拍摄巡逻照片", submit(put));

        // Turning the switch marks the result abnormal, which adds the remark and supervisor
        // checks ahead of the photo check.
        click(put.switchResult);
        assertEquals("请输入异常说明", submit(put));
        // A remark of spaces only counts as empty.
        put.edtIpshuomingtext.setText("   ");
        assertEquals("请输入异常说明", submit(put));
        put.edtIpshuomingtext.setText("栏杆松动");
        assertEquals("请选择上报主管", submit(put));
        // The supervisor is chosen through a started activity, whose reply carries the id in "ids"
        // and the name in "names".
        click(put.rlReported);
        shadowOf(put).receiveResult(shadowOf(put).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("ids", "u1002").putExtra("names", "李娜"));
        // With the abnormal form complete, only the missing photo is left to refuse the submit.
        assertEquals("请拍摄巡逻照片", submit(put));
        assertTrue(server.calls("saveWithTask.do").isEmpty());

        // a point saved as abnormal opens abnormal and keeps the abnormal form's checks
        point.setPatrolResult(2);
        // The same bean is changed and reopened; its empty remark makes the reopened abnormal form
        // fail its remark check, and the stored time from 40 minutes ago still passes the interval
        // check.
        point.setAbnormalRemark("");
        PatrolPutInActivity reopened = Robolectric.buildActivity(PatrolPutInActivity.class, new Intent()
                .putExtra("patrolSonTask", point).putExtra("patrolType", 2).putExtra("isPatrolPeople", 0)).setup().get();
        assertTrue(reopened.switchResult.isChecked());
        assertEquals("请输入异常说明", submit(reopened));
    }
}
