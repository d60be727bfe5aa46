/*
 * Robolectric tests that drive MainActivity for a signed-in user against a stub server. They cover
 * tab switching between the four fragments, routing an offline scan result to the patrol entry
 * screen through the local database, and logout. setUp gives each test a fresh server and login,
 * then a fully started activity. tearDown takes the activity through pause, stop and destroy
 * before it ends the session, so the activity is gone before its server is.
 */
package com.dd2007.app.jzgj.MVP.activity.main;

import static com.dd2007.app.jzgj.TestSession.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;

import com.dd2007.app.jzgj.MVP.activity.login.LoginActivity;
import com.dd2007.app.jzgj.MVP.activity.work.patrol.patrolAction.patrolPutIn.PatrolPutInActivity;
import com.dd2007.app.jzgj.TestSession;
import com.dd2007.app.jzgj.okhttp3.entity.dao.PatrolSonTaskBean;
import com.dd2007.app.jzgj.okhttp3.entity.dao.PatrolTaskBean;
import com.dd2007.app.jzgj.okhttp3.entity.response.EBFinshActivity;
import com.dd2007.app.jzgj.tools.DbManager;
import com.dd2007.app.jzgj.tools.PrefsHelper;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private StubServer server;
    /**
     * Holds the activity through its lifecycle so tearDown can take the same instance down.
     */
    private ActivityController<MainActivity> controller;
    /**
     * The started activity; the tests reach its fragment manager, views and onActivityResult
     * directly.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        server = TestSession.server(0);
        // Logging in before buildActivity means the activity is created and resumed with a
        // signed-in session already stored.
        TestSession.login(server, "wy1", "13800138001", "123456", true);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
    }

    @After
    public void tearDown() throws Exception {
        // Destroys the activity before the session ends, so nothing it runs during teardown finds
        // the server already gone.
        controller.pause().stop().destroy();
        TestSession.end(server);
    }

    /**
     * Idles the main looper first so pending fragment transactions are committed before the lookup
     * by tag.
     */
    private Fragment shown(String tag) {
        idle();
        Fragment f = main.getSupportFragmentManager().findFragmentByTag(tag);
        // Fails with the tag as its message unless the fragment exists, is added and is not
        // hidden.
        assertTrue(tag, f != null && f.isAdded() && !f.isHidden());
        return f;
    }

    @Test
    public void eachTabOpensAndTheSmartTabShowsForAnIotUser() {
        shown("home");
        // The hardware tab row must be visible for this user, or the smart tab click below could
        // not show its fragment.
        assertEquals(View.VISIBLE, main.rlHardware.getVisibility());
        main.rbWork.performClick();
        shown("work");
        main.rbHardware.performClick();
        shown("smart");
        main.rbUser.performClick();
        shown("mine");
        // Switching tabs hides the previous fragment rather than removing it: home is still found
        // by its tag, only hidden.
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("home").isHidden());
    }

    @Test
    public void offlineScannedCodeFindsItsPatrolPointInTheDatabase() {
        // One task with one point whose codeId matches the code the scan will report, saved to the
        // database so the lookup needs no network.
        PatrolSonTaskBean point = new PatrolSonTaskBean();
        point.setId("p-scan");
        point.setMaintaskId("t-scan");
        point.setCodeId("PLACE-9");
        PatrolTaskBean task = new PatrolTaskBean();
        task.setId("t-scan");
        task.setIsPatrolPeople(1);
        task.setSonTaskList(new ArrayList<>(Collections.singletonList(point)));
        DbManager.savePatrolTaskList(Collections.singletonList(task));

        // Delivers a successful result straight to onActivityResult, carrying codeId PLACE-9, the
        // same code stored on point p-scan.
        main.onActivityResult(20001, Activity.RESULT_OK, new Intent().putExtra("codeId", "PLACE-9"));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(PatrolPutInActivity.class.getName(), next.getComponent().getClassName());
        // The started intent carries the matched point object under patrolSonTask, so its id must
        // come back as p-scan.
        assertEquals("p-scan", ((PatrolSonTaskBean) next.getSerializableExtra("patrolSonTask")).getId());
    }

    @Test
    public void logoutReturnsToLoginKeepingTheAccount() {
        // Posting EBFinshActivity(true) on the default bus is what starts the logout here.
        EventBus.getDefault().post(new EBFinshActivity(true));
        // Moves the main looper clock forward 1.1 seconds so delayed work posted by the logout
        // runs before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Logout keeps the account and password in preferences but clears the token to an empty
        // string.
        assertEquals("13800138001", PrefsHelper.getUserAccount());
        assertEquals("123456", PrefsHelper.getUserPassword());
        assertEquals("", PrefsHelper.getUserToken());
        assertTrue(main.isFinishing());
    }
}
