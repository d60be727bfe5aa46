package com.dd2007.app.jzgj.MVP.activity.work.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dd2007.app.jzgj.MVP.activity.main_home.scan.ScanBarActivity;
import com.dd2007.app.jzgj.base.BaseApplication;
import com.dd2007.app.jzgj.okhttp3.entity.response.LoginDataBean;
import com.dd2007.app.jzgj.tools.DbManager;
import com.zhihuiyiju.appjzgj.R;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/** Device test session: stand-in server signed in as wy1 u1001, waits, layout, clicks and the list-to-task route. */
public final class DeviceSession {
    private DeviceSession() {
    }

    public static StubServer start() throws Exception {
        StubServer server = StubServer.start(System.getProperty("stub.server.host", "127.0.0.1"), 0);
        signIn(server);
        return server;
    }

    public static void signIn(StubServer server) {
        BaseApplication.setWyUrl(server.wyUrl("wy1"));
        BaseApplication.setUserId("u1001");
        BaseApplication.setToken(server.tokenFor("wy1", "13800138001"));
        LoginDataBean.DataBean user = new LoginDataBean.DataBean();
        user.setUserId("u1001");
        user.setUserName("张伟");
        user.setMobile("13800138001");
        BaseApplication.setUserBean(user);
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
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 4000);
    }

    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text ToastUtils last showed (in a view of its own). */
    public static String toast() {
        shadowOf(Looper.getMainLooper()).idle();
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
    }

    public static List<?> items(Activity activity, int recyclerId) {
        return ((BaseQuickAdapter) ((RecyclerView) activity.findViewById(recyclerId)).getAdapter()).getData();
    }

    /** Clicks row i of a task list, scans the task's code and returns the task screen the list then opens. */
    public static Intent scanAndOpen(Activity list, int i, String codeId) {
        layout(list);
        click(((RecyclerView) list.findViewById(R.id.xj_recycler_view)).getChildAt(i));
        Intent scan = shadowOf(list).getNextStartedActivityForResult().intent;
        assertEquals(ScanBarActivity.class.getName(), scan.getComponent().getClassName());
        assertEquals(codeId, scan.getStringExtra(ScanBarActivity.DEVICE_NO));
        shadowOf(list).receiveResult(scan, Activity.RESULT_OK, null);
        return shadowOf(list).getNextStartedActivity();
    }

    /** A watermark photo as the camera screen hands it back. */
    public static Intent photo() throws Exception {
        File file = File.createTempFile("shuiyin", ".jpg");
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        return new Intent().putExtra("shuiyinFilePath", file.getPath()).putExtra("shuiyinName", file.getName());
    }
}
