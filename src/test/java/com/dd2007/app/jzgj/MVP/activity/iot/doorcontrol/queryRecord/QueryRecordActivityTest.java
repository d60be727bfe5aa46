/*
 * Opens the door-record screen against a stub server and checks paging and the snapshot popup. The
 * first page fills the adapter with ten records; laying out the list reaches the load-more footer,
 * which requests page 2 and brings the eleventh. Clicking rows then shows that only a record with
 * a snapshot dims the window.
 */
package com.dd2007.app.jzgj.MVP.activity.iot.doorcontrol.queryRecord;

import static com.dd2007.app.jzgj.TestSession.layout;
import static com.dd2007.app.jzgj.TestSession.waitFor;
import static org.junit.Assert.assertEquals;

import android.text.TextUtils;

import com.dd2007.app.jzgj.TestSession;
import com.dd2007.app.jzgj.adapter.QueryRecordAdapter;
import com.dd2007.app.jzgj.okhttp3.entity.bean.DoorQueryRecordBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class QueryRecordActivityTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSession.start(80);
    }

    @After
    public void tearDown() throws Exception {
        TestSession.end(server);
    }

    @Test
    public void recordsComePageByPageOfTenAndARecordShowsItsSnapshot() throws Exception {
        QueryRecordActivity activity = Robolectric.buildActivity(QueryRecordActivity.class).setup().get();
        QueryRecordAdapter adapter = (QueryRecordAdapter) activity.recyclerView.getAdapter();
        // Page 1 holds ten records, matching the pageSize of 10 asked for.
        waitFor(() -> adapter.getData().size() == 10);

        // Scrolling to the footer asks for the next page, which holds the last record.
        layout(activity.recyclerView);
        waitFor(() -> adapter.getData().size() == 11);
        List<StubServer.Recorded> calls = server.calls("queryWGBAllRecords");
        // Exactly two record requests, pages 1 and 2, carrying the logged-in mobile number.
        assertEquals(2, calls.size());
        assertEquals("1", calls.get(0).params.get("pageNum"));
        assertEquals("2", calls.get(1).params.get("pageNum"));
        assertEquals("10", calls.get(1).params.get("pageSize"));
        assertEquals("13800138001", calls.get(1).params.get("mobile"));
        // After page 2 every record is laid out as a child: eleven in all.
        layout(activity.recyclerView);
        assertEquals(11, activity.recyclerView.getChildCount());

        // Finds the first row without a snapshot photo and the first row with one; -1 means none
        // found yet.
        int withPhoto = -1, without = -1;
        for (int i = 0; i < 11; i++) {
            DoorQueryRecordBean.DataBean r = adapter.getData().get(i);
            if (TextUtils.isEmpty(r.getSnapPhoto())) without = without < 0 ? i : without;
            else withPhoto = withPhoto < 0 ? i : withPhoto;
        }
        activity.recyclerView.getChildAt(without).performClick();
        // A row with no photo opens nothing, so the window keeps full alpha.
        assertEquals(1f, activity.getWindow().getAttributes().alpha, 0f);
        activity.recyclerView.getChildAt(withPhoto).performClick();
        // A row with a photo opens its snapshot, which dims the window behind it to alpha 0.5.
        assertEquals(0.5f, activity.getWindow().getAttributes().alpha, 0f);
    }
}
