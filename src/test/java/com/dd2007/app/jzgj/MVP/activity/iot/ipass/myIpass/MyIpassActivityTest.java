/*
 * Drives the card list and card-management screens against a stub server with a logged-in user.
 * Taps on a row open IpassManageActivity, whose actions change the server's card records. Pausing
 * and resuming the list reloads it, which must show the change. The scan button must open the
 * barcode scanner for a result.
 */
package com.dd2007.app.jzgj.MVP.activity.iot.ipass.myIpass;

import static com.dd2007.app.jzgj.TestSession.click;
import static com.dd2007.app.jzgj.TestSession.record;
import static com.dd2007.app.jzgj.TestSession.toast;
import static com.dd2007.app.jzgj.TestSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dd2007.app.jzgj.MVP.activity.iot.ipass.muIpassManage.IpassManageActivity;
import com.dd2007.app.jzgj.MVP.activity.main_home.scan.ScanBarActivity;
import com.dd2007.app.jzgj.TestSession;
import com.zhihuiyiju.appjzgj.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MyIpassActivityTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSession.server(0);
        // Logs in as user wy1 so the card queries carry that session.
        TestSession.login(server, "wy1", "13800138001", "123456", false);
    }

    @After
    public void tearDown() throws Exception {
        TestSession.end(server);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void disablingCardChangesItOnServerAndInList() throws Exception {
        ActivityController<MyIpassActivity> controller = Robolectric.buildActivity(MyIpassActivity.class).setup();
        RecyclerView list = controller.get().findViewById(R.id.recyclerView);
        // The stub server lists two cards for this user.
        waitFor(() -> list.getChildCount() == 2);
        View first = list.getChildAt(0);
        assertEquals("10001001", text(first, R.id.tv_ipass_iccid));
        assertEquals("智能一卡通", text(first, R.id.tv_ipass_name));
        // The first card is enabled (no disabled badge), the second is disabled.
        assertEquals(View.GONE, first.findViewById(R.id.img_property_disable).getVisibility());
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.img_property_disable).getVisibility());

        first.findViewById(R.id.ll_ipass_manage).performClick();
        Intent manage = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(IpassManageActivity.class.getName(), manage.getComponent().getClassName());
        // The manage screen receives the card's state as a string, "0" meaning enabled.
        assertEquals("0", manage.getStringExtra("disableState"));
        IpassManageActivity screen = Robolectric.buildActivity(IpassManageActivity.class, manage).setup().get();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.img_ipass_manage_enabled).getVisibility());
        // Tapping "forbidden" switches the check marks at once, before the server replies.
        click(screen.findViewById(R.id.ll_ipass_manage_forbidden));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.img_ipass_manage_forbidden).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.img_ipass_manage_enabled).getVisibility());
        waitFor(() -> "修改成功".equals(toast()));
        // Disabling sends sign "-1", and the server record's disableState becomes 1.
        assertEquals("-1", server.calls("jyAndqyCard.do").get(0).params.get("sign"));
        assertEquals(1, record(server, "cards", "cardNo", "10001001").get("disableState").getAsInt());

        // Pausing and resuming reloads the list, so the first row now shows the disabled badge.
        controller.pause().resume();
        waitFor(() -> list.getChildCount() == 2
                && list.getChildAt(0).findViewById(R.id.img_property_disable).getVisibility() == View.VISIBLE);
        // Three card-list queries by this point, counting the initial load and the reload on
        // resume.
        assertEquals(3, server.calls("queryCompanyCard.do").size());
    }

    @Test
    public void unbindingCardDropsItFromListAndScanAddsAnother() throws Exception {
        ActivityController<MyIpassActivity> controller = Robolectric.buildActivity(MyIpassActivity.class).setup();
        RecyclerView list = controller.get().findViewById(R.id.recyclerView);
        waitFor(() -> list.getChildCount() == 2);
        // Opens management for the second card, which starts out disabled.
        list.getChildAt(1).findViewById(R.id.ll_ipass_manage).performClick();
        Intent manage = shadowOf(controller.get()).getNextStartedActivity();
        IpassManageActivity screen = Robolectric.buildActivity(IpassManageActivity.class, manage).setup().get();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.img_ipass_manage_forbidden).getVisibility());
        // Disassociating closes the manage screen and clears the card's owner on the server.
        click(screen.findViewById(R.id.tv_Disassociate));
        assertEquals(true, screen.isFinishing());
        waitFor(() -> "解除关联成功".equals(toast()));
        assertEquals("", record(server, "cards", "cardNo", "10001002").get("owner").getAsString());

        controller.pause().resume();
        // After the reload only the first card remains in the adapter and as a child.
        waitFor(() -> list.getAdapter().getItemCount() == 1 && list.getChildCount() == 1);
        assertEquals("10001001", text(list.getChildAt(0), R.id.tv_ipass_iccid));

        click(controller.get().findViewById(R.id.tv_scan_add_ipass));
        ShadowActivity.IntentForResult scan = shadowOf(controller.get()).getNextStartedActivityForResult();
        assertEquals(ScanBarActivity.class.getName(), scan.intent.getComponent().getClassName());
        assertEquals("ykt", scan.intent.getStringExtra("ykt"));
        // The scanner is started for a result with request code 10001 and the "ykt" extra set to
        // "ykt".
        assertEquals(10001, scan.requestCode);
    }
}
