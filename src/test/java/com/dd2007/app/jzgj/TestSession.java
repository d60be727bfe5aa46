package com.dd2007.app.jzgj;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dd2007.app.jzgj.base.BaseApplication;
import com.dd2007.app.jzgj.okhttp3.ApiUrls;
import com.dd2007.app.jzgj.okhttp3.entity.response.LoginDataBean;
import com.dd2007.app.jzgj.tools.DbManager;
import com.dd2007.app.jzgj.tools.PrefsHelper;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import stubserver.StubServer;

/** Shared test session: the stand-in server, a signed-in user, waits, layout, clicks and toasts. */
public final class TestSession {
    private TestSession() {
    }

    /** The stand-in server on port (0: a free one; 80: the one the outside hosts' names reach). */
    public static StubServer server(int port) throws IOException {
        return StubServer.start(System.getProperty("stub.server.host", "127.0.0.1"), port);
    }

    /** A server with u1001 of wy1 signed in. */
    public static StubServer start(int port) throws IOException {
        StubServer server = server(port);
        signIn(server, "wy1", "u1001");
        return server;
    }

    /** Sets the session directly: wy's URL, the user id, a fresh token of 13800138001 and a user bean. */
    public static LoginDataBean.DataBean signIn(StubServer server, String wy, String userId) {
        BaseApplication.setWyUrl(server.wyUrl(wy));
        BaseApplication.setUserId(userId);
        BaseApplication.setToken(server.tokenFor(wy, "13800138001"));
        LoginDataBean.DataBean user = new LoginDataBean.DataBean();
        user.setUserId(userId);
        user.setUserName("张伟");
        user.setMobile("13800138001");
        user.setWyCompanyId("c1001");
        user.setWyCompanyName("锦园物业服务有限公司");
        BaseApplication.setUserBean(user);
        repoint(server);
        return user;
    }

    /** Signs in through the server's login call; save also keeps account, password and user in the prefs as the login screen does. */
    public static LoginDataBean.DataBean login(StubServer server, String wy, String account, String password, boolean save) throws IOException {
        BaseApplication.setWyUrl(server.wyUrl(wy));
        Request login = new Request.Builder().url(server.wyUrl(wy) + "1_0/mobile/appLogin.do")
                .post(new FormBody.Builder().add("account", account).add("password", password).build()).build();
        LoginDataBean.DataBean u = new Gson().fromJson(new OkHttpClient().newCall(login).execute().body().string(), LoginDataBean.class).getData();
        BaseApplication.setUserBean(u);
        BaseApplication.setUserId(u.getUserId());
        BaseApplication.setToken(u.getToken());
        if (save) {
            PrefsHelper.setUserAccount(account);
            PrefsHelper.setUserPassword(password);
            PrefsHelper.saveLoginInfo(u.getHeadImg(), u.getSex(), u.getUserName(), u.getUserId(), u.getMobile(), u.getNickname(), u.getDepartment(),
                    u.getDuty(), u.getCode(), u.getToken(), u.getAndroid(), u.getModules(), u.getHids(), u.getWyCompanyId(), u.getWyCompanyName());
        }
        repoint(server);
        return u;
    }

    /** ApiUrls fields for fixed outside hosts (port 80): point them at this server. */
    private static void repoint(StubServer server) {
        String base = server.baseUrl();
        ApiUrls.VideoUrls.queryCameraByHidUrl = base + "videoplat/sg/cloud/video/queryCrameraByHid.dd";
        ApiUrls.VideoUrls.queryUrlByIdAndDateUrl = base + "videoplat/sg/cloudvideo/queryUrlByIdAndDate.dd";
        ApiUrls.VideoUrls.addLiveNumUrl = base + "smart/sg/common/video/addLiveNum.dd";
        ApiUrls.FaceUrls.queryWgbFaceUrl = base + "userplat/userPlat/face/wgb/queryWGBFace.dd";
        ApiUrls.FaceUrls.deleteWgbFaceUrl = base + "userplat/userPlat/face/wgb/deleteWGBFace.dd";
        ApiUrls.FaceUrls.addOrUpdateWgbFaceUrl = base + "userplat/userPlat/face/wgb/addOrUpdateWGBAppFace.dd";
        ApiUrls.FaceUrls.byWyUserMobileQueryHouseUrl = base + "superScreenMq/super/screen/app/byWYUserMobileQueryHouseAndBuildData";
    }

    /** Stops the server (if any) and drops the session, the database handle and the EventBus subscribers of the test. */
    public static void end(StubServer server) throws Exception {
        if (server != null) server.stop();
        BaseApplication.deleteData();
        DbManager.database = null;
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (answers arrive on okhttp threads). */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            idle();
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** Lays a view (a window, a list) out at phone width, tall enough to show every row. */
    public static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 720, 4000);
    }

    public static void layout(Activity activity) {
        layout(activity.getWindow().getDecorView());
    }

    public static void click(View view) {
        view.performClick();
        idle();
    }

    /** Lays out the window holding the list, then taps row pos (or its child view childId). */
    public static void clickItem(RecyclerView list, int pos, int childId) {
        layout(list.getRootView());
        View row = list.findViewHolderForAdapterPosition(pos).itemView;
        click(childId == 0 ? row : row.findViewById(childId));
    }

    public static List<?> data(RecyclerView list) {
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
    }

    /** The server's record in a collection whose field has this value, or null. */
    public static JsonObject record(StubServer server, String collection, String field, String value) {
        for (JsonObject r : server.data(collection)) if (r.get(field).getAsString().equals(value)) return r;
        return null;
    }

    /** Text of the last toast (ToastUtils shows it in a view of its own). */
    public static String toast() {
        idle();
        Toast toast = ShadowToast.getLatestToast();
        TextView message = toast == null || toast.getView() == null ? null : toast.getView().findViewById(android.R.id.message);
        return message != null ? message.getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    /** The wheels of a date/time picker, in order. */
    public static List<NumberPicker> wheels(View root) {
        List<NumberPicker> out = new ArrayList<>();
        if (root instanceof NumberPicker) out.add((NumberPicker) root);
        else if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(wheels(((ViewGroup) root).getChildAt(i)));
        return out;
    }

    /** A watermark photo as the camera screen hands it back. */
    public static Intent photo() throws IOException {
        File file = File.createTempFile("shuiyin", ".jpg");
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        return new Intent().putExtra("shuiyinFilePath", file.getPath()).putExtra("shuiyinName", file.getName());
    }
}
