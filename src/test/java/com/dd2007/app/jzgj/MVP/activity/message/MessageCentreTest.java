/*
 * Robolectric tests of the message centre screens against a stub server. They check unread paging,
 * opening a message into the web view or the native detail screen, filtering by type and date, and
 * marking everything read. Each test signs in through signIn, builds the host activity and waits
 * for its first page. Helpers then read the unread list from the first hosted fragment and the
 * server's stored message records. The newer host is exercised with an app version of 5.6 and the
 * older one with 1.5, and the asserted request paths differ between them.
 */
package com.dd2007.app.jzgj.MVP.activity.message;

import static com.dd2007.app.jzgj.TestSession.click;
import static com.dd2007.app.jzgj.TestSession.idle;
import static com.dd2007.app.jzgj.TestSession.layout;
import static com.dd2007.app.jzgj.TestSession.record;
import static com.dd2007.app.jzgj.TestSession.waitFor;
import static com.dd2007.app.jzgj.TestSession.wheels;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.dd2007.app.jzgj.MVP.activity.message.message_filtrate.MessageFiltrateActivity;
import com.dd2007.app.jzgj.MVP.activity.message.message_info.MessageInfoActivity;
import com.dd2007.app.jzgj.TestSession;
import com.dd2007.app.jzgj.adapter.ListMessageAdapter;
import com.dd2007.app.jzgj.okhttp3.entity.response.MessageListBean;
import com.dd2007.app.jzgj.web.DDWeb;
import com.zhihuiyiju.appjzgj.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MessageCentreTest {
    private StubServer server;

    /**
     * The third argument is stored as the signed-in user's android version; with 5.6 the requests
     * asserted below go to 1_6 and 1_7 paths, and with 1.5 to 1_0 paths.
     */
    private void signIn(String wy, String userId, String android) throws Exception {
        server = TestSession.server(0);
        TestSession.signIn(server, wy, userId).setAndroid(android);
    }

    @After
    public void tearDown() throws Exception {
        // Every test calls signIn first, so server is set by the time this runs.
        TestSession.end(server);
    }

    /**
     * Picks the fragment at index page of the host's fragment manager and returns its
     * recyclerView; index 0 is the unread list these tests use.
     */
    private static RecyclerView list(android.support.v7.app.AppCompatActivity host, int page) {
        return host.getSupportFragmentManager().getFragments().get(page).getView().findViewById(R.id.recyclerView);
    }

    /**
     * Casts each adapter row to MessageListBean.DataBean and collects msgIds in display order, so
     * list order is part of every comparison.
     */
    private static List<String> ids(RecyclerView rv) {
        List<String> out = new ArrayList<>();
        for (Object o : ((ListMessageAdapter) rv.getAdapter()).getData()) out.add(((MessageListBean.DataBean) o).getMsgId());
        return out;
    }

    /**
     * Reads the read flag stored on the server's messages record with this msgId, not the app's
     * view of it.
     */
    private boolean read(String msgId) {
        return record(server, "messages", "msgId", msgId).get("read").getAsBoolean();
    }

    @Test
    public void unreadPagesOfFourThenOpenedMessagesRouteAndAreRead() throws Exception {
        signIn("wy1", "u1001", "5.6");
        MessageTypeNewActivity host = Robolectric.buildActivity(MessageTypeNewActivity.class, new Intent()).setup().get();
        RecyclerView unread = list(host, 0);
        // The first request fills four rows, one page of size 4.
        waitFor(() -> ids(unread).size() == 4);
        // Scrolling to the footer asks for the next page.
        unread.scrollToPosition(4);
        // The second page adds only two rows, so the list stops at six.
        waitFor(() -> ids(unread).size() == 6);
        assertEquals(List.of("msg1", "msg2", "msg4", "msg6", "msg9", "msg10"), ids(unread));
        List<StubServer.Recorded> calls = server.calls("1_6/mobile/message/queryMyMessage.do");
        assertEquals(2, calls.size());
        // calls.get(1) is the second request: type 0 selects unread, and page 2 of size 4 follows
        // the first four rows.
        assertEquals("0", calls.get(1).params.get("type"));
        assertEquals("2", calls.get(1).params.get("pageIndex"));
        assertEquals("4", calls.get(1).params.get("pageSize"));
        TextView badge = host.findViewById(R.id.tv_unread_num);
        // The badge shows 6, matching all six unread rows loaded across both pages.
        assertEquals("6", badge.getText().toString());

        // msg1 is a kfMessage: its page opens in DDWeb and it is marked read.
        unread.scrollToPosition(0);
        idle();
        unread.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent web = shadowOf(host).getNextStartedActivity();
        assertEquals(DDWeb.class.getName(), web.getComponent().getClassName());
        String url = web.getStringExtra("source_url");
        // The url is built from the wy1 server base plus the 1_7 page path and the user id, and
        // ends with the message's related data id and msgId.
        assertTrue(url, url.startsWith(server.wyUrl("wy1") + "1_7/service/app/center/toSendGdDetailMessage.do?userId=u1001"));
        assertTrue(url, url.endsWith("&relatedDataId=wo1&msgId=msg1"));
        waitFor(() -> read("msg1"));
        // Lets delayed main-thread work run after the server marked msg1 read, so the list drops
        // msg1 and the badge falls from 6 to 5.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(List.of("msg2", "msg4", "msg6", "msg9", "msg10"), ids(unread));
        assertEquals("5", badge.getText().toString());

        // msg6 has no related page: the native detail screen shows it and the load marks it read.
        unread.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent info = shadowOf(host).getNextStartedActivity();
        assertEquals(MessageInfoActivity.class.getName(), info.getComponent().getClassName());
        // The detail screen is built from the captured intent; its content load is what marks msg6
        // read on the server.
        MessageInfoActivity detail = Robolectric.buildActivity(MessageInfoActivity.class, info).setup().get();
        TextView content = detail.findViewById(R.id.tv_message_content);
        waitFor(() -> content.getText().length() > 0);
        // The displayed text starts with two spaces before the message body.
        assertEquals("  系统将于今晚22:00进行升级维护，约30分钟", content.getText().toString());
        assertTrue(read("msg6"));
    }

    /**
     * Fills the latest date-time dialog and confirms it; the first six NumberPickers found are
     * taken as year, month, day, hour, minute and second in that order.
     */
    private static void pick(LocalDate day, int h, int m, int s) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        List<NumberPicker> wheels = wheels(dialog.getWindow().getDecorView());
        int[] values = {day.getYear(), day.getMonthValue(), day.getDayOfMonth(), h, m, s};
        for (int i = 0; i < 6; i++) wheels.get(i).setValue(values[i]);
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
    }

    @Test
    public void filterByTypeAndDateNarrowsTheUnreadList() throws Exception {
        signIn("wy1", "u1001", "5.6");
        MessageTypeNewActivity host = Robolectric.buildActivity(MessageTypeNewActivity.class, new Intent()).setup().get();
        RecyclerView unread = list(host, 0);
        // Waits for the unfiltered first page so the later filtered result can be told apart from
        // it.
        waitFor(() -> ids(unread).size() == 4);

        click(host.findViewById(R.id.btnRight));
        // The filter screen is opened for a result, so the intent is read from the for-result
        // queue.
        Intent open = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(MessageFiltrateActivity.class.getName(), open.getComponent().getClassName());
        MessageFiltrateActivity filtrate = Robolectric.buildActivity(MessageFiltrateActivity.class, open).setup().get();
        RecyclerView types = filtrate.findViewById(R.id.recyclerView);
        waitFor(() -> types.getAdapter().getItemCount() > 0);
        // Lays out the type list so its rows exist as children; only laid-out rows are searched.
        layout(types);
        boolean found = false;
        for (int i = 0; i < types.getChildCount(); i++) {
            TextView name = types.getChildAt(i).findViewById(R.id.tv_type_name);
            if (name.getText().toString().equals("系统消息")) {
                click(name);
                found = true;
            }
        }
        // Fails if no visible row carried the wanted type name.
        assertTrue(found);
        LocalDate today = LocalDate.now();
        click(filtrate.findViewById(R.id.tv_start_time));
        // The range runs from three days ago at 00:00:00 to today at 23:59:59.
        pick(today.minusDays(3), 0, 0, 0);
        click(filtrate.findViewById(R.id.tv_end_time));
        pick(today, 23, 59, 59);
        click(filtrate.findViewById(R.id.btn_confirm));
        // The filter screen finishes with result code 10002, which is forwarded to the host
        // unchanged below.
        assertEquals(10002, shadowOf(filtrate).getResultCode());

        // Hands the filter screen's result intent to the host as if the filter screen had
        // returned.
        shadowOf(host).receiveResult(open, 10002, shadowOf(filtrate).getResultIntent());
        waitFor(() -> ids(unread).equals(List.of("msg6")));
        // The newest request is the last recorded call, the one made with the filter applied.
        StubServer.Recorded last = server.calls("1_6/mobile/message/queryMyMessage.do").get(server.calls("1_6/mobile/message/queryMyMessage.do").size() - 1);
        // Chosen type names are sent joined, each followed by a comma, so one type gives its name
        // plus a trailing comma.
        assertEquals("系统消息,", last.params.get("typeName"));
        // LocalDate prints as yyyy-MM-dd, so a start day three days back gives that date followed
        // by 00:00:00.
        assertEquals(today.minusDays(3) + " 00:00:00", last.params.get("sendStartTime"));
        assertEquals("1", ((TextView) host.findViewById(R.id.tv_unread_num)).getText().toString());
    }

    @Test
    public void allReadEmptiesTheUnreadPageAndShowsTheEmptyState() throws Exception {
        signIn("wy1", "u1001", "5.6");
        MessageTypeNewActivity host = Robolectric.buildActivity(MessageTypeNewActivity.class, new Intent()).setup().get();
        RecyclerView unread = list(host, 0);
        waitFor(() -> ids(unread).size() == 4);
        // The all-read button sits in the list's parent view, not inside the list itself.
        View allRead = ((View) unread.getParent()).findViewById(R.id.iv_allRead);
        assertEquals(View.VISIBLE, allRead.getVisibility());
        click(allRead);
        waitFor(() -> ids(unread).isEmpty());
        // One messageAllRead request clears the whole list rather than one request per row.
        assertEquals(1, server.calls("1_6/mobile/message/messageAllRead.do").size());
        // msg10 was not among the four loaded rows, yet it is read too, so all-read reaches
        // messages beyond the loaded page.
        assertTrue(read("msg10"));
        layout(unread);
        // With no rows left, the list's first child holds the empty-state text as its own first
        // child.
        TextView empty = (TextView) ((ViewGroup) unread.getChildAt(0)).getChildAt(0);
        assertEquals("暂无数据", empty.getText().toString());
        // The unread badge is hidden, not shown as zero.
        assertEquals(View.GONE, host.findViewById(R.id.tv_unread_num).getVisibility());
    }

    @Test
    public void legacyListOpensCustomerServiceMessageInDdwebAndMarksItRead() throws Exception {
        signIn("wy2", "u2001", "1.5");
        MessageTypeActivity host = Robolectric.buildActivity(MessageTypeActivity.class, new Intent()).setup().get();
        RecyclerView unread = list(host, 0);
        // The older host's unread list for this user holds only msg8.
        waitFor(() -> ids(unread).equals(List.of("msg8")));
        // The older screen uses the 1_0 path and still asks for type 0.
        assertEquals("0", server.calls("1_0/mobile/message/queryMyMessage.do").get(0).params.get("type"));
        unread.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent web = shadowOf(host).getNextStartedActivity();
        assertEquals(DDWeb.class.getName(), web.getComponent().getClassName());
        String url = web.getStringExtra("source_url");
        // The older screen builds its page url under 1_0 on the wy2 server.
        assertTrue(url, url.startsWith(server.wyUrl("wy2") + "1_0/service/app/center/toSendGdDetailMessage.do?"));
        assertTrue(url, url.endsWith("&relatedDataId=wo9&msgId=msg8"));
        waitFor(() -> read("msg8"));
    }
}
