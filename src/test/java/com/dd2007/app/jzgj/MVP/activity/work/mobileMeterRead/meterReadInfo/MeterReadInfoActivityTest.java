/*
 * Tests the meter reading screen of one period, opened from the unread tab of
 * MeterReadTypeActivity. setUp builds the type screen and waits until both tabs have queried the
 * stub and the unread list shows two periods. enterReading types a reading through the popup and
 * returns the usage cell; it is public static so the list fragment test can reuse it. The tests
 * check the per-reading update, the finish request that moves a period from the unread tab to the
 * read tab, and the refusal to finish while a meter is unread.
 */
package com.dd2007.app.jzgj.MVP.activity.work.mobileMeterRead.meterReadInfo;

import static com.dd2007.app.jzgj.TestSession.click;
import static com.dd2007.app.jzgj.TestSession.clickItem;
import static com.dd2007.app.jzgj.TestSession.layout;
import static com.dd2007.app.jzgj.TestSession.toast;
import static com.dd2007.app.jzgj.TestSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dd2007.app.jzgj.MVP.activity.work.mobileMeterRead.meterReadType.MeterReadTypeActivity;
import com.dd2007.app.jzgj.MVP.activity.work.mobileMeterRead.meterReadType.MeterReadTypeActivityTest.Ping;
import com.dd2007.app.jzgj.MVP.activity.work.mobileMeterRead.meterReadType.MeterReadTypeActivityTest;
import com.dd2007.app.jzgj.TestSession;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhihuiyiju.appjzgj.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Arrays;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = Ping.class)
public class MeterReadInfoActivityTest {
    private StubServer server;
    /**
     * Kept as a controller, not just the activity, so the finish test can pause and resume the
     * type screen.
     */
    private ActivityController<MeterReadTypeActivity> types;

    @Before
    public void setUp() throws Exception {
        server = TestSession.start(0);
        // Ping.up is static and outlives a test, so each setUp sets it back to true before
        // anything loads.
        Ping.up = true;
        types = Robolectric.buildActivity(MeterReadTypeActivity.class).setup();
        // Two queryMobileMeterData calls mean both tabs have loaded; the item count confirms the
        // unread tab has bound its two periods.
        waitFor(() -> server.calls("queryMobileMeterData.do").size() == 2 && unreadList().getAdapter().getItemCount() == 2);
    }

    @After
    public void tearDown() throws Exception {
        TestSession.end(server);
    }

    private RecyclerView unreadList() {
        // The unread tab is the fragment tagged "frag1", and the read tab is "frag2".
        return types.get().getSupportFragmentManager().findFragmentByTag("frag1").getView().findViewById(R.id.recyclerView);
    }

    /** Taps an unread period in the list and opens the screen its row starts. */
    private MeterReadInfoActivity openPeriod(int position) {
        // Clicks child 0 of the given row, which starts the period's detail screen.
        clickItem(unreadList(), position, 0);
        Intent intent = shadowOf(types.get()).getNextStartedActivity();
        assertEquals(MeterReadInfoActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(MeterReadInfoActivity.class, intent).setup().get();
    }

    /** Enters a reading for one meter of the first floor through the popup. */
    public static TextView enterReading(MeterReadInfoActivity info, int meter, String reading) {
        View floors = info.findViewById(R.id.recyclerView);
        layout(floors);
        // Takes the nested meter list inside the first floor's row.
        RecyclerView meters = ((RecyclerView) floors).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_recyclerView);
        // Clicking a meter's this-reading cell opens a popup with an edit field and a confirm
        // button.
        click(meters.findViewHolderForAdapterPosition(meter).itemView.findViewById(R.id.tv_this_count));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((EditText) popup.getContentView().findViewById(R.id.edit_text)).setText(reading);
        click(popup.getContentView().findViewById(R.id.tv_confirm));
        // Lays the list out again so the holder shows the usage computed after confirm.
        layout(floors);
        return meters.findViewHolderForAdapterPosition(meter).itemView.findViewById(R.id.tv_dosage);
    }

    private static JsonObject body(StubServer.Recorded call) {
        return JsonParser.parseString(call.body).getAsJsonObject();
    }

    @Test
    public void readingFromThePopupGivesUsageTimesMagnificationAndFinishMovesThePeriodToTheReadTab() throws Exception {
        // Row 1 of the unread tab is period mp2, as the finish request below confirms.
        MeterReadInfoActivity info = openPeriod(1);
        TextView usage = enterReading(info, 1, "1565.5");
        // The expected 110.0 comes from the stub's previous reading and magnification for this
        // meter.
        assertEquals("110.0", usage.getText().toString());
        // Each confirmed reading is sent at once as a single-row update that carries its usage,
        // before the period is finished.
        waitFor(() -> server.calls("queryMeterMobileUpdate.do").size() == 1);
        JsonObject amend = body(server.calls("queryMeterMobileUpdate.do").get(0));
        assertEquals("", amend.get("periodId").getAsString());
        assertEquals("110.0", amend.getAsJsonArray("params").get(0).getAsJsonObject().get("theDosage").getAsString());

        // Finish sends both meters of mp2 in one request, and the stub marks the second period
        // isEnd "1".
        click(info.findViewById(R.id.btn_confirm));
        waitFor(info::isFinishing);
        JsonObject finish = body(server.calls("readMeterMobileUpdate.do").get(0));
        assertEquals("mp2", finish.get("periodId").getAsString());
        assertEquals(2, finish.getAsJsonArray("params").size());
        assertEquals("1", server.data("meterPeriods").get(1).get("isEnd").getAsString());

        // Pausing and resuming makes the type screen reload, and idling the main looper for 500 ms
        // lets delayed posts run.
        types.pause().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // The unread tab drops mp2 and keeps only mp1.
        waitFor(() -> MeterReadTypeActivityTest.periods(types.get(), "frag1").equals(Arrays.asList("mp1")));
        SmartRefreshLayout readTab = types.get().getSupportFragmentManager().findFragmentByTag("frag2").getView().findViewById(R.id.smartRefreshLayout);
        // The read tab does not reload on resume, so it is refreshed by hand before it shows mp2
        // beside mp3.
        readTab.autoRefresh();
        waitFor(() -> MeterReadTypeActivityTest.periods(types.get(), "frag2").equals(Arrays.asList("mp2", "mp3")));
    }

    @Test
    public void finishWithAnUnreadMeterIsRefusedNamingIt() {
        // Period 0 has a meter with no reading yet, so finish must stop at it.
        MeterReadInfoActivity info = openPeriod(0);
        click(info.findViewById(R.id.btn_confirm));
        // The toast names the meter by its full location path and its code.
        assertEquals("锦园一期/1栋/1单元/1层/101房间水表（SB-1-101）还未抄表！", toast());
        assertFalse(info.isFinishing());
        assertTrue(server.calls("readMeterMobileUpdate.do").isEmpty());
    }
}
