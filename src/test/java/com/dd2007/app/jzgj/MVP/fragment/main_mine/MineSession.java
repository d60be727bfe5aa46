package com.dd2007.app.jzgj.MVP.fragment.main_mine;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;
import android.widget.Toast;

import com.dd2007.app.jzgj.base.BaseApplication;
import com.dd2007.app.jzgj.okhttp3.entity.response.LoginDataBean;
import com.dd2007.app.jzgj.tools.PrefsHelper;
import com.google.gson.Gson;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import stubserver.StubServer;

/** Test session for the mine screens: a fresh stand-in server, signed in (and saved) as the login does. */
public final class MineSession {
    public final StubServer server;
    public final String token;

    public MineSession(String wy, String account, String password) throws Exception {
        server = StubServer.start(System.getProperty("stub.server.host", "127.0.0.1"), 0);
        BaseApplication.setWyUrl(server.wyUrl(wy));
        Request login = new Request.Builder().url(server.wyUrl(wy) + "1_0/mobile/appLogin.do")
                .post(new FormBody.Builder().add("account", account).add("password", password).build()).build();
        LoginDataBean.DataBean u = new Gson().fromJson(new OkHttpClient().newCall(login).execute().body().string(), LoginDataBean.class).getData();
        token = u.getToken();
        BaseApplication.setUserBean(u);
        PrefsHelper.setUserPassword(password);
        PrefsHelper.saveLoginInfo(u.getHeadImg(), u.getSex(), u.getUserName(), u.getUserId(), u.getMobile(), u.getNickname(), u.getDepartment(),
                u.getDuty(), u.getCode(), u.getToken(), u.getAndroid(), u.getModules(), u.getHids(), u.getWyCompanyId(), u.getWyCompanyName());
    }

    public MineSession() throws Exception {
        this("wy1", "13800138001", "123456");
    }

    public void close() {
        server.stop();
        BaseApplication.deleteData();
    }

    /** The mine tab in a host activity, as the main screen shows it. */
    public static MainMineFragment showTab() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        MainMineFragment tab = MainMineFragment.newInstance("mine");
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        return tab;
    }

    /** Taps a row of the mine tab and returns the screen it starts. */
    public static Intent open(int rowId) {
        MainMineFragment tab = showTab();
        tab.getView().findViewById(rowId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(tab.getActivity()).getNextStartedActivity();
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
