package com.dd2007.app.jzgj.MVP.activity.work.device.deviceXjList;

import static com.dd2007.app.jzgj.MVP.activity.work.device.DeviceSession.items;
import static com.dd2007.app.jzgj.MVP.activity.work.device.DeviceSession.waitFor;
import static org.junit.Assert.assertEquals;

import com.dd2007.app.jzgj.MVP.activity.work.device.DeviceSession;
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
        server = DeviceSession.start();
    }

    @After
    public void tearDown() throws Exception {
        DeviceSession.end(server);
    }

    private static List<String> names(DeviceXjListActivity list) {
        List<String> names = new ArrayList<>();
        for (Object t : items(list, R.id.xj_recycler_view)) names.add(((DeviceXjBean) t).getDeviceName());
        return names;
    }

    @Test
    public void listShowsServerTasksAndOfflineSearchFindsOneByCode() throws Exception {
        DeviceXjListActivity list = Robolectric.buildActivity(DeviceXjListActivity.class).setup().get();
        waitFor(() -> items(list, R.id.xj_recycler_view).size() == 3);
        assertEquals("[1号楼生活水泵, 2号楼电梯机房配电柜, 消防控制室主机]", names(list).toString());

        server.stop();
        DeviceXjListActivity offline = Robolectric.buildActivity(DeviceXjListActivity.class).setup().get();
        waitFor(() -> items(offline, R.id.xj_recycler_view).size() == 3);
        offline.edtSearch.setText("BZ-PD");
        assertEquals("[2号楼电梯机房配电柜]", names(offline).toString());
    }
}
