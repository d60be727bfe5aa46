/*
 * Walks one patrol point from the underway page to the done page, through the scan screen, the
 * put-in form and the detail screen, checking what the stub server records along the way. Started
 * screens are never run for real. Each intent is taken from the Robolectric shadow and either
 * answered with receiveResult or built into a new activity. The helpers openFirstTask, page, ids
 * and serverPoint are public and static, so other tests can call them.
 */
package com.dd2007.app.jzgj.MVP.activity.work.patrol.patrolSonList;

import static com.dd2007.app.jzgj.TestSession.click;
import static com.dd2007.app.jzgj.TestSession.data;
import static com.dd2007.app.jzgj.TestSession.layout;
import static com.dd2007.app.jzgj.TestSession.photo;
import static com.dd2007.app.jzgj.TestSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.dd2007.app.jzgj.MVP.activity.ShuiYinPackage.photograph.PhotographNativeActivity;
import com.dd2007.app.jzgj.MVP.activity.main_home.scan.ScanBarActivity;
import com.dd2007.app.jzgj.MVP.activity.work.patrol.patrolAction.patrolInfo.PatrolInfoActivity;
import com.dd2007.app.jzgj.MVP.activity.work.patrol.patrolAction.patrolPutIn.PatrolPutInActivity;
import com.dd2007.app.jzgj.MVP.activity.work.patrol.patrolList.PatrolListActivity;
import com.dd2007.app.jzgj.TestSession;
import com.dd2007.app.jzgj.okhttp3.entity.dao.PatrolSonTaskBean;
import com.dd2007.app.jzgj.web.DDWeb;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zhihuiyiju.appjzgj.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class PatrolSonListActivityTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSession.start(0);
    }

    @After
    public void tearDown() throws Exception {
        TestSession.end(server);
    }

    /** Opens the first task of the list screen, as the user does. */
    public static PatrolSonListActivity openFirstTask() throws Exception {
        // Waits for both server tasks before the layout pass, because tapping row 0 any earlier
        // would hit an empty list.
        PatrolListActivity list = Robolectric.buildActivity(PatrolListActivity.class).setup().get();
        RecyclerView tasks = list.findViewById(R.id.xj_recycler_view);
        waitFor(() -> data(tasks).size() == 2);
        layout(list);
        click(tasks.getChildAt(0));
        return Robolectric.buildActivity(PatrolSonListActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
    }

    /** The list of page n of a pager (the page must be the current one or next to it). */
    public static RecyclerView page(Activity activity, ViewPager pager, int n) {
        layout(activity);
        // ViewPager places page n at a left offset of n times its width, so with a width of 480
        // page 2 is the child whose left is 960. Only pages the pager keeps attached can be found,
        // which is why the rule in the doc comment holds.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == n * pager.getWidth()) return (RecyclerView) pager.getChildAt(i);
        }
        throw new AssertionError("page " + n + " not shown");
    }

    public static List<String> ids(RecyclerView page) {
        List<String> ids = new ArrayList<>();
        for (Object p : data(page)) ids.add(((PatrolSonTaskBean) p).getId());
        return ids;
    }

    /**
     * Searches every task's sonTaskList in the stub server's patrolTasks data, so assertions read
     * the point as the server now stores it rather than as the app shows it.
     */
    public static JsonObject serverPoint(StubServer server, String id) {
        for (JsonObject t : server.data("patrolTasks"))
            for (JsonElement p : t.getAsJsonArray("sonTaskList"))
                if (p.getAsJsonObject().get("id").getAsString().equals(id)) return p.getAsJsonObject();
        throw new AssertionError(id);
    }

    @Test
    public void scannedPointSubmittedAbnormalReachesServerAndMovesToDonePage() throws Exception {
        PatrolSonListActivity sons = openFirstTask();
        click(sons.tvUnderway);
        RecyclerView underway = page(sons, sons.viewPager, 2);
        assertEquals("[ps11, ps12]", ids(underway).toString());

        click(underway.getChildAt(0));
        // Tapping an underway point must first ask for a scan of that point's code. The test
        // checks the code passed and then answers RESULT_OK with an empty intent, after which the
        // form is the next screen started.
        ShadowActivity.IntentForResult scan = shadowOf(sons).getNextStartedActivityForResult();
        assertEquals(ScanBarActivity.class.getName(), scan.intent.getComponent().getClassName());
        assertEquals("QR-P01", scan.intent.getStringExtra("deviceNo"));
        shadowOf(sons).receiveResult(scan.intent, Activity.RESULT_OK, new Intent());
        // Keeps the controller and not just the activity, because the form has to be paused and
        // stopped around the camera result below.
        ActivityController<PatrolPutInActivity> form = Robolectric.buildActivity(PatrolPutInActivity.class, shadowOf(sons).getNextStartedActivity()).setup();
        PatrolPutInActivity put = form.get();

        // Toggles the result switch, which the patrolResult value of 2 checked later depends on.
        click(put.findViewById(R.id.switch_result));
        click(put.findViewById(R.id.rl_reported));
        ShadowActivity.IntentForResult leader = shadowOf(put).getNextStartedActivityForResult();
        assertEquals(DDWeb.class.getName(), leader.intent.getComponent().getClassName());
        // The leader picker is a web screen opened for a result. Its ids and names extras are what
        // the request later sends as leaderId and leaderName.
        shadowOf(put).receiveResult(leader.intent, Activity.RESULT_OK, new Intent().putExtra("ids", "u1002").putExtra("names", "李娜"));
        ((EditText) put.findViewById(R.id.edt_ipshuomingtext)).setText("门禁损坏");
        // The image grid needs a layout pass before its first cell exists to be tapped.
        layout(put);
        click(((RecyclerView) put.findViewById(R.id.rv_choose_img)).getChildAt(0));
        ShadowActivity.IntentForResult camera = shadowOf(put).getNextStartedActivityForResult();
        assertEquals(PhotographNativeActivity.class.getName(), camera.intent.getComponent().getClassName());
        Intent photo = photo();
        // Pausing and stopping before the photo arrives, then restarting after it, follows the
        // order Android uses when a camera screen covers the form. The form must therefore keep
        // the photo across that cycle.
        form.pause().stop();
        shadowOf(put).receiveResult(camera.intent, Activity.RESULT_OK, photo);
        form.restart().resume();
        click(put.findViewById(R.id.btn_submit));
        waitFor(put::isFinishing);

        Map<String, String> sent = server.calls("saveWithTask.do").get(0).params;
        // All six sent values are joined into one string, so a single assertion shows every
        // mismatch at once. An isSubmitOrder of 1 goes with the non-empty workOderNo checked
        // below.
        assertEquals("2|u1002|李娜|1|门禁损坏|have", sent.get("patrolResult") + "|" + sent.get("leaderId") + "|" + sent.get("leaderName")
                + "|" + sent.get("isSubmitOrder") + "|" + sent.get("abnormalRemark ") + "|" + sent.get("network"));
        // The upload must carry exactly one file, under the files field, named after the
        // shuiyinName extra of the photo result.
        assertEquals("[files=" + photo.getStringExtra("shuiyinName") + "]", server.calls("saveWithTask.do").get(0).files.toString());
        JsonObject point = serverPoint(server, "ps11");
        assertEquals(1, point.get("state").getAsInt());
        assertFalse(point.get("workOderNo").getAsString().isEmpty());

        click(sons.tvFinish);
        // Waits instead of asserting at once, because the done page shows ps11 only after its list
        // reloads.
        waitFor(() -> ids(page(sons, sons.viewPager, 3)).contains("ps11"));
        assertEquals("[ps12]", ids(page(sons, sons.viewPager, 2)).toString());

        RecyclerView done = page(sons, sons.viewPager, 3);
        click(done.getChildAt(ids(done).indexOf("ps11")));
        PatrolInfoActivity info = Robolectric.buildActivity(PatrolInfoActivity.class, shadowOf(sons).getNextStartedActivity()).setup().get();
        assertEquals("异常|李娜|门禁损坏", text(info, R.id.tv_patrolResult) + "|" + text(info, R.id.tv_leaderName) + "|" + text(info, R.id.tv_abnormalRemark));
        RecyclerView photos = info.findViewById(R.id.rv_choose_img);
        // The detail screen shows the stored file path prefixed with the wy1 base URL.
        assertEquals("[" + server.wyUrl("wy1") + point.get("filePaths").getAsString() + "]", data(photos).toString());
        click(info.findViewById(R.id.tv_workOderNo));
        String order = shadowOf(info).getNextStartedActivity().getStringExtra("source_url");
        // Only the prefix and the mid parameter are pinned, so parameters between them can change
        // without failing the test.
        assertTrue(order, order.startsWith(server.wyUrl("wy1") + "1_8/service/mobile/h5/stayDistribution.do?state=1&")
                && order.endsWith("&mid=" + point.get("workOderId").getAsString()));
    }

    /**
     * Reads a TextView's text as a plain String for the joined assertion above.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
