package com.dd2007.app.jzgj.MVP.activity.work.mobileMeterRead.meterReadType;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dd2007.app.jzgj.MVP.activity.work.mobileMeterRead.MeterSession;
import com.dd2007.app.jzgj.MVP.activity.work.mobileMeterRead.meterReadFiltrate.MeterReadFiltrateActivity;
import com.dd2007.app.jzgj.MVP.activity.work.mobileMeterRead.selectProject.SelectProjectActivity;
import com.dd2007.app.jzgj.okhttp3.entity.dao.MeteQueryDataNoFinishBean;
import com.zhihuiyiju.appjzgj.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = MeterSession.Ping.class)
public class MeterReadTypeActivityTest {
    private MeterSession session;

    @Before
    public void setUp() throws Exception {
        session = new MeterSession();
    }

    @After
    public void tearDown() {
        session.close();
    }

    /** Period ids shown by the tab fragment ("frag1" unread, "frag2" read). */
    public static List<String> periods(MeterReadTypeActivity activity, String tag) {
        RecyclerView list = activity.getSupportFragmentManager().findFragmentByTag(tag).getView().findViewById(R.id.recyclerView);
        List<String> ids = new ArrayList<>();
        for (Object o : ((com.chad.library.adapter.base.BaseQuickAdapter) list.getAdapter()).getData()) {
            ids.add(((MeteQueryDataNoFinishBean) o).getMeterperiodId());
        }
        return ids;
    }

    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void clickRow(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        click(list.findViewHolderForAdapterPosition(position).itemView);
    }

    @Test
    public void unreadTabShowsServerPeriodsAndTheFilterNarrowsThem() throws Exception {
        MeterReadTypeActivity activity = Robolectric.buildActivity(MeterReadTypeActivity.class).setup().get();
        MeterSession.await(() -> periods(activity, "frag1").size() == 2 && periods(activity, "frag2").size() == 1);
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
        MeterSession.await(() -> !session.server.calls("findHouse.do").isEmpty() && projects.getAdapter().getItemCount() == 2);
        clickRow(projects, 0);
        click(project.findViewById(R.id.btn_confirm));
        assertEquals("hp1,", shadowOf(project).getResultIntent().getStringExtra("hid"));
        shadowOf(filter).receiveResult(toProject.intent, shadowOf(project).getResultCode(), shadowOf(project).getResultIntent());
        assertEquals(View.VISIBLE, filter.findViewById(R.id.tv_selected).getVisibility());

        clickRow(filter.findViewById(R.id.rv_kind), 2);
        click(filter.findViewById(R.id.btn_confirm));
        shadowOf(activity).receiveResult(toFilter.intent, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());

        MeterSession.await(() -> periods(activity, "frag1").equals(Arrays.asList("mp2")));
        List<StubServer.Recorded> queries = session.server.calls("queryMobileMeterData.do");
        StubServer.Recorded last = queries.get(queries.size() - 1);
        assertEquals("hp1,", last.params.get("hid"));
        assertEquals("2", last.params.get("type"));
        assertEquals("0", last.params.get("endLogo"));
        assertEquals(Arrays.asList("mp3"), periods(activity, "frag2"));
    }
}
