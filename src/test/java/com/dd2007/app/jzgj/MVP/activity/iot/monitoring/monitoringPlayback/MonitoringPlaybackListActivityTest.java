package com.dd2007.app.jzgj.MVP.activity.iot.monitoring.monitoringPlayback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import cn.jzvd.Jzvd;

import com.dd2007.app.jzgj.MVP.activity.iot.monitoring.player.MonitoringPlayJZActivity;
import com.dd2007.app.jzgj.MVP.fragment.main_smart.SmartSession;
import com.zhihuiyiju.appjzgj.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MonitoringPlaybackListActivityTest {
    private SmartSession session;

    @Before
    public void setUp() throws Exception {
        session = new SmartSession();
    }

    @After
    public void tearDown() {
        session.close();
    }

    private static void wheels(View v, List<NumberPicker> out) {
        if (v instanceof NumberPicker) out.add((NumberPicker) v);
        else if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) wheels(((ViewGroup) v).getChildAt(i), out);
    }

    @Test
    public void pickedDateListsRecordingsAndPlaysTheAnsweredUrl() throws Exception {
        Intent intent = new Intent().putExtra("monitoring_id", "cam1").putExtra("monitoring_name", "南大门");
        MonitoringPlaybackListActivity screen = Robolectric.buildActivity(MonitoringPlaybackListActivity.class, intent).setup().get();
        assertEquals("南大门", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        SmartSession.await(() -> session.server.calls("queryUrlByIdAndDate.dd").size() == 1);
        RecyclerView list = screen.findViewById(R.id.recyclerView);

        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        screen.findViewById(R.id.ll_right).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog picker = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        List<NumberPicker> ymd = new ArrayList<>();
        wheels(picker.getWindow().getDecorView(), ymd);
        assertEquals(3, ymd.size());
        ymd.get(0).setValue(yesterday.get(Calendar.YEAR));
        ymd.get(1).setValue(yesterday.get(Calendar.MONTH) + 1);
        ymd.get(2).setValue(yesterday.get(Calendar.DAY_OF_MONTH));
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        String day = new SimpleDateFormat("yyyy-MM-dd").format(yesterday.getTime());
        assertEquals(day, ((TextView) screen.findViewById(R.id.tv_right_date)).getText().toString());
        SmartSession.await(() -> list.getAdapter().getItemCount() == 2 && list.getChildCount() == 2);
        assertEquals(day, session.server.calls("queryUrlByIdAndDate.dd").get(1).params.get("date"));
        assertEquals("08:00:00~09:00:00", ((TextView) list.getChildAt(0).findViewById(R.id.tv_time)).getText().toString());

        list.getChildAt(0).findViewById(R.id.img_play).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SmartSession.await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent play = shadowOf(screen).getNextStartedActivity();
        assertEquals(MonitoringPlayJZActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(day + " 08:00:00_" + day + " 09:00:00.mp4", session.server.calls("queryUrlById.dd").get(0).params.get("id"));
        String url = session.server.baseUrl() + "upload/video/rec1.mp4";
        assertEquals(url, play.getStringExtra("monitoring_url"));

        Jzvd video = Robolectric.buildActivity(MonitoringPlayJZActivity.class, play).setup().get().findViewById(R.id.jz_video);
        assertEquals(url, video.jzDataSource.getCurrentUrl().toString());
        assertTrue(video.state == Jzvd.STATE_PREPARING || video.state == Jzvd.STATE_PLAYING);
    }
}
