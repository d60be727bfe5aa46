/*
 * Drives the patrol task list screen against the stub server that TestSession starts before each
 * test and ends after it. The first test checks that the drawer's type choice and the search text
 * narrow the same list together. The second test stores tasks while online and reads them back
 * with the server unreachable. It then refreshes online and checks that a locally edited point is
 * not overwritten. The shown helper reads task ids from the list adapter, so each assertion sees
 * what the adapter holds rather than what is drawn.
 */
package com.dd2007.app.jzgj.MVP.activity.work.patrol.patrolList;

import static com.dd2007.app.jzgj.TestSession.click;
import static com.dd2007.app.jzgj.TestSession.data;
import static com.dd2007.app.jzgj.TestSession.layout;
import static com.dd2007.app.jzgj.TestSession.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.dd2007.app.jzgj.TestSession;
import com.dd2007.app.jzgj.base.BaseApplication;
import com.dd2007.app.jzgj.okhttp3.entity.dao.PatrolSonTaskBean;
import com.dd2007.app.jzgj.okhttp3.entity.dao.PatrolTaskBean;
import com.dd2007.app.jzgj.tools.DbManager;
import com.zhihuiyiju.appjzgj.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class PatrolListActivityTest {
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
     * Returns ids in adapter order, so the string comparisons below fail on a wrong order as well
     * as on a wrong set.
     */
    private static List<String> shown(PatrolListActivity list) {
        List<String> ids = new ArrayList<>();
        for (Object t : data(list.wbRecyclerView)) ids.add(((PatrolTaskBean) t).getId());
        return ids;
    }

    @Test
    public void listShowsServerTasksAndDrawerTypeAndSearchNarrowIt() throws Exception {
        PatrolListActivity list = Robolectric.buildActivity(PatrolListActivity.class).setup().get();
        waitFor(() -> shown(list).size() == 2);
        assertEquals("[pt1, pt2]", shown(list).toString());

        click(list.findViewById(R.id.btnRight));
        // The drawer's type list has no child views until a layout pass runs, so getChildAt would
        // return null without it.
        layout(list);
        click(list.screenRecyclerView.getChildAt(1));
        click(list.findViewById(R.id.btn_confirm));
        assertEquals("[pt1]", shown(list).toString());

        // No confirm is pressed here, so the empty result shows that search text applies at once
        // and combines with the type chosen before.
        list.edtSearch.setText("F0");
        assertEquals("[]", shown(list).toString());
        layout(list);
        click(list.screenRecyclerView.getChildAt(0));
        click(list.findViewById(R.id.btn_confirm));
        assertEquals("[pt2]", shown(list).toString());
    }

    @Test
    public void offlineShowsStoredTasksByCodeAndRefreshKeepsUnsentEdits() throws Exception {
        PatrolListActivity first = Robolectric.buildActivity(PatrolListActivity.class).setup().get();
        waitFor(() -> shown(first).size() == 2);
        PatrolSonTaskBean edited = DbManager.queryByEquals(PatrolSonTaskBean.class, "id", "ps21").get(0);
        edited.setAbnormalRemark("消防栓漏水");
        DbManager.updatePatrolSonTask(edited);

        String online = BaseApplication.getWyUrl();
        // Binding a socket and then closing it gives a local port with nothing listening. Every
        // request to this base URL then fails, and the screen must fall back to stored data.
        try (ServerSocket closed = new ServerSocket(0)) {
            BaseApplication.setWyUrl("http://127.0.0.1:" + closed.getLocalPort() + "/wy1/");
        }
        PatrolListActivity offline = Robolectric.buildActivity(PatrolListActivity.class, new Intent().putExtra("codeId", "QR-F01")).setup().get();
        waitFor(() -> shown(offline).size() == 1);
        assertEquals("[pt2]", shown(offline).toString());

        BaseApplication.setWyUrl(online);
        PatrolListActivity refreshed = Robolectric.buildActivity(PatrolListActivity.class).setup().get();
        // Two calls mean the first screen and the refreshed screen reached the server while the
        // offline one did not. The remark check then shows the refresh kept the unsent edit.
        waitFor(() -> server.calls("queryWithTaskList.do").size() == 2 && shown(refreshed).size() == 2);
        assertEquals("消防栓漏水", DbManager.queryByEquals(PatrolSonTaskBean.class, "id", "ps21").get(0).getAbnormalRemark());
    }
}
