/*
 * Opens the DDWeb activity with source_url, right_title and url_right_title extras and checks it
 * through Robolectric's ShadowWebView. The tests cover the loaded URL, the page title and right
 * button, the error panel and retry, and the user pick and photo upload done through the "android"
 * JavaScript bridge. Only the upload case starts a StubServer through TestSession; server stays
 * null in the other tests and is still passed to TestSession.end in tearDown.
 */
package com.dd2007.app.jzgj.web;

import static com.dd2007.app.jzgj.TestSession.click;
import static com.dd2007.app.jzgj.TestSession.photo;
import static com.dd2007.app.jzgj.TestSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dd2007.app.jzgj.MVP.activity.ShuiYinPackage.photograph.PhotographActivity;
import com.dd2007.app.jzgj.TestSession;
import com.zhihuiyiju.appjzgj.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.util.List;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class DDWebTest {
    /**
     * Set only by the upload test.
     */
    private StubServer server;

    /**
     * Runs the activity through its full lifecycle with the three extras; tests pass "" or null
     * where a value doesn't matter to them.
     */
    private DDWeb open(String url, String rightTitle, String urlRightTitle) {
        Intent intent = new Intent().putExtra("source_url", url).putExtra("right_title", rightTitle).putExtra("url_right_title", urlRightTitle);
        return Robolectric.buildActivity(DDWeb.class, intent).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        TestSession.end(server);
    }

    @Test
    public void loadsUrlShowsTitlesAndRightButtonOpensItsUrl() {
        DDWeb web = open("http://h5.example/list.do?a=1", "筛选", "http://h5.example/search.do");
        ShadowWebView page = shadowOf(web.webView);
        assertEquals("http://h5.example/list.do?a=1", page.getLastLoadedUrl());
        // Robolectric loads no real page, so the title callback is fired by hand on the chrome
        // client DDWeb installed.
        page.getWebChromeClient().onReceivedTitle(web.webView, "工单列表");
        assertEquals("工单列表", ((TextView) web.findViewById(R.id.tvTitle)).getText().toString());
        TextView right = web.findViewById(R.id.btnRight);
        assertEquals("筛选", right.getText().toString());
        // The click loads url_right_title into the same WebView, replacing the last loaded URL.
        right.performClick();
        assertEquals("http://h5.example/search.do", page.getLastLoadedUrl());
    }

    @Test
    public void errorPanelShowsOnFailureAndRetryReloads() {
        DDWeb web = open("http://h5.example/down.do", "", "");
        ShadowWebView page = shadowOf(web.webView);
        // -2 is WebViewClient.ERROR_HOST_LOOKUP, which matches the description; the error is fired
        // by hand, as the title was.
        page.getWebViewClient().onReceivedError(web.webView, -2, "net::ERR_NAME_NOT_RESOLVED", "http://h5.example/down.do");
        assertEquals(View.VISIBLE, web.llWeberrHome.getVisibility());
        assertEquals(View.GONE, web.webView.getVisibility());
        // Retry hides the panel, shows the WebView again and reloads exactly once.
        click(web.findViewById(R.id.tv_weberr_anew));
        assertEquals(View.GONE, web.llWeberrHome.getVisibility());
        assertEquals(View.VISIBLE, web.webView.getVisibility());
        assertEquals(1, page.getReloadInvocations());
    }

    @Test
    public void supervisorPickReturnsIdsAndNamesToCaller() {
        // The call goes straight to the bridge object registered under "android", as page script
        // would call it; only selectUser is exercised here.
        DDWeb web = open("http://h5.example/appWgb/have/userTreePage.do?taskId=7&select=2", null, null);
        ((DDWeb.JsInterface) shadowOf(web.webView).getJavascriptInterface("android")).selectUser("u1,u2", "张伟,李娜");
        assertTrue(web.isFinishing());
        // ids and names come back unchanged, still comma-joined, as extras of a RESULT_OK intent.
        assertEquals(Activity.RESULT_OK, shadowOf(web).getResultCode());
        Intent result = shadowOf(web).getResultIntent();
        assertEquals("u1,u2", result.getStringExtra("ids"));
        assertEquals("张伟,李娜", result.getStringExtra("names"));
    }

    @Test
    public void pagePhotoIsUploadedAndItsIdHandedBackToThePage() throws Exception {
        // The upload needs a server to answer, so this test starts one.
        server = TestSession.start(0);
        DDWeb web = open("http://h5.example/newKfOrderView.do", "", "");
        ((DDWeb.JsInterface) shadowOf(web.webView).getJavascriptInterface("android")).takePhoto("一号楼");

        // takePhoto must start PhotographActivity for a result, with the address passed as ADDR.
        Intent camera = shadowOf(web).getNextStartedActivityForResult().intent;
        assertEquals(PhotographActivity.class.getName(), camera.getComponent().getClassName());
        assertEquals("一号楼", camera.getStringExtra(PhotographActivity.ADDR));
        // The camera result is built with photo() and given a SHUIYIN_NAME; that name is what the
        // upload must carry as its file.
        shadowOf(web).receiveResult(camera, Activity.RESULT_OK, photo().putExtra(PhotographActivity.SHUIYIN_NAME, "20240101120000.jpg"));

        ShadowWebView page = shadowOf(web.webView);
        // The upload finishes asynchronously, so waitFor polls until the page has had some script
        // evaluated.
        waitFor(() -> page.getLastEvaluatedJavascript() != null);
        List<StubServer.Recorded> calls = server.calls("1_0/service/app/center/uploadImg.do");
        assertEquals(1, calls.size());
        // Exactly one upload call, with one file field named files that holds the SHUIYIN_NAME
        // file name.
        assertEquals("[files=20240101120000.jpg]", calls.get(0).files.toString());
        String id = server.data("images").get(0).get("id").getAsString();
        // The id the server stored for the image is handed to the page by evaluating
        // uploadImgID("<id>").
        assertEquals("uploadImgID(\"" + id + "\")", page.getLastEvaluatedJavascript());
    }
}
