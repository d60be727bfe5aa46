package com.dd2007.app.jzgj.service.meterReadingFinishPutIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.dd2007.app.jzgj.MVP.activity.work.mobileMeterRead.MeterSession;
import com.dd2007.app.jzgj.MVP.activity.work.mobileMeterRead.meterReadInfo.MeterReadInfoActivity;
import com.dd2007.app.jzgj.MVP.activity.work.mobileMeterRead.meterReadType.MeterReadTypeActivity;
import com.dd2007.app.jzgj.base.BaseApplication;
import com.dd2007.app.jzgj.okhttp3.entity.dao.MeteQueryDataNoFinishBean;
import com.dd2007.app.jzgj.tools.DbManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhihuiyiju.appjzgj.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = MeterSession.Ping.class)
public class MeterReadingTaskPutInServiceTest {
    private MeterSession session;

    @Before
    public void setUp() throws Exception {
        session = new MeterSession();
    }

    @After
    public void tearDown() {
        session.close();
    }

    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<MeteQueryDataNoFinishBean> queued() {
        return DbManager.queryByEquals(MeteQueryDataNoFinishBean.class, "taskState", "1");
    }

    @Test
    public void offlineFinishIsQueuedAndTheServiceSendsIt() throws Exception {
        MeterReadTypeActivity types = Robolectric.buildActivity(MeterReadTypeActivity.class).setup().get();
        View unread = types.getSupportFragmentManager().findFragmentByTag("frag1").getView();
        MeterSession.await(() -> session.server.calls("queryMobileMeterData.do").size() == 2);
        // each tab's load replaces the offline copy: pulling the unread tab last keeps its periods
        SmartRefreshLayout refresh = unread.findViewById(R.id.smartRefreshLayout);
        refresh.autoRefresh();
        MeterSession.await(() -> session.server.calls("queryMobileMeterData.do").size() == 3 && !refresh.isRefreshing());

        MeterSession.Ping.up = false;
        RecyclerView periods = unread.findViewById(R.id.recyclerView);
        layout(periods);
        click(periods.findViewHolderForAdapterPosition(1).itemView);
        MeterReadInfoActivity info = Robolectric.buildActivity(MeterReadInfoActivity.class, shadowOf(types).getNextStartedActivity()).setup().get();
        RecyclerView floors = info.findViewById(R.id.recyclerView);
        layout(floors);
        RecyclerView meters = floors.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_recyclerView);
        click(meters.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_this_count));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((EditText) popup.getContentView().findViewById(R.id.edit_text)).setText("1565.5");
        click(popup.getContentView().findViewById(R.id.tv_confirm));
        click(info.findViewById(R.id.btn_confirm));

        assertTrue(info.isFinishing());
        assertTrue(session.server.calls("Update.do").isEmpty());
        assertEquals("mp2", queued().get(0).getMeterperiodId());
        assertTrue(queued().get(0).getJsonParams().contains("\"theRead\":\"1565.5\""));

        BaseApplication.getInstance().startMeterReadingTaskPutInService();
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(MeterReadingTaskPutInService.class.getName(), start.getComponent().getClassName());
        Robolectric.buildService(MeterReadingTaskPutInService.class, start).create();
        MeterSession.await(() -> queued().isEmpty());
        assertEquals("1", session.server.data("meterPeriods").get(1).get("isEnd").getAsString());
        NotificationManager notices = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals("本次共结束1个，结束成功1个，结束失败0个；请知悉；",
                shadowOf(notices).getNotification(1).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }
}
