/*
 * Follows sign-in from the welcome screen, through the login form and the company sheet, to the
 * main screen, and then a restart with the saved account. signIn returns the started intent, or
 * null when a toast comes before any sheet, so refusals and successes share one helper. Separate
 * tests cover the permission guide after a recreate and an account the lookup does not know.
 */
package com.dd2007.app.jzgj.MVP.activity.login;

import static com.dd2007.app.jzgj.TestSession.click;
import static com.dd2007.app.jzgj.TestSession.clickItem;
import static com.dd2007.app.jzgj.TestSession.toast;
import static com.dd2007.app.jzgj.TestSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dd2007.app.jzgj.MVP.activity.main.MainActivity;
import com.dd2007.app.jzgj.MVP.activity.welcome.WelcomeActivity;
import com.dd2007.app.jzgj.MVP.fragment.dialog.BottomSheetDialogWGB;
import com.dd2007.app.jzgj.MVP.fragment.dialog.PermsDialogFragment;
import com.dd2007.app.jzgj.TestSession;
import com.dd2007.app.jzgj.base.BaseApplication;
import com.dd2007.app.jzgj.tools.PrefsHelper;
import com.zhihuiyiju.appjzgj.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stubserver.StubServer;

/** From the launcher through the company lookup and login, with the stand-in back end on port 80. */
@RunWith(RobolectricTestRunner.class)
public class LoginFlowTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSession.server(80);
        // Granted for every test; the rotation test denies location again before it opens the
        // login screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    }

    @After
    public void tearDown() throws Exception {
        TestSession.end(server);
    }

    /**
     * Advances the main looper 1.9 s so the welcome screen has started its next screen, whose
     * intent is returned.
     */
    private static Intent launch() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        return shadowOf(welcome).getNextStartedActivity();
    }

    /** Types the account and password, presses login and, when the company sheet lists any, picks the first. */
    private Intent signIn(LoginActivity login, String account, String password) throws InterruptedException {
        login.mEdtAccount.setText(account);
        login.mEdtPassword.setText(password);
        // With both fields filled the login button must be enabled, while the test below shows it
        // disabled with only the account filled.
        assertTrue(login.mBtnLogin.isEnabled());
        // Clears old toasts so toast() stays null until this attempt shows one.
        ShadowToast.reset();
        click(login.mBtnLogin);
        // Either a toast or the BOTTOM_SHEET_DIALOG fragment ends the wait; only the sheet leads
        // on.
        waitFor(() -> toast() != null || login.getSupportFragmentManager().findFragmentByTag("BOTTOM_SHEET_DIALOG") != null);
        BottomSheetDialogWGB sheet = (BottomSheetDialogWGB) login.getSupportFragmentManager().findFragmentByTag("BOTTOM_SHEET_DIALOG");
        if (sheet == null) return null;
        RecyclerView list = sheet.getView().findViewById(R.id.recyclerView);
        // The sheet must list two companies, and the first one is picked.
        assertEquals(2, list.getAdapter().getItemCount());
        clickItem(list, 0, 0);
        // After the pick, either a toast or a started activity ends the wait; the returned intent
        // is null if only a toast came.
        waitFor(() -> toast() != null || shadowOf(login).peekNextStartedActivity() != null);
        return shadowOf(login).getNextStartedActivity();
    }

    @Test
    public void newUserIsSentToLoginAndSignsInThroughTheCompanySheet() throws Exception {
        Intent next = launch();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        login.mEdtAccount.setText("13800138001");
        assertFalse(login.mBtnLogin.isEnabled());

        // A wrong password gives no sheet and the 密码错误 toast.
        assertNull(signIn(login, "13800138001", "wrong"));
        assertEquals("密码错误", toast());

        Intent main = signIn(login, "13800138001", "123456");
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // Success stores the wy1 server URL and the saved account, and sets a user whose modules
        // include IOT.
        assertEquals(server.wyUrl("wy1"), BaseApplication.getWyUrl());
        assertEquals("13800138001", PrefsHelper.getUserAccount());
        assertTrue(BaseApplication.getUserBean().getModules().contains("IOT"));

        // A restart with the saved account goes straight to the main screen.
        BaseApplication.deleteData();
        // After deleteData, the welcome screen signs in again from the saved account and opens
        // MainActivity.
        assertEquals(MainActivity.class.getName(), waitForRelogin().getComponent().getClassName());
    }

    private Intent waitForRelogin() throws InterruptedException {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        // Re-login may need a server round trip, so besides the 1.9 s idle it waits until an
        // activity is started.
        waitFor(() -> shadowOf(welcome).peekNextStartedActivity() != null);
        return shadowOf(welcome).getNextStartedActivity();
    }

    @Test
    public void permissionGuideRestoredOnRotationStillAsksForThePermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // recreate() rebuilds the login screen as a rotation would; the restored guide_prems
        // fragment must still request the permissions, with request code 1001.
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup().recreate();
        PermsDialogFragment guide = (PermsDialogFragment) controller.get().getSupportFragmentManager().findFragmentByTag("guide_prems");
        click(guide.getDialog().findViewById(R.id.tv_next));
        assertEquals(1001, shadowOf(controller.get()).getLastRequestedPermission().requestCode);
    }

    @Test
    public void unknownAccountGetsTheLookupRefusalAndNoSheet() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // An unknown number gives a non-empty toast and no sheet, and the login button stays
        // visible.
        assertNull(signIn(login, "13000000000", "123456"));
        assertTrue(toast(), toast().length() > 0);
        assertEquals(View.VISIBLE, login.mBtnLogin.getVisibility());
    }
}
