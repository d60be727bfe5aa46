/*
 * Runs the assist completion form reached from the detail of order wo4. Saving without a note must
 * be refused with a toast. Saving with a note must store the note, a true flag and the shown time
 * on the server's wo4 record.
 */
package com.dd2007.app.jzgj.MVP.activity.work.workorder.workorderPutInXB;

import static com.dd2007.app.jzgj.MVP.activity.work.workorder.workorderInfo.WorkorderInfoActivityTest.tapAction;
import static com.dd2007.app.jzgj.MVP.activity.work.workorder.workorderList.WorkorderListActivityTest.openList;
import static com.dd2007.app.jzgj.MVP.activity.work.workorder.workorderList.WorkorderListActivityTest.tapOrder;
import static com.dd2007.app.jzgj.TestSession.click;
import static com.dd2007.app.jzgj.TestSession.record;
import static com.dd2007.app.jzgj.TestSession.toast;
import static com.dd2007.app.jzgj.TestSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.TextView;

import com.dd2007.app.jzgj.MVP.activity.work.workorder.workorderInfo.WorkorderInfoActivity;
import com.dd2007.app.jzgj.TestSession;
import com.google.gson.JsonObject;
import com.zhihuiyiju.appjzgj.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class WorkorderPutInXBActivityTest {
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
    public void assistCompletionNeedsANoteAndSendsItWithTheTime() throws Exception {
        WorkorderInfoActivity info = Robolectric.buildActivity(WorkorderInfoActivity.class, tapOrder(openList(), "wo4")).setup().get();
        // For wo4 the completion action starts the assist form, which is then built from the
        // intent it started.
        tapAction(info, "办结");
        WorkorderPutInXBActivity assist = Robolectric.buildActivity(WorkorderPutInXBActivity.class, shadowOf(info).getNextStartedActivity()).setup().get();
        assertEquals("张伟", ((TextView) assist.findViewById(R.id.tv_xb_name)).getText().toString());
        click(assist.findViewById(R.id.btn_save));
        // An empty note must be rejected with this toast, and the same form is then reused for the
        // valid save.
        assertEquals("请输入协办说明", toast());

        ((EditText) assist.findViewById(R.id.edt_xb_explain)).setText("已协助更换阀门");
        click(assist.findViewById(R.id.btn_save));
        waitFor(assist::isFinishing);
        // Reads the stored order from the stub server's orders data, so the checks see what the
        // server kept rather than what the form shows.
        JsonObject order = record(server, "orders", "id", "wo4");
        assertTrue(order.get("xiebanstate").getAsBoolean());
        // The stored time must equal the time shown on the form, so note and time are joined with
        // a space on both sides of the comparison.
        assertEquals("已协助更换阀门 " + ((TextView) assist.findViewById(R.id.tv_xb_time)).getText(),
                order.get("xiebanmsg").getAsString() + " " + order.get("xiebantime").getAsString());
    }
}
