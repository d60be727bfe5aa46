/*
 * Opens the card-record screen for card 10001001 and checks that each tab lists only records of
 * its device type. Selecting the third tab makes every tab's fragment load, giving three record
 * queries. The fragments are matched to lists by their deviceType argument, and each list's rows
 * are compared with the stub server's records.
 */
package com.dd2007.app.jzgj.MVP.activity.iot.ipass.myIpassRecord;

import static com.dd2007.app.jzgj.TestSession.idle;
import static com.dd2007.app.jzgj.TestSession.layout;
import static com.dd2007.app.jzgj.TestSession.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dd2007.app.jzgj.MVP.fragment.myIpassRecord.IpassRecordFragment;
import com.dd2007.app.jzgj.TestSession;
import com.zhihuiyiju.appjzgj.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class IpassRecordActivityTest {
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

    /** Laid-out record rows (the load-more footer has no device name). */
    private static int rows(RecyclerView list) {
        // Lays the list out first so children reflect the adapter's current data.
        layout(list);
        int n = 0;
        // Only rows holding tv_deviceName count; the load-more footer lacks it.
        for (int i = 0; i < list.getChildCount(); i++) if (list.getChildAt(i).findViewById(R.id.tv_deviceName) != null) n++;
        return n;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void eachTabListsTheCardRecordsOfItsDeviceType() throws Exception {
        IpassRecordActivity screen = Robolectric.buildActivity(IpassRecordActivity.class, new Intent().putExtra("cardNo", "10001001")).setup().get();
        TabLayout tabs = screen.findViewById(R.id.tabLayout);
        // The second tab is the super-screen tab.
        assertEquals("超极屏", tabs.getTabAt(1).getText().toString());
        // Selecting the third tab creates its fragment, so all three fragments query.
        tabs.getTabAt(2).select();
        idle();
        waitFor(() -> server.calls("queryCardRecord.do").size() == 3);
        RecyclerView[] lists = new RecyclerView[3];
        for (Fragment f : screen.getSupportFragmentManager().getFragments())
            lists["021".indexOf(f.getArguments().getString("deviceType"))] = f.getView().findViewById(R.id.recyclerView);
        // Type 0 has two records, types 2 and 1 one each.
        waitFor(() -> rows(lists[0]) == 2 && rows(lists[1]) == 1 && rows(lists[2]) == 1);

        assertEquals("小区南大门", text(lists[0].getChildAt(0), R.id.tv_deviceName));
        assertEquals("开门", text(lists[0].getChildAt(1), R.id.tv_deviceType));
        assertEquals("1栋超级大堂", text(lists[1].getChildAt(0), R.id.tv_deviceName));
        assertEquals("开门", text(lists[1].getChildAt(0), R.id.tv_deviceType));
        assertEquals("1栋梯控", text(lists[2].getChildAt(0), R.id.tv_deviceName));
        assertEquals("乘梯", text(lists[2].getChildAt(0), R.id.tv_deviceType));
        // Every query carries the same company, card number and page 1.
        for (StubServer.Recorded call : server.calls("queryCardRecord.do")) {
            assertEquals("c1001", call.params.get("companyId"));
            assertEquals("10001001", call.params.get("cardNo"));
            assertEquals("1", call.params.get("pageNum"));
        }
    }
}
