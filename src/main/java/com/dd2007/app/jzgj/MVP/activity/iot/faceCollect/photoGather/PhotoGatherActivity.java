/*
 * Shows a full-screen camera preview, takes one photo on request, crops it to a near-centred
 * square, rotates it, scales it to 512x512, saves it as a JPEG and hands the file to the presenter
 * for upload. The camera is opened in surfaceChanged, and that callback is only registered by
 * checkPermissionsAndOpenCamera once both permissions are held. The swap button releases the
 * current camera and opens the one facing the other way, with the same setup steps. The picture
 * callback does the image work, then posts 1001 or 1002 to the handler, which starts the upload or
 * closes the progress. When the upload answers, the presenter calls getAddOrUpdateWGBAppFace,
 * which opens FaceGatherActivity.
 */
package com.dd2007.app.jzgj.MVP.activity.iot.faceCollect.photoGather;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.dd2007.app.jzgj.MVP.activity.iot.faceCollect.faceGather.FaceGatherActivity;
import com.dd2007.app.jzgj.base.BaseActivity;
import com.dd2007.app.jzgj.base.BaseApplication;
import com.dd2007.app.jzgj.base.BasePresenter;
import com.zhihuiyiju.appjzgj.R;
import pub.devrel.easypermissions.EasyPermissions;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * 拍照界面
 */
public class PhotoGatherActivity extends BaseActivity implements Camera.AutoFocusCallback, SurfaceHolder.Callback, PhotoGatherContract.PhotoGatherView {


    /**
     * Falls back to a fixed path when external storage is not mounted; the storage state is read
     * once, when the class loads.
     */
    private static final String storageRoot = Environment.getExternalStorageState().equalsIgnoreCase(Environment.MEDIA_MOUNTED) ? Environment.getExternalStorageDirectory().getAbsolutePath() : "/mnt/sdcard";
    private static final String ddTestDir = storageRoot + "/ddtest/";
    //***********拍照相关
    public static final int ALLOW_PIC_LEN = 2000;

    public static final String PHOTO_ID = "photoId";
    public static final String SELECT_HOME_BEAN = "selectHomeBean";


    @BindView(R.id.surfaceView)
    SurfaceView surface;


    /**
     * Set by checkPermissionsAndOpenCamera, refreshed by surfaceChanged and cleared by
     * surfaceDestroyed; it stays null until the permissions are granted.
     */
    private SurfaceHolder surfaceHolder;
    /**
     * Null until surfaceChanged opens a camera; swapping and surfaceDestroyed release it before
     * clearing or replacing it.
     */
    private Camera camera;

    private int screenWidth;//手机屏幕的宽度
    private int screenHeight;//手机屏幕的高度


