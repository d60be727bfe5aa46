package com.dd2007.app.jzgj.MVP.fragment.main_smart;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

import com.dd2007.app.jzgj.base.BaseApplication;
import com.dd2007.app.jzgj.okhttp3.ApiUrls;
import com.dd2007.app.jzgj.okhttp3.entity.response.LoginDataBean;
import com.google.gson.Gson;

import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import stubserver.StubServer;

/** Test session for the IOT screens: a fresh stand-in server, signed in as wy1 13800138001 (u1001, hids h101,h102). */
public final class SmartSession {
    public final StubServer server;

    public SmartSession() throws Exception {
        server = StubServer.start(System.getProperty("stub.server.host", "127.0.0.1"), 0);
        BaseApplication.setWyUrl(server.wyUrl("wy1"));
        Request login = new Request.Builder().url(server.wyUrl("wy1") + "1_0/mobile/appLogin.do")
                .post(new FormBody.Builder().add("account", "13800138001").add("password", "123456").build()).build();
        LoginDataBean.DataBean user = new Gson().fromJson(new OkHttpClient().newCall(login).execute().body().string(), LoginDataBean.class).getData();
        BaseApplication.setUserBean(user);
        BaseApplication.setUserId(user.getUserId());
        BaseApplication.setToken(user.getToken());
        // Fixed outside hosts are on port 80; each test's server has its own port. {WY} statics keep their first base.
        String base = server.baseUrl();
        ApiUrls.VideoUrls.queryCameraByHidUrl = base + "videoplat/sg/cloud/video/queryCrameraByHid.dd";
        ApiUrls.VideoUrls.queryUrlByIdAndDateUrl = base + "videoplat/sg/cloudvideo/queryUrlByIdAndDate.dd";
        ApiUrls.VideoUrls.addLiveNumUrl = base + "smart/sg/common/video/addLiveNum.dd";
        ApiUrls.FaceUrls.queryWgbFaceUrl = base + "userplat/userPlat/face/wgb/queryWGBFace.dd";
        ApiUrls.FaceUrls.deleteWgbFaceUrl = base + "userplat/userPlat/face/wgb/deleteWGBFace.dd";
        ApiUrls.FaceUrls.addOrUpdateWgbFaceUrl = base + "userplat/userPlat/face/wgb/addOrUpdateWGBAppFace.dd";
        ApiUrls.FaceUrls.byWyUserMobileQueryHouseUrl = base + "superScreenMq/super/screen/app/byWYUserMobileQueryHouseAndBuildData";
        String wy = server.wyUrl("wy1");
        ApiUrls.CompanyCardUrls.queryCompanyCardUrl = wy + "app/companyCard/queryCompanyCard.do";
        ApiUrls.CompanyCardUrls.queryCardRecordUrl = wy + "app/companyCard/queryCardRecord.do";
        ApiUrls.CompanyCardUrls.jyAndqyCardUrl = wy + "app/companyCard/jyAndqyCard.do";
        ApiUrls.CompanyCardUrls.qxglCardAppUrl = wy + "app/companyCard/qxglCardAPP.do";
    }

    public void close() {
        server.stop();
        BaseApplication.deleteData();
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
