/*
 * Opens the playback list for one camera, changes the date through a three-wheel picker, and
 * checks the recordings the stub server returns for that day. Playing a row asks the server for
 * the recording's URL, starts MonitoringPlayJZActivity with it, and that screen must load the same
 * URL into its video player.
 */
package com.dd2007.app.jzgj.MVP.activity.iot.monitoring.monitoringPlayback;

import static com.dd2007.app.jzgj.TestSession.click;
import static com.dd2007.app.jzgj.TestSession.waitFor;
import static com.dd2007.app.jzgj.TestSession.wheels;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.NumberPicker;
import android.widget.TextView;

import cn.jzvd.Jzvd;

import com.dd2007.app.jzgj.MVP.activity.iot.monitoring.player.MonitoringPlayJZActivity;
import com.dd2007.app.jzgj.TestSession;
import com.zhihuiyiju.appjzgj.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MonitoringPlaybackListActivityTest {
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
    public void pickedDateListsRecordingsAndPlaysTheAnsweredUrl() throws Exception {
        Intent intent = new Intent().putExtra("monitoring_id", "cam1").putExtra("monitoring_name", "南大门");
        MonitoringPlaybackListActivity screen = Robolectric.buildActivity(MonitoringPlaybackListActivity.class, intent).setup().get();
        // The title shows the camera name passed as "monitoring_name".
        assertEquals("南大门", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        // Opening the screen makes one recording query before any date is picked.
        waitFor(() -> server.calls("queryUrlByIdAndDate.dd").size() == 1);
        RecyclerView list = screen.findViewById(R.id.recyclerView);

        // Yesterday is picked so the date differs from the first query's.
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        click(screen.findViewById(R.id.ll_right));
        AlertDialog picker = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // The picker has year, month and day wheels.
        List<NumberPicker> ymd = wheels(picker.getWindow().getDecorView());
        assertEquals(3, ymd.size());
        ymd.get(0).setValue(yesterday.get(Calendar.YEAR));
        // Calendar months start at 0, the month wheel at 1: January is 0 in Calendar and 1 on the
        // wheel.
        ymd.get(1).setValue(yesterday.get(Calendar.MONTH) + 1);
        ymd.get(2).setValue(yesterday.get(Calendar.DAY_OF_MONTH));
        click(picker.getButton(AlertDialog.BUTTON_POSITIVE));

        // Formats the picked day as shown and sent, for example 2-digit month and day after the
        // year.
        String day = new SimpleDateFormat("yyyy-MM-dd").format(yesterday.getTime());
        assertEquals(day, ((TextView) screen.findViewById(R.id.tv_right_date)).getText().toString());
        waitFor(() -> list.getAdapter().getItemCount() == 2 && list.getChildCount() == 2);
        // The second query carries the picked day.
        assertEquals(day, server.calls("queryUrlByIdAndDate.dd").get(1).params.get("date"));
        // A row shows its slot as start~end time.
        assertEquals("08:00:00~09:00:00", ((TextView) list.getChildAt(0).findViewById(R.id.tv_time)).getText().toString());

        click(list.getChildAt(0).findViewById(R.id.img_play));
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent play = shadowOf(screen).getNextStartedActivity();
        assertEquals(MonitoringPlayJZActivity.class.getName(), play.getComponent().getClassName());
        // The recording id joins the day and times: for day D it is "D 08:00:00_D 09:00:00.mp4".
        assertEquals(day + " 08:00:00_" + day + " 09:00:00.mp4", server.calls("queryUrlById.dd").get(0).params.get("id"));
        // The server returns a relative path, which the screen resolves against the server's base
        // URL.
        String url = server.baseUrl() + "upload/video/rec1.mp4";
        assertEquals(url, play.getStringExtra("monitoring_url"));

        Jzvd video = Robolectric.buildActivity(MonitoringPlayJZActivity.class, play).setup().get().findViewById(R.id.jz_video);
        assertEquals(url, video.jzDataSource.getCurrentUrl().toString());
        // The player is either preparing or already playing the URL.
        assertTrue(video.state == Jzvd.STATE_PREPARING || video.state == Jzvd.STATE_PLAYING);
    }
}
