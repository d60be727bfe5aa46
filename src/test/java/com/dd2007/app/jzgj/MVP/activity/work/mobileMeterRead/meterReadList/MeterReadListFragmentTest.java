/*
 * Tests the offline behaviour of the meter period list inside MeterReadTypeActivity. readOffline
 * loads both tabs, turns the network off through Ping, and enters a reading for mr4 in period mp2.
 * The test then checks that the reading survives an online refresh, and that an offline search
 * answers from a local copy that an earlier online search did not shrink. readOffline is public
 * static so other tests can reach the same offline state.
 */
package com.dd2007.app.jzgj.MVP.activity.work.mobileMeterRead.meterReadList;

import static com.dd2007.app.jzgj.TestSession.click;
import static com.dd2007.app.jzgj.TestSession.clickItem;
import static com.dd2007.app.jzgj.TestSession.data;
import static com.dd2007.app.jzgj.TestSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.dd2007.app.jzgj.MVP.activity.work.mobileMeterRead.meterReadInfo.MeterReadInfoActivity;
import com.dd2007.app.jzgj.MVP.activity.work.mobileMeterRead.meterReadInfo.MeterReadInfoActivityTest;
import com.dd2007.app.jzgj.MVP.activity.work.mobileMeterRead.meterReadType.MeterReadTypeActivity;
import com.dd2007.app.jzgj.MVP.activity.work.mobileMeterRead.meterReadType.MeterReadTypeActivityTest.Ping;
import com.dd2007.app.jzgj.TestSession;
import com.dd2007.app.jzgj.okhttp3.entity.dao.MeteQueryDataNoFinishBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhihuiyiju.appjzgj.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = Ping.class)
public class MeterReadListFragmentTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSession.start(0);
        // Ping.up is static, so it is reset before each test in case a previous one left it false.
        Ping.up = true;
    }

    @After
    public void tearDown() throws Exception {
        TestSession.end(server);
    }

    @SuppressWarnings("unchecked")
    private static List<MeteQueryDataNoFinishBean> shown(RecyclerView list) {
        return (List<MeteQueryDataNoFinishBean>) data(list);
    }

    private static double mr4(MeteQueryDataNoFinishBean mp2) {
        // Reads the first floor's second meter, the position where mr4 sits in the stub's mp2.
        return mp2.getFloorDetails().get(0).getOrderDetails().get(1).getTheRead();
    }

    /** Loads both tabs, the read one last (it must keep the unread periods offline), then enters 1565.5 for mr4 of mp2 with no network. */
    public static MeterReadInfoActivity readOffline(MeterReadTypeActivity types, StubServer server) throws InterruptedException {
        View unread = types.getSupportFragmentManager().findFragmentByTag("frag1").getView();
        SmartRefreshLayout refresh = types.getSupportFragmentManager().findFragmentByTag("frag2").getView().findViewById(R.id.smartRefreshLayout);
        // Two calls mean the initial load of both tabs is done; the read tab's refresh then makes
        // a third.
        waitFor(() -> server.calls("queryMobileMeterData.do").size() == 2);
        refresh.autoRefresh();
        // Waits for that refresh to end, since the comment above says the read tab must load last
        // so the unread periods are kept for offline use.
        waitFor(() -> server.calls("queryMobileMeterData.do").size() == 3 && !refresh.isRefreshing());
        // From here the app sees no network, so the reading is kept only on the device.
        Ping.up = false;
        // Row 1 of the unread tab is mp2.
        clickItem(unread.findViewById(R.id.recyclerView), 1, 0);
        MeterReadInfoActivity info = Robolectric.buildActivity(MeterReadInfoActivity.class, shadowOf(types).getNextStartedActivity()).setup().get();
        MeterReadInfoActivityTest.enterReading(info, 1, "1565.5");
        return info;
    }

    @Test
    public void offlineReadingSurvivesARefreshAndTheOfflineCopyAnswersSearches() throws Exception {
        MeterReadTypeActivity types = Robolectric.buildActivity(MeterReadTypeActivity.class).setup().get();
        View unread = types.getSupportFragmentManager().findFragmentByTag("frag1").getView();
        SmartRefreshLayout refresh = unread.findViewById(R.id.smartRefreshLayout);
        RecyclerView periods = unread.findViewById(R.id.recyclerView);
        readOffline(types, server);

        // back online: the server still has no reading for mr4, the local one is kept
        Ping.up = true;
        refresh.autoRefresh();
        // The fourth query is the refresh made online again; mp2 must still hold the local 1565.5
        // because the server has no reading for mr4.
        waitFor(() -> server.calls("queryMobileMeterData.do").size() == 4 && !refresh.isRefreshing());
        assertEquals("mp2", shown(periods).get(1).getMeterperiodId());
        assertEquals(1565.5, mr4(shown(periods).get(1)), 0);

        // an online search shows its subset and leaves the offline copy whole
        EditText search = types.findViewById(R.id.edt_search);
        search.setText("SB-1-101");
        click(types.findViewById(R.id.iv_search));
        // The fifth query is the online search, which shows one period.
        waitFor(() -> server.calls("queryMobileMeterData.do").size() == 5 && shown(periods).size() == 1);
        server.stop();
        // With the server stopped, searching by the period id must be answered from the offline
        // copy, and that copy still has the reading.
        search.setText("mp2");
        click(types.findViewById(R.id.iv_search));
        waitFor(() -> shown(periods).size() == 1 && "mp2".equals(shown(periods).get(0).getMeterperiodId()));
        assertEquals(1565.5, mr4(shown(periods).get(0)), 0);
        search.setText("SB-1-101");
        click(types.findViewById(R.id.iv_search));
        // Searching the meter code offline finds mp1, which shows the earlier online search left
        // the offline copy whole.
        waitFor(() -> shown(periods).size() == 1 && "mp1".equals(shown(periods).get(0).getMeterperiodId()));
    }
}
