package com.dd2007.app.jzgj.MVP.activity.work.mobileMeterRead;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.NetworkUtils;
import com.dd2007.app.jzgj.base.BaseApplication;
import com.dd2007.app.jzgj.okhttp3.ApiUrls;
import com.dd2007.app.jzgj.okhttp3.entity.response.LoginDataBean;
import com.dd2007.app.jzgj.tools.DbManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/** Test session for the meter screens: a fresh stand-in server signed in as wy1 u1001. */
public final class MeterSession {

    /** The ping reachability test (no ping on the build machine): tests choose the answer. */
    @Implements(NetworkUtils.class)
    public static class Ping {
        public static boolean up = true;

        @Implementation
        protected static boolean isAvailableByPing() {
            return up;
        }
    }

    public final StubServer server;

    public MeterSession() throws Exception {
        server = StubServer.start(System.getProperty("stub.server.host", "127.0.0.1"), 0);
        BaseApplication.setWyUrl(server.wyUrl("wy1"));
        BaseApplication.setUserId("u1001");
        BaseApplication.setToken(server.tokenFor("wy1", "13800138001"));
        LoginDataBean.DataBean user = new LoginDataBean.DataBean();
        user.setUserName("张伟");
        BaseApplication.setUserBean(user);
        Ping.up = true;
        // MeterUrls keeps the {WY} of its first load; each test has a server on a new port.
        ApiUrls.MeterUrls.meterDataUrl = rebase(ApiUrls.MeterUrls.meterDataUrl);
        ApiUrls.MeterUrls.findHouseUrl = rebase(ApiUrls.MeterUrls.findHouseUrl);
        ApiUrls.MeterUrls.readMeterUpdateUrl = rebase(ApiUrls.MeterUrls.readMeterUpdateUrl);
        ApiUrls.MeterUrls.queryMeterUpdateUrl = rebase(ApiUrls.MeterUrls.queryMeterUpdateUrl);
    }

    private static String rebase(String url) {
        return url.replaceFirst("^.*?1_0/", ApiUrls.getV1BaseUrl());
    }

    public void close() {
        server.stop();
        BaseApplication.deleteData();
        DbManager.database = null;
    }

    /** Text of the last toast (ToastUtils shows it in a view of its own). */
    public static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        TextView message = toast == null || toast.getView() == null ? null : toast.getView().findViewById(android.R.id.message);
        return message != null ? message.getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    /** Runs the main looper until the condition holds (answers arrive on okhttp threads). */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", condition.getAsBoolean());
    }
}
