package com.dd2007.app.jzgj.MVP.activity.work.patrol;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dd2007.app.jzgj.MVP.activity.work.patrol.patrolList.PatrolListActivity;
import com.dd2007.app.jzgj.MVP.activity.work.patrol.patrolSonList.PatrolSonListActivity;
import com.dd2007.app.jzgj.base.BaseApplication;
import com.dd2007.app.jzgj.okhttp3.entity.dao.PatrolSonTaskBean;
import com.dd2007.app.jzgj.okhttp3.entity.response.LoginDataBean;
import com.dd2007.app.jzgj.tools.DbManager;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zhihuiyiju.appjzgj.R;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/** Patrol test session: stand-in server signed in as wy1 u1001, waits and layout for the screens. */
public final class PatrolSession {
    private PatrolSession() {
    }

    public static StubServer start() throws Exception {
        StubServer server = StubServer.start(System.getProperty("stub.server.host", "127.0.0.1"), 0);
        BaseApplication.setWyUrl(server.wyUrl("wy1"));
        BaseApplication.setUserId("u1001");
        BaseApplication.setToken(server.tokenFor("wy1", "13800138001"));
        LoginDataBean.DataBean user = new LoginDataBean.DataBean();
        user.setUserName("张伟");
        user.setMobile("13800138001");
        BaseApplication.setUserBean(user);
        return server;
    }

    /** Stops the server and drops the session, the database handle and the EventBus subscribers of this test. */
    public static void end(StubServer server) throws Exception {
        server.stop();
        BaseApplication.deleteData();
        DbManager.database = null;
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    public static void layout(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
    }

    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The list of page n of a pager (the page must be the current one or next to it). */
    public static RecyclerView page(Activity activity, ViewPager pager, int n) {
        layout(activity);
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == n * pager.getWidth()) return (RecyclerView) pager.getChildAt(i);
        }
        throw new AssertionError("page " + n + " not shown");
    }

    /** Opens the first task of the list screen, as the user does. */
    public static PatrolSonListActivity openFirstTask() throws Exception {
        PatrolListActivity list = Robolectric.buildActivity(PatrolListActivity.class).setup().get();
        RecyclerView tasks = list.findViewById(R.id.xj_recycler_view);
        waitFor(() -> ((BaseQuickAdapter) tasks.getAdapter()).getData().size() == 2);
        layout(list);
        click(tasks.getChildAt(0));
        return Robolectric.buildActivity(PatrolSonListActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
    }

    public static List<String> ids(RecyclerView page) {
        List<String> ids = new ArrayList<>();
        for (Object p : ((BaseQuickAdapter) page.getAdapter()).getData()) ids.add(((PatrolSonTaskBean) p).getId());
        return ids;
    }

    public static JsonObject serverPoint(StubServer server, String id) {
        for (JsonObject t : server.data("patrolTasks"))
            for (JsonElement p : t.getAsJsonArray("sonTaskList"))
                if (p.getAsJsonObject().get("id").getAsString().equals(id)) return p.getAsJsonObject();
        throw new AssertionError(id);
    }
}
