package com.dd2007.app.jzgj.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dd2007.app.jzgj.MVP.activity.ShuiYinPackage.photograph.PhotographActivity;
import com.dd2007.app.jzgj.base.BaseApplication;
import com.dd2007.app.jzgj.okhttp3.entity.response.LoginDataBean;
import com.zhihuiyiju.appjzgj.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class DDWebTest {
    private StubServer server;

    private DDWeb open(String url, String rightTitle, String urlRightTitle) {
        Intent intent = new Intent().putExtra("source_url", url).putExtra("right_title", rightTitle).putExtra("url_right_title", urlRightTitle);
        return Robolectric.buildActivity(DDWeb.class, intent).setup().get();
    }

    @After
    public void tearDown() {
        if (server != null) server.stop();
        BaseApplication.deleteData();
    }

    @Test
    public void loadsUrlShowsTitlesAndRightButtonOpensItsUrl() {
        DDWeb web = open("http://h5.example/list.do?a=1", "筛选", "http://h5.example/search.do");
        ShadowWebView page = shadowOf(web.webView);
        assertEquals("http://h5.example/list.do?a=1", page.getLastLoadedUrl());
        page.getWebChromeClient().onReceivedTitle(web.webView, "工单列表");
        assertEquals("工单列表", ((TextView) web.findViewById(R.id.tvTitle)).getText().toString());
        TextView right = web.findViewById(R.id.btnRight);
        assertEquals("筛选", right.getText().toString());
        right.performClick();
        assertEquals("http://h5.example/search.do", page.getLastLoadedUrl());
    }

    @Test
    public void errorPanelShowsOnFailureAndRetryReloads() {
        DDWeb web = open("http://h5.example/down.do", "", "");
        ShadowWebView page = shadowOf(web.webView);
        page.getWebViewClient().onReceivedError(web.webView, -2, "net::ERR_NAME_NOT_RESOLVED", "http://h5.example/down.do");
        assertEquals(View.VISIBLE, web.llWeberrHome.getVisibility());
        assertEquals(View.GONE, web.webView.getVisibility());
        web.findViewById(R.id.tv_weberr_anew).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, web.llWeberrHome.getVisibility());
        assertEquals(View.VISIBLE, web.webView.getVisibility());
        assertEquals(1, page.getReloadInvocations());
    }

    @Test
    public void supervisorPickReturnsIdsAndNamesToCaller() {
        DDWeb web = open("http://h5.example/appWgb/have/userTreePage.do?taskId=7&select=2", null, null);
        ((DDWeb.JsInterface) shadowOf(web.webView).getJavascriptInterface("android")).selectUser("u1,u2", "张伟,李娜");
        assertTrue(web.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(web).getResultCode());
        Intent result = shadowOf(web).getResultIntent();
        assertEquals("u1,u2", result.getStringExtra("ids"));
        assertEquals("张伟,李娜", result.getStringExtra("names"));
    }

    @Test
    public void pagePhotoIsUploadedAndItsIdHandedBackToThePage() throws Exception {
        server = StubServer.start(System.getProperty("stub.server.host", "127.0.0.1"), 0);
        BaseApplication.setWyUrl(server.wyUrl("wy1"));
        BaseApplication.setUserId("u1001");
        BaseApplication.setToken(server.tokenFor("wy1", "13800138001"));
        LoginDataBean.DataBean user = new LoginDataBean.DataBean();
        user.setUserName("张伟");
        BaseApplication.setUserBean(user);
        DDWeb web = open("http://h5.example/newKfOrderView.do", "", "");
        ((DDWeb.JsInterface) shadowOf(web.webView).getJavascriptInterface("android")).takePhoto("一号楼");

        Intent camera = shadowOf(web).getNextStartedActivityForResult().intent;
        assertEquals(PhotographActivity.class.getName(), camera.getComponent().getClassName());
        assertEquals("一号楼", camera.getStringExtra(PhotographActivity.ADDR));
        File photo = File.createTempFile("shot", ".jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        shadowOf(web).receiveResult(camera, Activity.RESULT_OK, new Intent()
                .putExtra(PhotographActivity.SHUIYIN_FILEPATH, photo.getPath()).putExtra(PhotographActivity.SHUIYIN_NAME, "20240101120000.jpg"));

        ShadowWebView page = shadowOf(web.webView);
        for (int i = 0; i < 250 && page.getLastEvaluatedJavascript() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        List<StubServer.Recorded> calls = server.calls("1_0/service/app/center/uploadImg.do");
        assertEquals(1, calls.size());
        assertEquals("[files=20240101120000.jpg]", calls.get(0).files.toString());
        String id = server.data("images").get(0).get("id").getAsString();
        assertEquals("uploadImgID(\"" + id + "\")", page.getLastEvaluatedJavascript());
    }
}
