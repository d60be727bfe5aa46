/*
 * Takes a photo with the android.hardware.Camera API and saves it as a stamped JPEG. Once both
 * permissions are granted, the surface callbacks open the camera that cameraFacing selects and
 * start the preview. A tap focuses, shoots one second later, and pictureCallback decodes, scales
 * and rotates the image. A main-thread Handler then releases the camera and swaps the capture
 * panel for a layout showing the photo with time, date, weekday, user name and address, and caches
 * that layout's drawing. Saving compresses this cache to a timestamped JPEG and returns its path
 * and name as the activity result, while a location client keeps the address current.
 */
package com.dd2007.app.jzgj.MVP.activity.ShuiYinPackage.photograph;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dd2007.app.jzgj.base.BaseActivity;
import com.dd2007.app.jzgj.base.BaseApplication;
import com.dd2007.app.jzgj.base.BasePresenter;
import com.dd2007.app.jzgj.tools.AppVersionUtils;
import com.dd2007.app.jzgj.tools.LocationClientFactory;
import com.zhihuiyiju.appjzgj.R;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class PhotographNativeActivity extends BaseActivity implements Camera.AutoFocusCallback, SurfaceHolder.Callback, PhotographContract.PhotographView, EasyPermissions.PermissionCallbacks {
    @BindView(R.id.surfaceView)
    SurfaceView surface;
    /**
     * Holder whose surface the camera previews into; set in initPreview and surfaceChanged,
     * cleared in surfaceDestroyed.
     */
    private SurfaceHolder surfaceHolder;
    /**
     * Open camera or null; it is opened by surfaceChanged or cameraSwap and released and nulled
     * after a shot, on swap and when the surface is destroyed, so every use must allow for null.
     */
    private Camera camera;
    @BindView(R.id.rl_photogrph)
    RelativeLayout rlPhotogrph;
    @BindView(R.id.rl_shuiyin)
    LinearLayout rlShuiyin;
    //水印全局字段
    @BindView(R.id.iv_xunluo_img)
    ImageView ivXunluoImg;
    @BindView(R.id.tv_xunluo_time)
    TextView tvXunluoTime;
    @BindView(R.id.tv_xunluo_data)
    TextView tvXunluoData;
    @BindView(R.id.tv_xunluo_name)
    TextView tvXunluoName;
    @BindView(R.id.tv_xunluo_addr)
    TextView tvXunluoAddr;

    /**
     * Latest capture after decoding, scaling and rotation; pictureCallback writes it and the 1001
     * message shows it in the stamp layout.
     */
    Bitmap bitmap;
    @BindView(R.id.fl_jietu)
    FrameLayout flJietu;
    @BindView(R.id.iv_dingzhi)
    ImageView ivDingzhi;

    /**
     * Display size in pixels, measured in initViews and passed to setCameraParameters to choose
     * the picture aspect.
     */
    private int screenWidth;
    private int screenHeight;

    @BindView(R.id.takePhoto)
    ImageButton takePhoto;
    /**
     * 动态权限相关
     */
    private static String[] cameraPermissions = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * 获取系统路径
     */
    private static final String sdcardPath = Environment.getExternalStorageState().equalsIgnoreCase(Environment.MEDIA_MOUNTED) ? Environment.getExternalStorageDirectory().getAbsolutePath() : "/mnt/sdcard";
    /**
     * Directory for saved images; the save click appends a timestamped file name to it.
     */
    private static final String saveDir = sdcardPath + "/ddpwsimg/";
    //存放水印文件的地址
    String shuiyinPath = saveDir + "shuiyin.png";


    /**
     * Extra keys under which the saved file's path and name go back to the caller.
     */
    public static final String SHUIYIN_FILEPATH = "shuiyinFilePath";
    public static final String SHUIYIN_NAME = "shuiyinName";
    /**
     * Serves both as the request code for the permission request and settings screen and as the
     * largest width or height, in pixels, allowed when picking preview and picture sizes.
     */
    public static final int ALLOW_PIC_LEN = 2000;
    /**
     * Address printed on the stamp; it starts from the ADDR extra and is replaced by each
     * non-empty location fix.
     */
    private String addr;
    public static final String ADDR = "addrStr";

    /**
     * Created lazily in startLocation; onDestroy unregisters and stops it only if it was created.
     */
    public LocationClient mLocationClient = null;
    /**
     * One listener instance per activity, so the same object is registered and later unregistered.
     */
    private PhotoLocationListener locationListener = new PhotoLocationListener();

    @Override
    protected BasePresenter createPresenter() {
        return buildPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.activity_photo_collect);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Unregisters before stopping so no fix reaches the listener while the activity is being
        // torn down.
        if (mLocationClient != null) {
            mLocationClient.unRegisterLocationListener(locationListener);
            mLocationClient.stop();
        }
        super.onDestroy();
    }

    protected PhotographPresenter buildPresenter() {
        return new PhotographPresenter(ClassName);
    }

    @Override
    protected void initViews() {
        hideTopBar(true);
        ivDingzhi.setVisibility(View.GONE);
        // Screen size is measured before the preview starts because cameraSwap needs it for
        // setCameraParameters.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        screenWidth = outMetrics.widthPixels;
        screenHeight = outMetrics.heightPixels;
        // The preview waits for both permissions; if either is missing, the request is made and
        // onPermissionsGranted calls initPreview later.
        if (!EasyPermissions.hasPermissions(this, cameraPermissions)) {
            EasyPermissions.requestPermissions(this, getResources().getString(R.string.shuiyin_camera_permiss), ALLOW_PIC_LEN, cameraPermissions);
        } else {
            initPreview();
        }

        // Reads the intent's address before location starts, so any later non-empty fix overwrites
        // it.
        addr = getIntent().getStringExtra(ADDR);
        startLocation();
    }

    private void initPreview() {
        // Shows the capture panel; the camera itself is opened later by surfaceChanged, the
        // callback registered here.
        rlPhotogrph.setVisibility(View.VISIBLE);
        rlShuiyin.setVisibility(View.GONE);
        //初始化surfaceHolder
        surfaceHolder = surface.getHolder();
        //添加surface状态同调方法
        surfaceHolder.addCallback(this);
        //设置surface的类型
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    }

    private void startLocation() {
        // Creating and registering only on the first call keeps the listener from being added
        // twice if this runs again.
        if (mLocationClient == null) {
            mLocationClient = LocationClientFactory.getInstance(this).getLocationClient();
            mLocationClient.registerLocationListener(locationListener);
        }
        mLocationClient.start();
    }

    public class PhotoLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // Empty or null address strings are ignored, so the last known address, or the
            // intent's, stays on screen.
            if (!TextUtils.isEmpty(bdLocation.getAddrStr())) {
                addr = bdLocation.getAddrStr();
            }

        }
    }

    @Override
    protected void initEvents() {
    }

    @OnClick({R.id.takePhoto, R.id.backBtn, R.id.cameraSwap, R.id.shBackBtn, R.id.shSaveBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.takePhoto:
                // Disables the button so a second tap cannot start another capture; the 1001
                // message hides the progress bar.
                takePhoto.setEnabled(false);
                showProgressBar();
                try {
                    // Focus is requested without a callback and the shot is taken after a fixed
                    // 1000 ms delay. If camera is null, the NullPointerException is a
                    // RuntimeException and the catch below shows a message and finishes.
                    camera.autoFocus(null);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                camera.takePicture(null, null, pictureCallback);
                            } catch (RuntimeException e) {
                                // A failed shot goes through message 1002, which shows the error
                                // and closes the screen.
                                handler.sendEmptyMessage(1002);
                            }
                        }
                    }, 1000);
                } catch (RuntimeException e) {
                    showMsg("添加水印失败，请重试");
                    finish();
                }
                break;
            case R.id.backBtn:
                finish();
                break;
            case R.id.cameraSwap:
                // Only acts while a camera is open; both branches differ only in the facing they
                // switch to.
                if (camera != null) {
                    if (cameraFacing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                        // Releases the current camera before opening the other one.
                        camera.stopPreview();
                        camera.release();
                        camera = null;
                        cameraFacing = Camera.CameraInfo.CAMERA_FACING_FRONT;
                        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
                        int numberOfCameras = Camera.getNumberOfCameras();
                        // Defaults to camera 0 when no camera has the wanted facing; the loop
                        // keeps the last match.
                        int cameraId = 0;
                        for (int i = 0; i < numberOfCameras; i++) {
                            Camera.getCameraInfo(i, cameraInfo);
                            if (cameraInfo.facing == cameraFacing) {
                                cameraId = i;
                            }
                        }
                        camera = Camera.open(cameraId);
                        try {
                            camera.setPreviewDisplay(surfaceHolder);
                            camera.setDisplayOrientation(90);
                            // Applies preview and picture sizes chosen from the screen size, then
                            // restarts the preview.
                            setCameraParameters(screenWidth, screenHeight);
                            camera.startPreview();
                            // Passes this activity as the focus callback; its onAutoFocus ignores
                            // the result.
                            camera.autoFocus(PhotographNativeActivity.this);
                        } catch (IOException e) {
                            // An IOException from setPreviewDisplay is only logged; the camera
                            // stays open.
                            e.printStackTrace();
                        }
                    } else if (cameraFacing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                        // Same steps as the branch above, but switching back to the rear-facing
                        // camera.
                        camera.stopPreview();
                        camera.release();
                        camera = null;
                        cameraFacing = Camera.CameraInfo.CAMERA_FACING_BACK;
                        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
                        int numberOfCameras = Camera.getNumberOfCameras();
                        int cameraId = 0;
                        for (int i = 0; i < numberOfCameras; i++) {
                            Camera.getCameraInfo(i, cameraInfo);
                            if (cameraInfo.facing == cameraFacing) {
                                cameraId = i;
                            }
                        }
                        camera = Camera.open(cameraId);
                        try {
                            camera.setPreviewDisplay(surfaceHolder);
                            camera.setDisplayOrientation(90);
                            setCameraParameters(screenWidth, screenHeight);
                            camera.startPreview();
                            camera.autoFocus(PhotographNativeActivity.this);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
            case R.id.shBackBtn:
                finish();
                break;
            case R.id.shSaveBtn:
                // Reads the drawing cache built while handling 1001, which holds the photo with
                // its stamp text.
                Bitmap bm = flJietu.getDrawingCache();
                // The file name is 14 timestamp digits plus ".jpg".
                String name = TimeUtils.getNowString(new SimpleDateFormat("yyyyMMddHHmmss")) + ".jpg";
                String path = saveDir + name;
                //图片压缩--图片保存到本地--水印图片回传
                if (ImageUtils.save(ImageUtils.bytes2Bitmap(ImageUtils.compressByQuality(bm, 50)), path, Bitmap.CompressFormat.JPEG)) {
                    Intent data = new Intent();
                    data.putExtra(SHUIYIN_FILEPATH, path);
                    data.putExtra(SHUIYIN_NAME, name);
                    setResult(RESULT_OK, data);
                    finish();
                } else {
                    // On failure a toast is shown and the screen stays open so the user can try
                    // again.
                    ToastUtils.showShort("水印图片保存失败");
                }
                break;
        }
    }

    /**
     * Created during activity construction on the main thread, so handleMessage runs there; 1001
     * follows a processed picture and 1002 any capture failure.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1001:
                    //拍取照片
                    hideProgressBar();
                    // Releases the camera once the picture is in hand, so the preview ends before
                    // the stamp layout shows.
                    if (camera != null) {
                        camera.stopPreview();
                        camera.release();
                        camera = null;
                    }
                    rlPhotogrph.setVisibility(View.GONE);
                    rlShuiyin.setVisibility(View.VISIBLE);
                    tvXunluoAddr.setText(addr);
                    // Splitting the current time string at its space gives the date at index 0 and
                    // the clock time at index 1.
                    String[] data = TimeUtils.getNowString().split(" ");
                    tvXunluoTime.setText(data[1]);
                    tvXunluoData.setText(data[0] + " " + AppVersionUtils.getWeekdayName());
                    tvXunluoName.setText(BaseApplication.getUserBean().getUserName());
                    ivXunluoImg.setImageBitmap(bitmap);
                    // The cache is built only after the text and image are set, so the save click
                    // reads this composition.
                    flJietu.setDrawingCacheEnabled(true);
                    flJietu.buildDrawingCache();
                    break;
                case 1002:
                    showMsg("添加水印失败，请重试");
                    finish();
                    break;
            }
        }
    };

    /**
     * Facing to open; it starts at the back camera, cameraSwap flips it, and surfaceChanged and
     * pictureCallback read it.
     */
    private int cameraFacing = Camera.CameraInfo.CAMERA_FACING_BACK;
    Camera.PictureCallback pictureCallback = new Camera.PictureCallback() {
        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
            try {
                // Decodes the JPEG bytes; the camera named here is the callback's parameter, not
                // the field.
                bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                camera.stopPreview();
                // Rear shots turn 90 degrees and front shots -90, matching the 90-degree preview
                // rotation.
                if (cameraFacing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                    bitmap = rotateBitmapByDegree(bitmap, 90);
                } else {
                    bitmap = rotateBitmapByDegree(bitmap, -90);
                }
                // UI work is handed to the handler instead of being done in this callback.
                handler.sendEmptyMessage(1001);
            } catch (Exception e) {
                e.printStackTrace();
                handler.sendEmptyMessage(1002);
            }
        }
    };

    /**
     * The focus result is not used; the capture relies on its fixed delay instead.
     */
    @Override

    public void onAutoFocus(boolean success, Camera camera) {
    }

    /**
     * Nothing is done here; the camera is opened in surfaceChanged.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
    }

    @Override

    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        //surface 创建就会回调
        surfaceHolder = holder;
        // Opens a camera only when none is open, so repeated size changes keep the current one.
        if (camera == null) {
            //初始化摄像机对象,相当于桥梁
            Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
            int numberOfCameras = Camera.getNumberOfCameras();
            int cameraId = 0;
            // Keeps the last camera index whose facing matches cameraFacing, or 0 when none does.
            for (int i = 0; i < numberOfCameras; i++) {
                Camera.getCameraInfo(i, cameraInfo);
                if (cameraInfo.facing == cameraFacing) {
                    cameraId = i;
                }
            }
            camera = Camera.open(cameraId);
            try {
                //设置cameraBack显示的内容
                camera.setDisplayOrientation(90);
                camera.setPreviewDisplay(surfaceHolder);
                camera.startPreview();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Releases the camera so it does not stay held once the surface is gone.
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        // Also drops the holder and the view reference; later code must not rely on either.
        surfaceHolder = null;
        surface = null;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to EasyPermissions, which then calls onPermissionsGranted or
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Starts the preview setup that initViews skipped while permissions were missing.
     */
    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> list) {
        //取得相机权限之后
        initPreview();
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // When a permission was denied permanently, opens this app's settings page; the toast
        // below shows on every denial.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)){
            startActivityForResult(
                    new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                            .setData(Uri.fromParts("package", getPackageName(), null)), ALLOW_PIC_LEN);
        }
        ToastUtils.showLong(getResources().getString(R.string.shuiyin_camera_permiss));
    }

    /**
     * 旋转图片
     */
    public static Bitmap rotateBitmapByDegree(Bitmap bitmap, int degrees) {
        // Returns a new bitmap and recycles the input, so callers must use only the returned
        // bitmap; if memory runs out, the unscaled input comes back unchanged.
        int h = bitmap.getHeight();
        int w = bitmap.getWidth();
        Matrix matrix = new Matrix();
        // Scales by one factor so the rotated bitmap fits within 1080x1920 and keeps its aspect
        // ratio. For example, a 4000x3000 image scales by 0.36 and is rotated to 1080x1440.
        float scale = Math.min(1080 / (float) h, 1920 / (float) w);
        // The scale is applied before the rotation, so for ±90 degrees the output width and height
        // swap.
        matrix.postScale(scale, scale);
        matrix.postRotate(degrees);
        // 消耗内存过大
        Bitmap newBitmap = null;
        try {
            // Filtering is on, so scaling interpolates pixels rather than picking the nearest one.
            newBitmap = Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, true);
        } catch (OutOfMemoryError e) {
        }
        // Falls back to the input when createBitmap ran out of memory.
        if (newBitmap == null)
            newBitmap = bitmap;
        // Recycles the input only when a distinct bitmap was made, so a fallback result is never
        // recycled.
        if (bitmap != newBitmap)
            bitmap.recycle();
        return newBitmap;
    }

    /**
     * 设置camera的预览和拍摄参数
     */
    public void setCameraParameters(int width, int height) {
        try {
            // A null camera does nothing; any exception is logged and the camera keeps its earlier
            // parameters.
            if (camera != null) {
                Camera.Parameters parameters = camera.getParameters();
                Camera.Size previewSize = findPreviewSize(parameters);
                parameters.setPreviewSize(previewSize.width, previewSize.height);
                // Auto focus mode lets the autoFocus calls on this camera take effect.
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
                parameters.setPictureFormat(ImageFormat.JPEG);
                parameters.setJpegQuality(80);
                Camera.Size pictureSize;
                // Width over height within 0.2 of 1.33 picks 4:3, otherwise 16:9; a 1080x1920
                // screen gives 0.5625, off by 0.77, so it gets 16:9.
                if (isRatioMatch(width, height, 1.33f)) {
                    pictureSize = findPictureSize(parameters, 4 / 3f);
                } else {
                    pictureSize = findPictureSize(parameters, 16 / 9f);
                }
                parameters.setPictureSize(pictureSize.width, pictureSize.height);
                // New parameters take effect, then the preview restarts.
                camera.setParameters(parameters);
                camera.startPreview();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private Camera.Size findPreviewSize(Camera.Parameters parameters) throws Exception {
        List<Camera.Size> isSupportSize = parameters.getSupportedPreviewSizes();
        Camera.Size previewSize = null;
        for (Camera.Size isSupport : isSupportSize) {
            // Picks the widest preview no wider than ALLOW_PIC_LEN; from 1280x720, 1920x1080 and
            // 2560x1440 it returns 1920x1080, and with no fit it returns the first listed size.
            if (isSupport.width <= ALLOW_PIC_LEN) {
                if (previewSize == null || isSupport.width > previewSize.width) {
                    previewSize = isSupport;
                }
            }
        }
        if (previewSize == null)
            return isSupportSize.get(0);
        return previewSize;
    }

    private Camera.Size findPictureSize(Camera.Parameters parameters, float scale) throws Exception {
        List<Camera.Size> isSupportSize = parameters.getSupportedPictureSizes();
        Camera.Size pictureSize = null;
        for (Camera.Size isSupport : isSupportSize) {
            // Needs an exact float match: 1920/1080 and 16/9 round to the same float, so 1920x1080
            // matches, while 1366x768 does not.
            float getScale = (float) isSupport.width / (float) isSupport.height;
            if (getScale == scale) {
                // Both sides must be within ALLOW_PIC_LEN and the widest match wins; without a
                // match the first listed size is used, whatever its ratio.
                if (isSupport.width <= ALLOW_PIC_LEN && isSupport.height <= ALLOW_PIC_LEN) {
                    if (pictureSize == null || isSupport.width > pictureSize.width) {
                        pictureSize = isSupport;
                    }
                }
            }
        }
        if (pictureSize == null)
            return isSupportSize.get(0);
        return pictureSize;
    }

    private boolean isRatioMatch(int width, int height, float ratio) {
        float r = (float) width / (float) height;
        // The tolerance is 0.2: a 1.5 ratio matches 1.33 (a 0.17 gap), but 1.78 does not.
        if (Math.abs(r - ratio) <= 0.2) {
            return true;
        }
        return false;
    }

}
