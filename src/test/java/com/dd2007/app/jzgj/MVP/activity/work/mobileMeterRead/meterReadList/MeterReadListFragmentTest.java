package com.dd2007.app.jzgj.MVP.activity.work.mobileMeterRead.meterReadList;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dd2007.app.jzgj.MVP.activity.work.mobileMeterRead.MeterSession;
import com.dd2007.app.jzgj.MVP.activity.work.mobileMeterRead.meterReadInfo.MeterReadInfoActivity;
import com.dd2007.app.jzgj.MVP.activity.work.mobileMeterRead.meterReadType.MeterReadTypeActivity;
import com.dd2007.app.jzgj.okhttp3.entity.dao.MeteQueryDataNoFinishBean;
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
public class MeterReadListFragmentTest {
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

    @SuppressWarnings("unchecked")
    private static List<MeteQueryDataNoFinishBean> shown(RecyclerView list) {
        return ((BaseQuickAdapter) list.getAdapter()).getData();
    }

    private static double mr4(MeteQueryDataNoFinishBean mp2) {
        return mp2.getFloorDetails().get(0).getOrderDetails().get(1).getTheRead();
    }

    @Test
    public void offlineReadingSurvivesARefreshAndTheOfflineCopyAnswersSearches() throws Exception {
        MeterReadTypeActivity types = Robolectric.buildActivity(MeterReadTypeActivity.class).setup().get();
        View unread = types.getSupportFragmentManager().findFragmentByTag("frag1").getView();
        SmartRefreshLayout refresh = unread.findViewById(R.id.smartRefreshLayout);
        RecyclerView periods = unread.findViewById(R.id.recyclerView);
        MeterSession.await(() -> session.server.calls("queryMobileMeterData.do").size() == 2);
        refresh.autoRefresh();
        MeterSession.await(() -> session.server.calls("queryMobileMeterData.do").size() == 3 && !refresh.isRefreshing());

        MeterSession.Ping.up = false;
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

        // back online: the server still has no reading for mr4, the local one is kept
        MeterSession.Ping.up = true;
        refresh.autoRefresh();
        MeterSession.await(() -> session.server.calls("queryMobileMeterData.do").size() == 4 && !refresh.isRefreshing());
        assertEquals("mp2", shown(periods).get(1).getMeterperiodId());
        assertEquals(1565.5, mr4(shown(periods).get(1)), 0);

        session.server.stop();
        EditText search = types.findViewById(R.id.edt_search);
        search.setText("mp2");
        click(types.findViewById(R.id.iv_search));
        MeterSession.await(() -> shown(periods).size() == 1 && "mp2".equals(shown(periods).get(0).getMeterperiodId()));
        assertEquals(1565.5, mr4(shown(periods).get(0)), 0);
        search.setText("SB-1-101");
        click(types.findViewById(R.id.iv_search));
        MeterSession.await(() -> shown(periods).size() == 1 && "mp1".equals(shown(periods).get(0).getMeterperiodId()));
    }
}
