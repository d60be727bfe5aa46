/*
 * Robolectric tests for the meter-reading type screen, its filter screen and the project picker,
 * run against a stub server that setUp starts and tearDown ends for each test. Screens are built
 * one at a time: the intent a screen starts is taken from its shadow and used to build the next
 * one, and the answer is handed back by hand with receiveResult. Loading is asynchronous, so list
 * checks poll through waitFor, and periods reads the tab lists. The Ping shadow replaces the
 * library's ping check with a static flag.
 */
package com.dd2007.app.jzgj.MVP.activity.work.mobileMeterRead.meterReadType;

import static com.dd2007.app.jzgj.TestSession.click;
import static com.dd2007.app.jzgj.TestSession.clickItem;
import static com.dd2007.app.jzgj.TestSession.data;
import static com.dd2007.app.jzgj.TestSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.blankj.utilcode.util.NetworkUtils;
import com.dd2007.app.jzgj.MVP.activity.work.mobileMeterRead.meterReadFiltrate.MeterReadFiltrateActivity;
import com.dd2007.app.jzgj.MVP.activity.work.mobileMeterRead.selectProject.SelectProjectActivity;
import com.dd2007.app.jzgj.TestSession;
import com.dd2007.app.jzgj.okhttp3.entity.dao.MeteQueryDataNoFinishBean;
import com.zhihuiyiju.appjzgj.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = MeterReadTypeActivityTest.Ping.class)
public class MeterReadTypeActivityTest {
    /**
     * Started by TestSession.start in setUp and ended in tearDown; the tests read the requests it
     * recorded, looked up by endpoint name.
     */
    private StubServer server;

    /** The ping reachability test (no ping on the build machine): the meter tests choose the answer. */
    @Implements(NetworkUtils.class)
    public static class Ping {
        /**
         * Static, so a value set by one test would carry into the next; setUp puts it back to true
         * before each test.
         */
        public static boolean up = true;

        /**
         * Answers with the flag instead of pinging, so reachability is whatever the test chose.
         */
        @Implementation
        protected static boolean isAvailableByPing() {
            return up;
        }
    }

    @Before
    public void setUp() throws Exception {
        server = TestSession.start(0);
        Ping.up = true;
    }

    @After
    public void tearDown() throws Exception {
        TestSession.end(server);
    }

    /** Period ids shown by the tab fragment ("frag1" unread, "frag2" read). */
    public static List<String> periods(MeterReadTypeActivity activity, String tag) {
        // Finds the tab fragment by tag; an unknown tag, or a fragment without a view, throws a
        // NullPointerException instead of giving an empty list.
        RecyclerView list = activity.getSupportFragmentManager().findFragmentByTag(tag).getView().findViewById(R.id.recyclerView);
        List<String> ids = new ArrayList<>();
        // Each item TestSession.data returns for the list is cast to the bean, so any other item
        // type fails with a ClassCastException.
        for (Object o : data(list)) {
            ids.add(((MeteQueryDataNoFinishBean) o).getMeterperiodId());
        }
        return ids;
    }

    @Test
    public void unreadTabShowsServerPeriodsAndTheFilterNarrowsThem() throws Exception {
        MeterReadTypeActivity activity = Robolectric.buildActivity(MeterReadTypeActivity.class).setup().get();
        // Both tabs load on their own; waiting for two unread and one read period keeps the
        // equality checks below from running on a half-filled list.
        waitFor(() -> periods(activity, "frag1").size() == 2 && periods(activity, "frag2").size() == 1);
        assertEquals(Arrays.asList("mp1", "mp2"), periods(activity, "frag1"));
        assertEquals(Arrays.asList("mp3"), periods(activity, "frag2"));

        click(activity.findViewById(R.id.btnRight));
        ShadowActivity.IntentForResult toFilter = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(0, toFilter.requestCode);
        MeterReadFiltrateActivity filter = Robolectric.buildActivity(MeterReadFiltrateActivity.class, toFilter.intent).setup().get();

        click(filter.findViewById(R.id.ll_select_project));
        ShadowActivity.IntentForResult toProject = shadowOf(filter).getNextStartedActivityForResult();
        SelectProjectActivity project = Robolectric.buildActivity(SelectProjectActivity.class, toProject.intent).setup().get();
        RecyclerView projects = project.findViewById(R.id.recyclerView);
        // The picker's list is complete only once its findHouse.do request is recorded and both
        // projects of the signed-in company are shown.
        waitFor(() -> !server.calls("findHouse.do").isEmpty() && projects.getAdapter().getItemCount() == 2);
        clickItem(projects, 0, 0);
        click(project.findViewById(R.id.btn_confirm));
        // The chosen project ids come back joined with a trailing comma, so one pick gives "hp1,";
        // the same text reaches the server as hid.
        assertEquals("hp1,", shadowOf(project).getResultIntent().getStringExtra("hid"));
        shadowOf(filter).receiveResult(toProject.intent, shadowOf(project).getResultCode(), shadowOf(project).getResultIntent());
        assertEquals(View.VISIBLE, filter.findViewById(R.id.tv_selected).getVisibility());

        // Picking the third kind, index 2, is what sends type "2" in the query checked below.
        clickItem(filter.findViewById(R.id.rv_kind), 2, 0);
        click(filter.findViewById(R.id.btn_confirm));
        shadowOf(activity).receiveResult(toFilter.intent, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());

        waitFor(() -> periods(activity, "frag1").equals(Arrays.asList("mp2")));
        // The last recorded query is the one the filter caused: it carries the picked project, the
        // kind as type "2" and endLogo "0", while the read tab still shows mp3.
        List<StubServer.Recorded> queries = server.calls("queryMobileMeterData.do");
        StubServer.Recorded last = queries.get(queries.size() - 1);
        assertEquals("hp1,", last.params.get("hid"));
        assertEquals("2", last.params.get("type"));
        assertEquals("0", last.params.get("endLogo"));
        assertEquals(Arrays.asList("mp3"), periods(activity, "frag2"));
    }

    @Test
    public void typingSearchesTheOpenTabOnceTheTypingPauses() throws Exception {
        MeterReadTypeActivity activity = Robolectric.buildActivity(MeterReadTypeActivity.class).setup().get();
        waitFor(() -> periods(activity, "frag1").size() == 2);
        ((EditText) activity.findViewById(R.id.edt_search)).setText("mp2");
        // Setting the text starts the search, but the result comes only after the typing pause, so
        // the check waits instead of asserting at once.
        waitFor(() -> periods(activity, "frag1").equals(Arrays.asList("mp2")));
    }

    @Test
    public void projectsComeFromTheCompanySignedInNow() throws Exception {
        RecyclerView wy1 = Robolectric.buildActivity(SelectProjectActivity.class).setup().get().findViewById(R.id.recyclerView);
        waitFor(() -> wy1.getAdapter().getItemCount() == 2);
        // After signing in as u2001 of wy2, the next picker must ask the wy2 path; get(1) is the
        // second findHouse.do call, the one made after the switch.
        TestSession.signIn(server, "wy2", "u2001");
        RecyclerView wy2 = Robolectric.buildActivity(SelectProjectActivity.class).setup().get().findViewById(R.id.recyclerView);
        waitFor(() -> wy2.getAdapter().getItemCount() == 1);
        assertEquals("/wy2/1_0/mobile/meter/findHouse.do", server.calls("findHouse.do").get(1).path);
    }
}
