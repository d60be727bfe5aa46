/*
 * Robolectric test of the feedback screen against a stub server signed in as wy1. It checks that
 * whitespace-only text is refused with a toast and sends nothing. It then checks that choosing a
 * type from the list and submitting stores one suggestion on the server with the user id, type,
 * content and a time, and closes the screen.
 */
package com.dd2007.app.jzgj.MVP.activity.mine.suggestion;

import static com.dd2007.app.jzgj.TestSession.click;
import static com.dd2007.app.jzgj.TestSession.toast;
import static com.dd2007.app.jzgj.TestSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.dd2007.app.jzgj.MVP.fragment.main_mine.MainMineFragmentTest;
import com.dd2007.app.jzgj.TestSession;
import com.google.gson.JsonObject;
import com.zhihuiyiju.appjzgj.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SuggestionActivityTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSession.server(0);
        TestSession.login(server, "wy1", "13800138001", "123456", true);
    }

    @After
    public void tearDown() throws Exception {
        TestSession.end(server);
    }

    @Test
    public void emptyTextIsRefusedAndFeedbackWithPickedTypeReachesServer() throws Exception {
        Intent open = MainMineFragmentTest.open(R.id.ll_mine_suggestion);
        // Opened with the Intent the mine screen starts for its suggestion row.
        SuggestionActivity screen = Robolectric.buildActivity(SuggestionActivity.class, open).setup().get();
        TextView type = screen.findViewById(R.id.tv_suggestion_type);
        // Before any choice, the first type is already shown as selected.
        assertEquals("反馈类型：功能建议", type.getText().toString());

        ((EditText) screen.findViewById(R.id.et_suggestion)).setText("  ");
        screen.findViewById(R.id.tv_submit).performClick();
        // Two spaces count as empty, so the text is trimmed before the check.
        assertEquals("请输入反馈内容", toast());

        RecyclerView types = screen.findViewById(R.id.recyclerView);
        // The second child of the type list picks the second type.
        click(types.getChildAt(1));
        assertEquals("反馈类型：系统问题", type.getText().toString());
        ((EditText) screen.findViewById(R.id.et_suggestion)).setText("工单列表偶尔刷新不出来");
        screen.findViewById(R.id.tv_submit).performClick();
        // The screen finishes once the submit succeeds.
        waitFor(screen::isFinishing);
        assertEquals("感谢您的反馈", toast());
        assertEquals(1, server.calls("addSuggestion.do").size());
        JsonObject saved = server.data("suggestions").get(0);
        assertEquals("u1001", saved.get("userId").getAsString());
        assertEquals("系统问题", saved.get("type").getAsString());
        assertEquals("工单列表偶尔刷新不出来", saved.get("content").getAsString());
        // The server record carries a non-empty time alongside the user id, type and content.
        assertFalse(saved.get("time").getAsString().isEmpty());
    }
}
