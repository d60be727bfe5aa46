/*
 * Feeds generated QR codes to the scan screen and checks how each kind of content is handled. The
 * cases are a device code that must match the expected number, a meter code, a JSON place code,
 * links on and off the company server, an offline device code, and a card picture picked from the
 * album. Codes are encoded as bitmaps and handed to mZBarView.deliverFrame. Every screen opened is
 * kept in screens so that tearDown can destroy it.
 */
package com.dd2007.app.jzgj.MVP.activity.main_home.scan;

import static com.dd2007.app.jzgj.TestSession.click;
import static com.dd2007.app.jzgj.TestSession.toast;
import static com.dd2007.app.jzgj.TestSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import com.dd2007.app.jzgj.TestSession;
import com.dd2007.app.jzgj.web.DDWeb;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.PictureSelectorActivity;
import com.zhihuiyiju.appjzgj.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanBarActivityTest {
    private StubServer server;
    private final List<ActivityController<ScanBarActivity>> screens = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = TestSession.start(0);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() throws Exception {
        // A test may open several screens; each one is destroyed before the server ends.
        for (ActivityController<ScanBarActivity> screen : screens) screen.destroy();
        TestSession.end(server);
    }

    private ScanBarActivity open(Intent intent) {
        screens.add(Robolectric.buildActivity(ScanBarActivity.class, intent).setup());
        return screens.get(screens.size() - 1).get();
    }

    private static Bitmap code(String text) {
        // Encodes the text as a 300-pixel QR bitmap for deliverFrame.
        return QRCodeEncoder.syncEncodeQRCode(text, 300);
    }

    @Test
    public void deviceCodeMustEqualDeviceNo() {
        ScanBarActivity scan = open(new Intent().putExtra(ScanBarActivity.DEVICE_NO, "QR-SB-001"));
        // With DEVICE_NO set, a code whose codeId differs gets the 请选择正确二维码 toast and the screen
        // stays open; the matching QR-SB-001 code then finishes it with RESULT_OK.
        scan.mZBarView.deliverFrame(code("http://qr.example/device?codeId=QR-PD-002&deviceId=PD-002"));
        assertEquals("请选择正确二维码", toast());
        assertFalse(scan.isFinishing());

        scan.mZBarView.deliverFrame(code("http://qr.example/device?codeId=QR-SB-001&deviceId=SB-001"));
        assertTrue(scan.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(scan).getResultCode());
    }

    @Test
    public void meterJsonLinkAndOfflineCodesAreDispatchedByKind() {
        ScanBarActivity scan = open(new Intent());
        // A meter= code returns its id in the meterId extra; for example "meter=M1001" gives
        // M1001.
        scan.mZBarView.deliverFrame(code("meter=M1001"));
        assertEquals(Activity.RESULT_OK, shadowOf(scan).getResultCode());
        assertEquals("M1001", shadowOf(scan).getResultIntent().getStringExtra("meterId"));

        scan = open(new Intent());
        // A JSON code with an id opens DDWeb at the company patrol page, with the user id added
        // and the id appended as placeId.
        scan.mZBarView.deliverFrame(code("{\"id\":\"place7\"}"));
        Intent web = shadowOf(scan).getNextStartedActivity();
        assertEquals(DDWeb.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("source_url").startsWith(server.wyUrl("wy1") + "1_4/patrol/mobile/h5/appScan.do?&userId=u1001"));
        assertTrue(web.getStringExtra("source_url").endsWith("&placeId=place7"));

        // a link gets the user's data (token included) only on the company server
        scan = open(new Intent());
        // On the company server the link gets userId u1001 and further user parameters appended.
        scan.mZBarView.deliverFrame(code(server.wyUrl("wy1") + "h5/device.do?id=7"));
        assertTrue(shadowOf(scan).getNextStartedActivity().getStringExtra("source_url").startsWith(server.wyUrl("wy1") + "h5/device.do?id=7&userId=u1001&"));
        scan = open(new Intent());
        // A link to another host is opened exactly as scanned, with no user data added.
        scan.mZBarView.deliverFrame(code("http://qr.example/info?id=7"));
        assertEquals("http://qr.example/info?id=7", shadowOf(scan).getNextStartedActivity().getStringExtra("source_url"));

        // With no active network, a device link returns its codeId as the result instead of
        // opening a page.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        scan = open(new Intent());
        scan.mZBarView.deliverFrame(code("http://qr.example/device?codeId=QR-SB-001"));
        assertEquals(Activity.RESULT_OK, shadowOf(scan).getResultCode());
        assertEquals("QR-SB-001", shadowOf(scan).getResultIntent().getStringExtra("codeId"));
    }

    @Test
    public void albumPictureOfCardCodeBindsTheCard() throws Exception {
        File picture = File.createTempFile("card", ".png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            code("http://qr.example/card?type=ykt&codeId=10001003").compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // TYPE_YKT makes the album button show on btnRight.
        ScanBarActivity scan = open(new Intent().putExtra(ScanBarActivity.TYPE_YKT, "ykt"));
        TextView album = scan.findViewById(R.id.btnRight);
        assertEquals(View.VISIBLE, album.getVisibility());
        // The picker's next result is set to the saved picture, then the picker is created from
        // the captured intent and its result is handed back to the scan screen, as the album would
        // do.
        PictureSelector.setNextResult(Collections.singletonList(picture.getPath()));
        click(album);
        Intent pick = shadowOf(scan).getNextStartedActivityForResult().intent;
        PictureSelectorActivity picker = Robolectric.buildActivity(PictureSelectorActivity.class, pick).create().get();
        shadowOf(scan).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        waitFor(scan::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(scan).getResultCode());
        // The decoded card number is looked up with findCompanyCard.do, and card index 2 is owned
        // by u1001 once the screen finishes.
        assertEquals("10001003", server.calls("findCompanyCard.do").get(0).params.get("cardNo"));
        assertEquals("u1001", server.data("cards").get(2).get("owner").getAsString());
    }
}