    /**
     * Both permissions are checked together, so the surface callback, and with it the camera, is
     * only set up when both are held.
     */
    private String[] permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};


    /**
     * Each capture overwrites this same file, and the model always uploads it under the file name
     * renxiang.jpg.
     */
    String photoPath = storageRoot + "/renxiang.jpg";

    /**
     * Carries the result of the picture callback to the screen: 1001 means the JPEG is on disk,
     * 1002 means decoding, cropping or writing threw.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Sent only after the JPEG has been written and flushed; upload is skipped when no
                // user is logged in, since the model reads user fields from the user bean, and then
                // the capture's progress is closed here as the upload's answer would have done.
                case 1001:
                    if (BaseApplication.getUserBean() != null) {
                        ((PhotoGatherPresenter) mPresenter).uploadPhoto(photoPath);
                    } else {
                        hideProgressBar();
                    }

                    break;
                // Closes the progress that takePhoto opened, since no upload will follow a failed
                // capture.
                case 1002:
                    hideProgressBar();
                    ToastUtils.showLong("2");
                    break;
            }
        }
    };

    /**
     * 0 前置摄像头  1 后置摄像头
     */
    private int cameraFacing = 0;


    /**
     * Back camera (1) turns the square +90 degrees and front (0) turns it -90, matching the
     * 90-degree preview orientation. Example: a 1920x1080 frame gives a 1080x1080 square starting
     * at x 410, which is then scaled to 512x512 and compressed at quality 60.
     */
    Camera.PictureCallback pictureCallback = new Camera.PictureCallback() {

        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
            Bitmap myBitmap = null;
            try {
                myBitmap = BitmapFactory.decodeByteArray(data, 0, data.length);

                Bitmap scaledBitmap = null;
                if (cameraFacing == 1) {
                    scaledBitmap = Bitmap.createScaledBitmap(rotateBitmapByDegree(myBitmap, 90), 512, 512, true);
                } else {
                    scaledBitmap = Bitmap.createScaledBitmap(rotateBitmapByDegree(myBitmap, -90), 512, 512, true);
                }

                File myCaptureFile = new File(photoPath);
                BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(myCaptureFile));
                scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 60, bos);
                bos.flush();
                bos.close();


                scaledBitmap.recycle();

                handler.sendEmptyMessage(1001);
            } catch (Exception e) {
                e.printStackTrace();

                handler.sendEmptyMessage(1002);
            }


        }
    };


    /**
     * Delegates to newPresenter, which builds the presenter with ClassName, and that value is
     * passed on to the model.
     */
    @Override
    protected BasePresenter createPresenter() {


        return newPresenter();

    }


    /**
     * The focus result is ignored; autoFocus is started once after each preview start and never
     * repeated.
     */
    @Override
    public void onAutoFocus(boolean b, Camera camera) {


    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.activity_photo_gather);
    }


    protected PhotoGatherPresenter newPresenter() {
        return new PhotoGatherPresenter(ClassName);
    }


    /**
     * The screen size is stored before the camera can open, because setCameraParameters uses it to
     * choose the picture aspect ratio.
     */
    @Override
    protected void initViews() {


        hideTopBar(true);


        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;


        checkPermissionsAndOpenCamera();
    }


    @Override
    protected void initEvents() {

    }


    /**
     * 检查权限
     */
    private void checkPermissionsAndOpenCamera() {
        // When a permission is missing, no callback is added; the grant handlers call this method
        // again to register it.
        if (EasyPermissions.hasPermissions(PhotoGatherActivity.this, permissions)) {
            surfaceHolder = surface.getHolder();
            surfaceHolder.addCallback(PhotoGatherActivity.this);
            //设置Surface不维护自己的缓冲区，而是等待屏幕的渲染引擎将内容推送到用户面前
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        } else {
            // 2003 is the request code that both onActivityResult and onRequestPermissionsResult
            // check for.
            EasyPermissions.requestPermissions(this, "人脸采集需要相机等权限", 2003, permissions);
        }
    }


    @OnClick({R.id.takePhoto, R.id.backBtn, R.id.cameraSwap})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Relies on surfaceChanged having opened the camera; the progress stays on screen
            // until the handler or the upload path closes it.
            case R.id.takePhoto:


                showProgressBar("采集中");


                camera.takePicture(null, null, pictureCallback);


                break;
            case R.id.backBtn:
                PhotoGatherActivity.this.finish();


                break;
            case R.id.cameraSwap:
                // Does nothing before a camera is open. Each branch stops and releases the current
                // camera before opening the other one, because Camera.open fails while the device
                // is still held.
                if (camera != null) {
                    if (cameraFacing == 0) {
                        camera.stopPreview();
                        camera.release();
                        camera = null;

                        cameraFacing = 1;
                        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
                        int numberOfCameras = Camera.getNumberOfCameras();
                        int defaultCameraId = 0;
                        // The last id with the wanted facing wins; when no camera faces that way,
                        // id 0 is opened.
                        for (int i = 0; i < numberOfCameras; i++) {
                            Camera.getCameraInfo(i, cameraInfo);
                            if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                                defaultCameraId = i;
                            }
                        }
                        camera = Camera.open(defaultCameraId);
                        try {
                            camera.setPreviewDisplay(surfaceHolder);
                            // Keeps the preview upright in portrait; setCameraParameters starts
                            // the preview itself, so startPreview runs twice on this path.
                            camera.setDisplayOrientation(90);

                            setCameraParameters(screenWidth, screenHeight);

                            camera.startPreview();
                            camera.autoFocus(this);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else if (cameraFacing == 1) {
                        camera.stopPreview();
                        camera.release();
                        camera = null;

                        cameraFacing = 0;
                        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
                        int numberOfCameras = Camera.getNumberOfCameras();
                        int defaultCameraId = 0;
                        for (int i = 0; i < numberOfCameras; i++) {
                            Camera.getCameraInfo(i, cameraInfo);
                            if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                                defaultCameraId = i;
                            }
                        }
                        camera = Camera.open(defaultCameraId);
                        try {
                            camera.setPreviewDisplay(surfaceHolder);
                            camera.setDisplayOrientation(90);
                            setCameraParameters(screenWidth, screenHeight);
                            camera.startPreview();
                            camera.autoFocus(this);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }

                break;
            default:

                break;
        }
    }


    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {

    }

    /**
     * Opens a camera only when none is held, so later size changes keep the running one; the
     * surface size arguments are ignored and the stored screen size is used instead. It always
     * starts on the front camera, taking the last front-facing id or 0 when there is none.
     */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int i, int i1, int i2) {
        if (camera == null) {
            //默认前置摄像头
            cameraFacing = 0;
            Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
            int numberOfCameras = Camera.getNumberOfCameras();
            int defaultCameraId = 0;
            for (int j = 0; j < numberOfCameras; j++) {
                Camera.getCameraInfo(j, cameraInfo);
                if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    defaultCameraId = j;
                }
            }
            camera = Camera.open(defaultCameraId);

            try {
                // The field is refreshed from the holder parameter so it stays valid after the
                // surface has been re-created.
                surfaceHolder = holder;
                camera.setPreviewDisplay(surfaceHolder);
                camera.setDisplayOrientation(90);
                setCameraParameters(screenWidth, screenHeight);

                camera.startPreview();
                camera.autoFocus(PhotoGatherActivity.this);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Releasing here lets the next surfaceChanged open a fresh camera after the surface comes
     * back.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        camera.stopPreview();
        camera.release();
        camera = null;
        surfaceHolder = null;
        surface = null;
    }


    /**
     * Crops a square whose side is the shorter edge, placed along the longer edge 10 pixels before
     * the centred position, and rotates it with the matrix. Example: 1280x720 gives reX 280, so
     * the 720x720 crop starts at x 270. On OutOfMemoryError the input is returned uncropped and
     * unrotated. Whenever a new bitmap is made, the input is recycled, so callers must not use it
     * afterwards.
     */
    public static Bitmap rotateBitmapByDegree(Bitmap bitmap, int degree) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int reX = 0;

        if (w > h) {
            reX = (w - h) / 2;
        } else {
            reX = (h - w) / 2;
        }

        Matrix matrix = new Matrix();
        matrix.postRotate(degree);

        Bitmap newBitmap = null;

        try {
            if (w > h) {
                newBitmap = Bitmap.createBitmap(bitmap, reX - 10, 0, bitmap.getHeight(), bitmap.getHeight(), matrix, true);
            } else {
                newBitmap = Bitmap.createBitmap(bitmap, 0, reX - 10, bitmap.getWidth(), bitmap.getWidth(), matrix, true);
            }
        } catch (OutOfMemoryError ex) {
            // 内存不足时使用原图
        }

        if (newBitmap == null) {
            newBitmap = bitmap;
        }
        if (bitmap != newBitmap) {
            bitmap.recycle();
        }

        return newBitmap;
    }


    /**
     * Runs the permission check again when a 2003 result returns and both permissions are now
     * held.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2003 && EasyPermissions.hasPermissions(this, permissions)) {
            checkPermissionsAndOpenCamera();
        }
    }

    /**
     * After a grant, the callback is registered; if the surface is already valid, surfaceChanged
     * is called directly to open the camera, passing zeros because it ignores the sizes.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] perms, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, perms, grantResults);
        if (requestCode == 2003 && EasyPermissions.hasPermissions(this, permissions)) {
            checkPermissionsAndOpenCamera();
            if (surfaceHolder != null && surfaceHolder.getSurface().isValid()) {
                surfaceChanged(surfaceHolder, 0, 0, 0);
            }
        }
    }

    /**
     * 设置摄像头参数
     */
    public void setCameraParameters(int vW, int vH) {
        try {
            if (camera != null) {
                //设置参数相关的
                Camera.Parameters ps = camera.getParameters();
                Camera.Size previewSize = chooseDefaultPreviewSize(ps);
                ps.setPreviewSize(previewSize.width, previewSize.height);
                ps.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
                ps.setPictureFormat(ImageFormat.JPEG);
                ps.setJpegQuality(60);

                Camera.Size pictureSize = null;
                if (isNearAspectRatio(vW, vH, 1.33f)) {
                    pictureSize = choosePictureSize(ps, 4f / 3f);
                } else {
                    pictureSize = choosePictureSize(ps, 16f / 9f);
                }


                ps.setPictureSize(pictureSize.width, pictureSize.height);
                camera.setParameters(ps);
                camera.startPreview();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Picks the widest supported preview size whose width is at most 2000, with no limit on
     * height; if every size is wider, it takes the first one listed.
     */
    private Camera.Size chooseDefaultPreviewSize(Camera.Parameters ps) throws Exception {
        List<Camera.Size> psizes = ps.getSupportedPreviewSizes();
        Camera.Size largeSize = null;
        for (Camera.Size size : psizes) {
            if (size.width <= ALLOW_PIC_LEN) {
                if (largeSize == null || size.width > largeSize.width) {
                    largeSize = size;
                }
            }
        }
        if (largeSize == null) {
            largeSize = psizes.get(0);
        }
        return largeSize;
    }

    /**
     * 根据宽高比大小，选择合适的照片尺寸sizes
     *
     * @param targetRatio 宽高比
     */
    private Camera.Size choosePictureSize(Camera.Parameters ps, float targetRatio) throws Exception {
        List<Camera.Size> psizes = ps.getSupportedPictureSizes();
        Camera.Size largeSize = null;
        for (Camera.Size size : psizes) {
            if (size.width / (float) size.height == targetRatio
                    && size.width <= ALLOW_PIC_LEN && size.height <= ALLOW_PIC_LEN) {
                if (largeSize == null || size.width > largeSize.width) {
                    largeSize = size;
                }
            }
        }
        if (largeSize == null) {
            largeSize = psizes.get(0);
        }
        return largeSize;
    }

    /**
     * True when vW/vH lies within 0.2 of the target; the ratio is taken as width over height in
     * the current orientation.
     */
    private boolean isNearAspectRatio(int vW, int vH, float targetRatio) {

        return Math.abs((float) vW / vH - targetRatio) <= 0.2;
    }


    /**
     * The presenter calls this after every upload answer, whatever the result; with CLEAR_TOP, an
     * existing FaceGatherActivity in the task is brought forward and the screens above it are
     * finished.
     */
    @Override
    public void getAddOrUpdateWGBAppFace() {
        Intent intent = new Intent(PhotoGatherActivity.this, FaceGatherActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);


    }


}
