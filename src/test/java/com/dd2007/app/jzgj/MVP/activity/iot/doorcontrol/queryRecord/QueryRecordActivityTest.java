package com.dd2007.app.jzgj.MVP.activity.iot.doorcontrol.queryRecord;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.dd2007.app.jzgj.adapter.QueryRecordAdapter;
import com.dd2007.app.jzgj.base.BaseApplication;
import com.dd2007.app.jzgj.okhttp3.entity.bean.DoorQueryRecordBean;
import com.dd2007.app.jzgj.okhttp3.entity.response.LoginDataBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class QueryRecordActivityTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(System.getProperty("stub.server.host", "127.0.0.1"), 80);
        BaseApplication.setWyUrl(server.wyUrl("wy1"));
        BaseApplication.setUserId("u1001");
        BaseApplication.setToken(server.tokenFor("wy1", "13800138001"));
        LoginDataBean.DataBean user = new LoginDataBean.DataBean();
        user.setMobile("13800138001");
        user.setWyCompanyId("c1001");
        BaseApplication.setUserBean(user);
    }

    @After
    public void tearDown() {
        server.stop();
        BaseApplication.deleteData();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private static void layout(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 720, 6000);
    }

    @Test
    public void recordsComePageByPageOfTenAndARecordShowsItsSnapshot() throws Exception {
        QueryRecordActivity activity = Robolectric.buildActivity(QueryRecordActivity.class).setup().get();
        QueryRecordAdapter adapter = (QueryRecordAdapter) activity.recyclerView.getAdapter();
        await(() -> adapter.getData().size() == 10);

        // Scrolling to the footer asks for the next page, which holds the last record.
        layout(activity.recyclerView);
        await(() -> adapter.getData().size() == 11);
        List<StubServer.Recorded> calls = server.calls("queryWGBAllRecords");
        assertEquals(2, calls.size());
        assertEquals("1", calls.get(0).params.get("pageNum"));
        assertEquals("2", calls.get(1).params.get("pageNum"));
        assertEquals("10", calls.get(1).params.get("pageSize"));
        assertEquals("13800138001", calls.get(1).params.get("mobile"));
        layout(activity.recyclerView);
        assertEquals(11, activity.recyclerView.getChildCount());

        int withPhoto = -1, without = -1;
        for (int i = 0; i < 11; i++) {
            DoorQueryRecordBean.DataBean r = adapter.getData().get(i);
            if (TextUtils.isEmpty(r.getSnapPhoto())) without = without < 0 ? i : without;
            else withPhoto = withPhoto < 0 ? i : withPhoto;
        }
        activity.recyclerView.getChildAt(without).performClick();
        assertEquals(1f, activity.getWindow().getAttributes().alpha, 0f);
        activity.recyclerView.getChildAt(withPhoto).performClick();
        assertEquals(0.5f, activity.getWindow().getAttributes().alpha, 0f);
    }
}
