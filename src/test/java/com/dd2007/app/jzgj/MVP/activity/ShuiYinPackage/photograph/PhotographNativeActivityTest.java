/*
 * Runs the native watermark camera under Robolectric with a shadow camera that yields a green
 * JPEG, and checks the saved picture. The first test drives surface setup, shutter and save, then
 * decodes the saved file to confirm the photo survives at the top and a dark band with white text
 * sits at the bottom. The second checks that both rotateBitmapByDegree versions turn a landscape
 * frame upright at a fixed size.
 */
package com.dd2007.app.jzgj.MVP.activity.ShuiYinPackage.photograph;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import com.baidu.location.LocationClient;
import com.dd2007.app.jzgj.base.BaseApplication;
import com.dd2007.app.jzgj.okhttp3.entity.response.LoginDataBean;
import com.zhihuiyiju.appjzgj.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

/**
 * Native graphics mode makes Bitmap compress, decode and getPixel work on real pixels; the
 * w360dp-h640dp-xhdpi screen is 720x1280 px (2x density), the size used with surfaceChanged below.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = PhotographNativeActivityTest.FrameCamera.class)
public class PhotographNativeActivityTest {

    /** The device camera: hands a plain green JPEG frame to the picture callback. */
    @Implements(Camera.class)
    public static class FrameCamera extends ShadowCamera {
        /**
         * The real Camera instance, passed back to the picture callback as a device camera would
         * be.
         */
        @RealObject
        Camera camera;

        @Implementation
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
            // A 300x400 portrait frame filled with pure green, so any pixel not green in the saved
            // file came from the overlay.
            Bitmap frame = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888);
            frame.eraseColor(Color.GREEN);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
            // Only the JPEG callback is called; the shutter and raw callbacks are never invoked.
            jpeg.onPictureTaken(out.toByteArray(), camera);
        }
    }

    @Test
    public void takesPhotoDrawsOverlayAndReturnsSavedFile() throws Exception {
        // Mounted external storage and granted camera and storage permissions let the activity
        // open the camera and write the file.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The located address that the overlay is expected to show in tvXunluoAddr.
        LocationClient.setRunLocation(31.23, 121.47, "幸福路8号");
        LoginDataBean.DataBean user = new LoginDataBean.DataBean();
        user.setUserName("张伟");
        // The logged-in user whose name the overlay shows in tvXunluoName.
        BaseApplication.setUserBean(user);

        PhotographNativeActivity camera = Robolectric.buildActivity(PhotographNativeActivity.class,
                new android.content.Intent().putExtra(PhotographNativeActivity.ADDR, "小区大门")).setup().get();
        // Drives the surface callback by hand with the screen's pixel size so the activity sets up
        // its camera preview.
        camera.surfaceChanged(camera.surface.getHolder(), PixelFormat.RGBA_8888, 720, 1280);
        camera.takePhoto.performClick();
        // Advances the main looper 1.1 s so delayed work after the shutter has run before the
        // overlay is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));

        assertEquals(View.VISIBLE, camera.rlShuiyin.getVisibility());
        assertEquals("幸福路8号", camera.tvXunluoAddr.getText().toString());
        assertEquals("张伟", camera.tvXunluoName.getText().toString());
        // Saving writes the file and finishes with RESULT_OK, returning its path and name.
        camera.findViewById(R.id.shSaveBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());
        String path = shadowOf(camera).getResultIntent().getStringExtra(PhotographNativeActivity.SHUIYIN_FILEPATH);
        // The returned path lies under a ddpwsimg directory and ends with the returned file name.
        assertTrue(path, path.contains("/ddpwsimg/") && path.endsWith(shadowOf(camera).getResultIntent().getStringExtra(PhotographNativeActivity.SHUIYIN_NAME)));
        byte[] jpeg = Files.readAllBytes(new File(path).toPath());
        Bitmap saved = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        // A point a tenth of the way down the centre column must still be green, proving the photo
        // was not covered.
        int top = saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 10);
        assertTrue(Integer.toHexString(top), Color.green(top) > 200 && Color.red(top) < 60);
        // The overlay band at the bottom darkens the photo and carries white text.
        int dark = 0, white = 0;
        // Scans the bottom quarter row by row; in a 1080-high image that is rows 810 to 1079.
        for (int y = saved.getHeight() * 3 / 4; y < saved.getHeight(); y++) {
            for (int x = 0; x < saved.getWidth(); x++) {
                int p = saved.getPixel(x, y);
                // Dimmed green (green under 140, red under 60) counts as dark band; near-white
                // pixels count as text.
                if (Color.green(p) < 140 && Color.red(p) < 60) dark++;
                if (Color.red(p) > 200 && Color.green(p) > 200 && Color.blue(p) > 200) white++;
            }
        }
        // Needs more than 1000 dark and 50 white pixels; the message prints both counts on
        // failure.
        assertTrue("dark=" + dark + " white=" + white, dark > 1000 && white > 50);
    }

    @Test
    public void landscapeFrameTurnedUprightKeepsItsShape() {
        // A 400x300 landscape frame rotated 90 degrees is 300x400, and both versions scale it to
        // 1080x1440, keeping the 3:4 shape.
        for (Bitmap upright : new Bitmap[]{
                PhotographNativeActivity.rotateBitmapByDegree(Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888), 90),
                PhotographActivity.rotateBitmapByDegree(Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888), 90)}) {
            assertEquals(1080, upright.getWidth());
            assertEquals(1440, upright.getHeight());
        }
    }
}
