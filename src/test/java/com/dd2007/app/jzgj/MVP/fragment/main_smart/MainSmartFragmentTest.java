/*
 * Checks the smart tab's monitoring page. Selecting the second tab must list the cameras the stub
 * server returns. Tapping a camera must start the live player with its stream address and report a
 * view to the server. The player must then start that video. MainSmartFragment is hosted in a
 * plain AppCompatActivity after setUp has logged in through TestSession.
 */
package com.dd2007.app.jzgj.MVP.fragment.main_smart;

import static com.dd2007.app.jzgj.TestSession.idle;
import static com.dd2007.app.jzgj.TestSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;
import android.widget.VideoView;

import com.dd2007.app.jzgj.MVP.activity.iot.monitoring.player.MonitoringPlayAliActivity;
import com.dd2007.app.jzgj.MVP.fragment.main_smart.smart_monitoring.SmartMonitoringFragment;
import com.dd2007.app.jzgj.TestSession;
import com.zhihuiyiju.appjzgj.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MainSmartFragmentTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSession.server(0);
        TestSession.login(server, "wy1", "13800138001", "123456", false);
    }

    @After
    public void tearDown() throws Exception {
        TestSession.end(server);
    }

    @Test
    public void monitoringTabListsUserCamerasAndOpensLiveStream() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        MainSmartFragment smart = MainSmartFragment.newInstance("IOT");
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, smart).commitNow();
        TabLayout tabs = host.findViewById(R.id.tab_layout);
        assertEquals("云门禁", tabs.getTabAt(0).getText().toString());
        assertEquals("云监控", tabs.getTabAt(1).getText().toString());
        // Selecting tab 1 and then running pending tasks lets the pager switch and create the
        // monitoring child fragment.
        tabs.getTabAt(1).select();
        idle();
        SmartMonitoringFragment monitoring = null;
        // Finds the monitoring page among the child fragments. If none is there, monitoring stays
        // null and the getView call below throws.
        for (Fragment f : smart.getChildFragmentManager().getFragments())
            if (f instanceof SmartMonitoringFragment) monitoring = (SmartMonitoringFragment) f;
        assertEquals(1, ((android.support.v4.view.ViewPager) host.findViewById(R.id.view_pager)).getCurrentItem());
        RecyclerView list = monitoring.getView().findViewById(R.id.recyclerView);
        // Waits for both adapter items and both row views, since the rows can lag behind the data.
        waitFor(() -> list.getAdapter().getItemCount() == 2 && list.getChildCount() == 2);

        // The hid parameter is compared as the exact joined string the app sends.
        assertEquals("h101==c1001,h102==c1001", server.calls("queryCrameraByHid.dd").get(0).params.get("hid"));
        assertEquals("南大门", ((TextView) list.getChildAt(0).findViewById(R.id.tv_monitoring_name)).getText().toString());
        assertEquals("地下车库入口", ((TextView) list.getChildAt(1).findViewById(R.id.tv_monitoring_name)).getText().toString());

        // The tap goes to the camera image inside the row, not to the row itself.
        list.getChildAt(0).findViewById(R.id.iv_camera_bg).performClick();
        Intent live = shadowOf(host).getNextStartedActivity();
        assertEquals(MonitoringPlayAliActivity.class.getName(), live.getComponent().getClassName());
        assertEquals("http://video-platform.example/live/cam1.m3u8", live.getStringExtra("monitoring_url"));
        // The view report is waited for separately from the started player, since it can arrive
        // after the tap returns. It must carry id cam1 and showType 1.
        waitFor(() -> server.calls("addLiveNum.dd").size() == 1);
        StubServer.Recorded report = server.calls("addLiveNum.dd").get(0);
        assertEquals("cam1", report.params.get("id"));
        assertEquals("1", report.params.get("showType"));

        MonitoringPlayAliActivity player = Robolectric.buildActivity(MonitoringPlayAliActivity.class, live).setup().get();
        VideoView video = player.findViewById(R.id.video_view);
        assertEquals("http://video-platform.example/live/cam1.m3u8", shadowOf(video).getVideoURIString());
        // Robolectric's shadow VideoView records the URI and playback state, so START shows the
        // player called start on the same stream the intent carried.
        assertEquals(org.robolectric.shadows.ShadowVideoView.START, shadowOf(video).getCurrentVideoState());
    }
}
