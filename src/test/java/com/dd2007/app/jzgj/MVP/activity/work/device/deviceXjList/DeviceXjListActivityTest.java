/*
 * Checks that the inspection list shows the three tasks from the stub server, and that after the
 * server stops, a new list still shows all three from local storage and filters them by device
 * code.
 */
package com.dd2007.app.jzgj.MVP.activity.work.device.deviceXjList;

import static com.dd2007.app.jzgj.TestSession.data;
import static com.dd2007.app.jzgj.TestSession.waitFor;
import static org.junit.Assert.assertEquals;

import com.dd2007.app.jzgj.TestSession;
import com.dd2007.app.jzgj.okhttp3.entity.dao.DeviceXjBean;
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
public class DeviceXjListActivityTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSession.start(0);
    }

    @After
    public void tearDown() throws Exception {
        TestSession.end(server);
    }

    /**
     * Maps the adapter's data to device names, in the order the adapter holds them.
     */
    private static List<String> names(DeviceXjListActivity list) {
        List<String> names = new ArrayList<>();
        for (Object t : data(list.findViewById(R.id.xj_recycler_view))) names.add(((DeviceXjBean) t).getDeviceName());
        return names;
    }

    @Test
    public void listShowsServerTasksAndOfflineSearchFindsOneByCode() throws Exception {
        DeviceXjListActivity list = Robolectric.buildActivity(DeviceXjListActivity.class).setup().get();
        waitFor(() -> names(list).size() == 3);
        assertEquals("[1号楼生活水泵, 2号楼电梯机房配电柜, 消防控制室主机]", names(list).toString());

        // With the server stopped, the second list can only be filled from what the first list
        // stored on the device.
        server.stop();
        DeviceXjListActivity offline = Robolectric.buildActivity(DeviceXjListActivity.class).setup().get();
        waitFor(() -> names(offline).size() == 3);
        // Setting the text filters the list at once; the assertion runs with no search click, and
        // "BZ-PD" matches only one code.
        offline.edtSearch.setText("BZ-PD");
        assertEquals("[2号楼电梯机房配电柜]", names(offline).toString());
    }
}
