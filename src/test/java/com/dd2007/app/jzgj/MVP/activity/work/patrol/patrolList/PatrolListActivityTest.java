package com.dd2007.app.jzgj.MVP.activity.work.patrol.patrolList;

import static com.dd2007.app.jzgj.MVP.activity.work.patrol.PatrolSession.click;
import static com.dd2007.app.jzgj.MVP.activity.work.patrol.PatrolSession.layout;
import static com.dd2007.app.jzgj.MVP.activity.work.patrol.PatrolSession.waitFor;
import static org.junit.Assert.assertEquals;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dd2007.app.jzgj.MVP.activity.work.patrol.PatrolSession;
import com.dd2007.app.jzgj.okhttp3.entity.dao.PatrolTaskBean;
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
public class PatrolListActivityTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = PatrolSession.start();
    }

    @After
    public void tearDown() throws Exception {
        PatrolSession.end(server);
    }

    private static List<String> shown(PatrolListActivity list) {
        List<String> ids = new ArrayList<>();
        for (Object t : ((BaseQuickAdapter) list.wbRecyclerView.getAdapter()).getData()) ids.add(((PatrolTaskBean) t).getId());
        return ids;
    }

    @Test
    public void listShowsServerTasksAndDrawerTypeAndSearchNarrowIt() throws Exception {
        PatrolListActivity list = Robolectric.buildActivity(PatrolListActivity.class).setup().get();
        waitFor(() -> shown(list).size() == 2);
        assertEquals("[pt1, pt2]", shown(list).toString());

        click(list.findViewById(R.id.btnRight));
        layout(list);
        click(list.screenRecyclerView.getChildAt(1));
        click(list.findViewById(R.id.btn_confirm));
        assertEquals("[pt1]", shown(list).toString());

        list.edtSearch.setText("F0");
        assertEquals("[]", shown(list).toString());
        layout(list);
        click(list.screenRecyclerView.getChildAt(0));
        click(list.findViewById(R.id.btn_confirm));
        assertEquals("[pt2]", shown(list).toString());
    }
}
