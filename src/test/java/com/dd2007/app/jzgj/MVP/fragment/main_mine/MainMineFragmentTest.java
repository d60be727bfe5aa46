/*
 * Covers the mine tab. It checks the logged-in user shown, logout ending the token and posting a
 * finish event, the version check, and the personal file and payslip rows opening web pages. setUp
 * starts the stub server and logs in through TestSession, keeping the token so logout can be
 * checked against it. The tab is hosted in a plain AppCompatActivity, and started screens are read
 * from that activity's Robolectric shadow.
 */
package com.dd2007.app.jzgj.MVP.fragment.main_mine;

import static com.dd2007.app.jzgj.TestSession.click;
import static com.dd2007.app.jzgj.TestSession.idle;
import static com.dd2007.app.jzgj.TestSession.toast;
import static com.dd2007.app.jzgj.TestSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.dd2007.app.jzgj.TestSession;
import com.dd2007.app.jzgj.okhttp3.entity.response.EBFinshActivity;
import com.dd2007.app.jzgj.view.CommonDialogFragment;
import com.dd2007.app.jzgj.web.DDWeb;
import com.zhihuiyiju.appjzgj.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MainMineFragmentTest {
    private StubServer server;
    private String token;

    public static class LogoutEvents {
        public int received;

        @Subscribe
        public void onFinish(EBFinshActivity event) {
            received++;
        }
    }

    @Before
    public void setUp() throws Exception {
        server = TestSession.server(0);
        // The token returned by login is kept so the logout request and the later 401 check can
        // both be compared against it.
        token = TestSession.login(server, "wy1", "13800138001", "123456", true).getToken();
    }

    @After
    public void tearDown() throws Exception {
        TestSession.end(server);
    }

    /** The mine tab in a host activity, as the main screen shows it. */
    public static MainMineFragment showTab() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        MainMineFragment tab = MainMineFragment.newInstance("mine");
        // commitNow attaches the fragment at once, so getView is non-null as soon as showTab
        // returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        return tab;
    }

    /** Taps a row of the mine tab and returns the screen it starts. */
    public static Intent open(int rowId) {
        // Each call builds a new host and tab, so the returned intent belongs to that fresh
        // activity.
        MainMineFragment tab = showTab();
        click(tab.getView().findViewById(rowId));
        return shadowOf(tab.getActivity()).getNextStartedActivity();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void tabShowsUserAndLogoutEndsTokenThenPostsEvent() throws Exception {
        MainMineFragment tab = showTab();
        View root = tab.getView();
        assertEquals("张伟", text(root, R.id.tv_user_name));
        assertEquals("维修主管", text(root, R.id.tv_duty));

        LogoutEvents events = new LogoutEvents();
        EventBus.getDefault().register(events);
        // The subscriber is unregistered in finally because the default EventBus outlives the
        // test. A leftover registration would keep counting events in later tests.
        try {
            click(root.findViewById(R.id.btn_quit));
            // The confirm step is a dialog fragment found by its tag in the tab's child fragment
            // manager, and its positive button is pressed directly.
            CommonDialogFragment confirm = (CommonDialogFragment) tab.getChildFragmentManager().findFragmentByTag("DDFragmentDialog");
            ((AlertDialog) confirm.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            waitFor(() -> events.received == 1);
        } finally {
            EventBus.getDefault().unregister(events);
        }
        assertEquals(token, server.calls("logout.do").get(0).params.get("token"));
        assertEquals("退出成功", toast());
        Request later = new Request.Builder().url(server.wyUrl("wy1") + "1_0/mobile/user/queryPhoneList.do")
                .post(new FormBody.Builder().add("token", token).add("param", "").build()).build();
        // Replaying an authenticated request with the old token must now get HTTP 401, which shows
        // the server ended the session and not just the app.
        assertEquals(401, new OkHttpClient().newCall(later).execute().code());
    }

    @Test
    public void versionCheckOffersUpdateToOlderAppAndReportsCurrentOne() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric's mutable package info lets the test set the installed versionCode, which
        // the tab sends as currVersion.
        PackageInfo installed = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        installed.versionCode = 20;
        MainMineFragment tab = showTab();
        tab.getView().findViewById(R.id.ll_update_version).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog update = ShadowDialog.getLatestDialog();
        assertEquals("20", server.calls("checkVersion.do").get(0).params.get("currVersion"));
        assertEquals("发现新版本 V3.0.0", ((TextView) update.findViewById(R.id.tv_dialog_title_content)).getText().toString());
        assertEquals("新增移动抄表离线提交\n修复工单办结偶发失败\n", ((TextView) update.findViewById(R.id.tv_dialog_content)).getText().toString());
        update.findViewById(R.id.versionchecklib_version_dialog_cancel).performClick();
        assertFalse(update.isShowing());

        installed.versionCode = 30;
        tab.getView().findViewById(R.id.ll_update_version).performClick();
        waitFor(() -> server.calls("checkVersion.do").size() == 2 && "您已是最新版本，无需更新".equals(toast()));
        // The latest dialog is still the first one, so with versionCode 30 no new dialog opens and
        // only the toast reports the current version.
        assertEquals(update, ShadowDialog.getLatestDialog());
    }

    @Test
    public void personalFileAndPayslipOpenTheServersPages() throws Exception {
        String wy = server.wyUrl("wy1");
        MainMineFragment tab = showTab();
        tab.getView().findViewById(R.id.ll_personalfile).performClick();
        // peekNextStartedActivity checks for the intent without consuming it, so
        // getNextStartedActivity can still read it on the next line.
        waitFor(() -> shadowOf(tab.getActivity()).peekNextStartedActivity() != null);
        Intent file = shadowOf(tab.getActivity()).getNextStartedActivity();
        assertEquals(DDWeb.class.getName(), file.getComponent().getClassName());
        assertEquals(wy + "1_0/hr/salary/personInfoView.do?userId=u1001", file.getStringExtra("source_url"));
        // The check request carries the wy1 base URL as basePath.
        assertEquals(wy, server.calls("checkUserPersonInfo.do").get(0).params.get("basePath"));

        // Runs pending tasks so the first row's work finishes before the second row is tapped.
        idle();
        tab.getView().findViewById(R.id.ll_articlewages).performClick();
        waitFor(() -> shadowOf(tab.getActivity()).peekNextStartedActivity() != null);
        assertEquals(wy + "1_0/hr/salary/salaryView.do?userId=u1001", shadowOf(tab.getActivity()).getNextStartedActivity().getStringExtra("source_url"));
    }
}
