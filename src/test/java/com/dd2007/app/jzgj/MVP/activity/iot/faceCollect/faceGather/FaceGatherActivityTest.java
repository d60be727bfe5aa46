/*
 * Walks face collection from end to end: it lists the user's houses, takes a photo with the front
 * camera in PhotoGatherActivity, uploads it, shows it back and deletes it. Each screen the app
 * starts is read from the shadow's started intents and built by hand, and the camera surface is
 * driven directly. The StubServer's faces data is checked after the upload and after the delete.
 * The last part clears the user and checks that a capture still closes its progress dialog.
 */
package com.dd2007.app.jzgj.MVP.activity.iot.faceCollect.faceGather;

import static com.dd2007.app.jzgj.TestSession.click;
import static com.dd2007.app.jzgj.TestSession.record;
import static com.dd2007.app.jzgj.TestSession.toast;
import static com.dd2007.app.jzgj.TestSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dd2007.app.jzgj.MVP.activity.ShuiYinPackage.photograph.PhotographNativeActivityTest.FrameCamera;
import com.dd2007.app.jzgj.MVP.activity.iot.faceCollect.photoGather.PhotoGatherActivity;
import com.dd2007.app.jzgj.TestSession;
import com.dd2007.app.jzgj.base.BaseApplication;
import com.zhihuiyiju.appjzgj.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import stubserver.StubServer;

/**
 * Native graphics give real bitmap pixels for showsGreenPhoto, and FrameCamera takes the place of
 * the camera shadow for captures.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = FrameCamera.class)
public class FaceGatherActivityTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSession.server(0);
        // Signs in as 13800138001 with the wy1 argument; the upload is later expected to carry
        // this mobile.
        TestSession.login(server, "wy1", "13800138001", "123456", false);
    }

    @After
    public void tearDown() throws Exception {
        TestSession.end(server);
    }

    /**
     * True only when the image holds a BitmapDrawable whose centre pixel has green above 200 and
     * red below 60; for example (40, 230, 30) passes, (220, 230, 30) fails on red, and any other
     * kind of drawable gives false.
     */
    private static boolean showsGreenPhoto(ImageView image) {
        Drawable d = image.getDrawable();
        if (!(d instanceof BitmapDrawable)) return false;
        Bitmap b = ((BitmapDrawable) d).getBitmap();
        int p = b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
        return Color.green(p) > 200 && Color.red(p) < 60;
    }

    @Test
    public void frontCameraFaceIsUploadedShownAndDeleted() throws Exception {
        // Mounted storage, granted camera and storage permissions, and cameras 0 (back) and 1
        // (front) are all set before the screens open.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Camera.CameraInfo back = new Camera.CameraInfo(), front = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, back);
        ShadowCamera.addCameraInfo(1, front);

        ActivityController<FaceGatherActivity> controller = Robolectric.buildActivity(FaceGatherActivity.class).setup();
        FaceGatherActivity screen = controller.get();
        RecyclerView houses = screen.findViewById(R.id.rl_authority_recyclerView);
        // Waits for both house rows and the one face query; with no face stored, the pick control
        // shows and the button bar is hidden.
        waitFor(() -> houses.getChildCount() == 2 && server.calls("queryWGBFace.dd").size() == 1);
        assertEquals("锦园一期1栋", ((TextView) houses.getChildAt(0).findViewById(R.id.tv_text)).getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_pick_face).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.ll_button).getVisibility());

        click(screen.findViewById(R.id.tv_pick_face));
        Intent take = shadowOf(screen).getNextStartedActivity();
        assertEquals(PhotoGatherActivity.class.getName(), take.getComponent().getClassName());
        PhotoGatherActivity camera = Robolectric.buildActivity(PhotoGatherActivity.class, take).setup().get();
        // The surface callback is invoked by hand at 720x1280, and the camera it opens must be id
        // 1, the front one.
        camera.surfaceChanged(((SurfaceView) camera.findViewById(R.id.surfaceView)).getHolder(), PixelFormat.RGBA_8888, 720, 1280);
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        click(camera.findViewById(R.id.takePhoto));
        // The capture and upload finish later, so the test waits until the camera screen starts
        // its next activity.
        waitFor(() -> shadowOf(camera).peekNextStartedActivity() != null);
        Intent back2 = shadowOf(camera).getNextStartedActivity();
        assertEquals(FaceGatherActivity.class.getName(), back2.getComponent().getClassName());
        // The camera screen returns by starting FaceGatherActivity with CLEAR_TOP set.
        assertTrue((back2.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertEquals("人脸采集上传成功", toast());
        StubServer.Recorded upload = server.calls("addOrUpdateWGBAppFace.dd").get(0);
        // One file named renxiang.jpg is uploaded, and the stored face gets company c1001 for user
        // u1001.
        assertEquals("[file=renxiang.jpg]", upload.files.toString());
        assertEquals("13800138001", upload.params.get("mobile"));
        assertEquals("c1001", record(server, "faces", "userId", "u1001").get("wyCompanyId").getAsString());

        // A pause and resume make the screen query again, after which the photo and the button bar
        // must appear.
        controller.pause().resume();
        ImageView photo = screen.findViewById(R.id.tv_my_img);
        waitFor(() -> screen.findViewById(R.id.ll_button).getVisibility() == View.VISIBLE && showsGreenPhoto(photo));
        assertEquals(View.GONE, screen.findViewById(R.id.tv_pick_face).getVisibility());
        assertEquals("张伟", ((TextView) screen.findViewById(R.id.tv_my_name)).getText().toString());

        // Deleting removes the user's faces record and brings the pick control back.
        click(screen.findViewById(R.id.tv_delete_face));
        waitFor(() -> screen.findViewById(R.id.tv_pick_face).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, screen.findViewById(R.id.ll_button).getVisibility());
        assertEquals(null, record(server, "faces", "userId", "u1001"));

        // with no one signed in nothing is uploaded, and the capture's progress still closes
        BaseApplication.setUserBean(null);
        // Reuses the earlier capture intent; the progress dialog must be closed right after the
        // click, with nothing waited for.
        PhotoGatherActivity again = Robolectric.buildActivity(PhotoGatherActivity.class, take).setup().get();
        again.surfaceChanged(((SurfaceView) again.findViewById(R.id.surfaceView)).getHolder(), PixelFormat.RGBA_8888, 720, 1280);
        click(again.findViewById(R.id.takePhoto));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
