/*
 * Tests the overtime screen for an expired patrol point, reusing the helpers of
 * PatrolSonListActivityTest to open the first task and read its pages. The test checks that an
 * empty reason is refused, and that a padded reason is stored trimmed on the stub server with
 * state 2 and in the local DbManager row.
 */
package com.dd2007.app.jzgj.MVP.activity.work.patrol.patrolAction.patrolOvertime;

import static com.dd2007.app.jzgj.MVP.activity.work.patrol.patrolSonList.PatrolSonListActivityTest.ids;
import static com.dd2007.app.jzgj.MVP.activity.work.patrol.patrolSonList.PatrolSonListActivityTest.openFirstTask;
import static com.dd2007.app.jzgj.MVP.activity.work.patrol.patrolSonList.PatrolSonListActivityTest.page;
import static com.dd2007.app.jzgj.MVP.activity.work.patrol.patrolSonList.PatrolSonListActivityTest.serverPoint;
import static com.dd2007.app.jzgj.TestSession.click;
import static com.dd2007.app.jzgj.TestSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;

import com.dd2007.app.jzgj.MVP.activity.work.patrol.patrolSonList.PatrolSonListActivity;
import com.dd2007.app.jzgj.TestSession;
import com.dd2007.app.jzgj.okhttp3.entity.dao.PatrolSonTaskBean;
import com.dd2007.app.jzgj.tools.DbManager;
import com.zhihuiyiju.appjzgj.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class PatrolOvertimeActivityTest {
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
    public void expiredPointTakesAReasonThatIsSavedOnServerAndDevice() throws Exception {
        PatrolSonListActivity sons = openFirstTask();
        // Switches the sub-task list to its finished view; page 3 of the pager then holds the
        // expired points ps13 and ps14.
        click(sons.findViewById(R.id.tv_finish));
        RecyclerView done = page(sons, sons.findViewById(R.id.view_pager), 3);
        assertEquals("[ps13, ps14]", ids(done).toString());
        // Clicking the first expired point starts the overtime screen, which is then built from
        // that intent.
        click(done.getChildAt(0));
        PatrolOvertimeActivity overtime = Robolectric.buildActivity(PatrolOvertimeActivity.class, shadowOf(sons).getNextStartedActivity()).setup().get();

        // An empty reason is refused before any request is made.
        click(overtime.btnSubmit);
        assertTrue(server.calls("saveGuoqi.do").isEmpty());
        // The spaces around the reason check that it is trimmed before it is saved.
        overtime.edtGqRemark.setText("  暴雨停电，无法到达  ");
        click(overtime.btnSubmit);
        waitFor(overtime::isFinishing);

        // The server's reason and state are joined into one string so a single assertion checks
        // both: the trimmed text and state 2.
        assertEquals("暴雨停电，无法到达|2", serverPoint(server, "ps13").get("gqRemark").getAsString() + "|" + serverPoint(server, "ps13").get("state").getAsInt());
        // The local copy of ps13 gets the same trimmed reason.
        PatrolSonTaskBean stored = DbManager.queryByEquals(PatrolSonTaskBean.class, "id", "ps13").get(0);
        assertEquals("暴雨停电，无法到达", stored.getGqRemark());
    }
}
