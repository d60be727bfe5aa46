/*
 * Checks the to-do work order list. The server's four orders must show, and the state filter must
 * narrow them once it is confirmed. A held order must open as a web page with its id and the user
 * in the URL. openList and tapOrder are public and static because the detail and assist tests
 * start from them.
 */
package com.dd2007.app.jzgj.MVP.activity.work.workorder.workorderList;

import static com.dd2007.app.jzgj.TestSession.click;
import static com.dd2007.app.jzgj.TestSession.clickItem;
import static com.dd2007.app.jzgj.TestSession.data;
import static com.dd2007.app.jzgj.TestSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.dd2007.app.jzgj.TestSession;
import com.dd2007.app.jzgj.okhttp3.entity.dao.WorkOrderTaskBean;
import com.dd2007.app.jzgj.web.DDWeb;
import com.zhihuiyiju.appjzgj.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class WorkorderListActivityTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSession.start(0);
    }

    @After
    public void tearDown() throws Exception {
        TestSession.end(server);
    }

    /** The to-do list screen once the server's orders show. */
    public static WorkorderListActivity openList() throws Exception {
        WorkorderListActivity list = Robolectric.buildActivity(WorkorderListActivity.class).setup().get();
        // Waits for any row rather than a count, so openList works whatever orders a test's server
        // data holds.
        waitFor(() -> !data(list.findViewById(R.id.workorder_recycler_view)).isEmpty());
        return list;
    }

    /** Taps the order with this id in the list and returns the screen intent that starts. */
    public static Intent tapOrder(Activity list, String id) {
        RecyclerView rv = list.findViewById(R.id.workorder_recycler_view);
        List<?> shown = data(rv);
        // Every row whose id matches is clicked. When none matches, no screen starts and
        // Robolectric's getNextStartedActivity returns null.
        for (int i = 0; i < shown.size(); i++)
            if (((WorkOrderTaskBean) shown.get(i)).getId().equals(id)) clickItem(rv, i, 0);
        return shadowOf(list).getNextStartedActivity();
    }

    private static List<String> ids(RecyclerView list) {
        List<String> ids = new ArrayList<>();
        for (Object o : data(list)) ids.add(((WorkOrderTaskBean) o).getId());
        return ids;
    }

    @Test
    public void showsServerOrdersAndStateFilterNarrowsThem() throws Exception {
        WorkorderListActivity list = openList();
        RecyclerView orders = list.findViewById(R.id.workorder_recycler_view);
        assertEquals("[wo1, wo2, wo3, wo4]", ids(orders).toString());
        click(list.findViewById(R.id.btnRight));
        // Picks the third chip of the state grid in the filter drawer.
        clickItem(list.findViewById(R.id.rv_workorder_state), 2, 0);
        // The first row is checked between the chip tap and the confirm, so this value reflects
        // the list before the filter is applied.
        assertEquals("BX190501001", ((TextView) orders.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_workorder_orderNo)).getText().toString());
        click(list.findViewById(R.id.btn_confirm));
        assertEquals("[wo3]", ids(orders).toString());

        Intent web = tapOrder(list, "wo3");
        assertEquals(DDWeb.class.getName(), web.getComponent().getClassName());
        String url = web.getStringExtra("source_url");
        // Only the start and end of the URL are pinned, so parameters between userId and isNative
        // can change without failing the test.
        assertTrue(url, url.startsWith(server.wyUrl("wy1") + "1_7/service/mobile/h5/guadanInfo.do?mid=wo3&userId=u1001") && url.endsWith("&isNative=true"));
    }
}
