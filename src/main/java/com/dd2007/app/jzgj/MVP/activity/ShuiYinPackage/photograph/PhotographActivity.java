/*
 * Captures a camera photo, then shows it in a watermark layout with the current time, the date and
 * weekday, the user name and an address from the launching intent. Saving writes that layout to a
 * JPEG and returns its path and name as the activity result. initViews checks camera and storage
 * permissions, and showCameraPreview then registers the surface callback; surfaceChanged opens the
 * back-facing camera and starts the preview. A take-photo click autofocuses, waits one second and
 * takes the picture. pictureCallback decodes and rotates the image, then messages uiHandler, which
 * releases the camera and fills the watermark view; camera, cameraFacing and photoBitmap are
 * shared by all these callbacks.
 */
package com.dd2007.app.jzgj.MVP.activity.ShuiYinPackage.photograph;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.NonNull;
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

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dd2007.app.jzgj.base.BaseActivity;
import com.dd2007.app.jzgj.base.BaseApplication;
import com.dd2007.app.jzgj.base.BasePresenter;
import com.dd2007.app.jzgj.tools.AppVersionUtils;
import com.zhihuiyiju.appjzgj.R;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Acts as its own autofocus, surface and permission callback, so camera, surface and permission
 * events all land in this activity.
 */
public class PhotographActivity extends BaseActivity implements Camera.AutoFocusCallback, SurfaceHolder.Callback, PhotographContract.PhotographView, EasyPermissions.PermissionCallbacks {

    @BindView(R.id.surfaceView)
    SurfaceView surface;
    @BindView(R.id.rl_photogrph)
    RelativeLayout rlPhotogrph;
    @BindView(R.id.rl_shuiyin)
    LinearLayout rlShuiyin;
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
    @BindView(R.id.fl_jietu)
    FrameLayout flJietu;
    @BindView(R.id.iv_dingzhi)
    ImageView ivDingzhi;
    @BindView(R.id.takePhoto)
    ImageButton takePhoto;

    /**
     * Set in showCameraPreview and replaced with the holder passed to surfaceChanged; a camera
     * swap attaches the new preview to it.
     */
    private SurfaceHolder surfaceHolder;
    /**
     * Null whenever no camera is open: every path that releases it sets it back to null, and the
     * delayed capture and the swap check for null before use.
     */
    private Camera camera;
    /**
     * Display pixel size read in initViews; only the camera swap passes it to setCameraParameters.
     */
    private int screenWidth;
    private int screenHeight;
    /**
     * Written by pictureCallback before it sends message 1001, and read by uiHandler when handling
     * that message.
     */
    Bitmap photoBitmap;
    /**
     * Extra keys: SHUIYIN_NAME and SHUIYIN_FILEPATH go into the result intent, and ADDR is read
     * from the launching intent.
     */
    public final static String SHUIYIN_NAME = "shuiyinName";
    public final static String SHUIYIN_FILEPATH = "shuiyinFilePath";
    public final static String ADDR = "addr";

    /**
     * Both permissions must be granted before the preview is shown; they are requested together
     * with request code 2000.
     */
    private static String[] permissions = {Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * createPresenter delegates here, building the presenter from ClassName.
     */
    protected PhotographPresenter newPresenter() {
        return new PhotographPresenter(ClassName);
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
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

    /**
     * 控件初始化
     */
    @Override
    protected void initViews() {
        hideTopBar(true);
        ivDingzhi.setVisibility(View.GONE);
        // The screen size is stored before the permission check, so it is already set by the time
        // a swap needs it.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;

        //动态获取权限，Android 6.0 新特性，一些保护权限，
        // 除了要在AndroidManifest中设置相应的权限，
        // 还要动态获取
        if (!EasyPermissions.hasPermissions(this, permissions)) {
            // While any permission is missing, the preview is not started here; EasyPermissions
            // later calls onPermissionsGranted, which starts it.
            EasyPermissions.requestPermissions(this, getResources().getString(R.string.shuiyin_camera_permiss),
                    2000, permissions);
        } else {
            showCameraPreview();
        }
    }

    @Override
    protected void initEvents() {
    }

    /**
     * The camera does not open here; it opens in surfaceChanged once the surface this callback is
     * attached to has a size.
     */
    private void showCameraPreview() {
        rlPhotogrph.setVisibility(View.VISIBLE);
        rlShuiyin.setVisibility(View.GONE);
        surfaceHolder = surface.getHolder();//获得句柄
        surfaceHolder.addCallback(this);//添加回调
        //surfaceview不维护自己的缓冲区，等待屏幕渲染引擎将内容推送到用户面前
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    }

    @OnClick({R.id.takePhoto, R.id.backBtn, R.id.cameraSwap, R.id.shBackBtn, R.id.shSaveBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.takePhoto:
                // The button stays disabled from here on unless the camera is closed before the
                // picture. After the picture, the screen switches to the watermark view or the
                // activity finishes.
                takePhoto.setEnabled(false);
                showProgressBar();
                //在拍照前必点击聚焦
                try {
                    // If camera is null, this call throws NullPointerException, a
                    // RuntimeException, so the handler below shows a message and finishes. The
                    // picture is taken after a fixed 1000 ms delay, not when focusing completes.
                    camera.autoFocus(null);
                    uiHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The camera may have been released during the delay, for example by
                            // surfaceDestroyed, so the button is re-enabled instead.
                            if (camera != null) {
                                camera.takePicture(null, null, pictureCallback);
                            } else {
                                hideProgressBar();
                                takePhoto.setEnabled(true);
                            }
                        }
                    }, 1000);
                } catch (RuntimeException e) {
                    showMsg("添加水印失败，请重试");
                    finish();
                }
                break;
            case R.id.backBtn:
            case R.id.shBackBtn:
                finish();
                break;

            case R.id.shSaveBtn:
                // Reads the drawing cache that message 1001 enabled and built, i.e. the rendered
                // photo with its watermark text.
                Bitmap bitmap = flJietu.getDrawingCache();
                // The file name is the current time to the second followed by .jpg, placed under
                // saveDir.
                String time = TimeUtils.getNowString(new SimpleDateFormat("yyyyMMddHHmmss"));
                String fileName=time+ ".jpg";
                String filePath=saveDir + fileName;
                // The cache is compressed to JPEG bytes at quality 50, decoded back to a bitmap
                // and then written as a JPEG to filePath.
                boolean flag = ImageUtils.save(ImageUtils.bytes2Bitmap(ImageUtils.compressByQuality(bitmap, 50)),
                        filePath, Bitmap.CompressFormat.JPEG);
                // On success the caller receives the path and the name and the activity closes; on
                // failure it stays on the watermark screen.
                if (flag) {
                    Intent intent = new Intent();
                    intent.putExtra(SHUIYIN_FILEPATH, filePath);
                    intent.putExtra(SHUIYIN_NAME, fileName);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    ToastUtils.showShort("水印图片保存失败");
                }


                break;
            case R.id.cameraSwap:
                if (camera != null) {
                    // cameraFacing 0 means the front camera is open, so this branch closes it and
                    // opens a back-facing one.
                    if (cameraFacing == 0) {
                        camera.stopPreview();//停掉原来摄像头的预览
                        camera.release();//释放资源
                        camera = null;//取消原来摄像头
                        cameraFacing = 1;//切换前后摄像头
                        int cameraCount = 0;
                        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
                        cameraCount = Camera.getNumberOfCameras();//得到摄像头的个数
                        int cameraId=0;
                         // The loop keeps the last matching index; if no camera faces back,
                         // cameraId stays 0.
                         for ( int i = 0; i < cameraCount; i++ ) {
                            Camera.getCameraInfo(i, cameraInfo);//得到每一个摄像头的信息
                            if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                                cameraId = i;
                            }
                        }
                        camera=Camera.open(cameraId);//打开当前选中的摄像头
                        try {
                            camera.setPreviewDisplay(surfaceHolder);
                            camera.setDisplayOrientation(90);
                            // setCameraParameters also calls startPreview, so the preview is
                            // started twice on this path.
                            setCameraParameters(screenWidth, screenHeight);
                            camera.startPreview();//开始预览
                            // onAutoFocus in this class is empty, so the focus result is not used.
                            camera.autoFocus(this);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else if (cameraFacing == 1) {
                        camera.stopPreview();//停掉原来摄像头的预览
                        camera.release();//释放资源
                        camera = null;//取消原来摄像头
                        cameraFacing = 0;//切换前后摄像头
                        int cameraCount = 0;
                        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
                        cameraCount = Camera.getNumberOfCameras();//得到摄像头的个数

                        int cameraId=0;
                         for ( int i = 0; i < cameraCount; i++ ) {
                            Camera.getCameraInfo(i, cameraInfo);//得到每一个摄像头的信息
                            if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                                cameraId = i;
                            }
                        }
                        camera=Camera.open(cameraId);//打开当前选中的摄像头
                        try {
                            camera.setPreviewDisplay(surfaceHolder);
                            camera.setDisplayOrientation(90);
                            setCameraParameters(screenWidth, screenHeight);
                            camera.startPreview();//开始预览
                            camera.autoFocus(this);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    }
                }

                break;
             default:

        }
    }

    /**
     * Does not touch views directly; it reports success as message 1001 and failure as 1002 to
     * uiHandler, which updates the screen.
     */
    Camera.PictureCallback pictureCallback = new Camera.PictureCallback() {
        @Override
        public void onPictureTaken(byte[] data, Camera camera) {//data是字节数据，将其解析成位图
            try {
                photoBitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                camera.stopPreview();
                // Back camera (1) rotates by 90 degrees and front by -90; rotateBitmapByDegree
                // also scales the result and recycles the decoded bitmap.
                if (cameraFacing == 1) {
                    photoBitmap=rotateBitmapByDegree(photoBitmap,90);
                } else {
                    photoBitmap=rotateBitmapByDegree(photoBitmap,-90);
                }

                uiHandler.sendEmptyMessage(1001);
            } catch (Exception e) {
                e.printStackTrace();
                uiHandler.sendEmptyMessage(1002);
            }
        }
    };

    String shuiyinPath=saveDir+"shuiyin.png";
    /**
     * Built with no Looper argument while the activity is being constructed, so it runs
     * handleMessage on the main thread, where view updates are allowed.
     */
    Handler uiHandler=new Handler(){
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 1001:
                    hideProgressBar();
                    // The preview is no longer needed once the photo exists; setting camera to
                    // null makes surfaceDestroyed skip a second release.
                    if(camera!=null){
                        camera.stopPreview();
                        camera.release();
                        camera=null;
                    }



                    rlPhotogrph.setVisibility(View.GONE);
                    rlShuiyin.setVisibility(View.VISIBLE);

                    tvXunluoAddr.setText(getIntent().getStringExtra(ADDR));
                    // Splits the current time string at its space: the first part is shown as the
                    // date with the weekday name, the second as the time.
                    String[] split = TimeUtils.getNowString().split(" ");
                    tvXunluoTime.setText(split[1]);
                    tvXunluoData.setText(split[0] + " " + AppVersionUtils.getWeekdayName());
                    tvXunluoName.setText(BaseApplication.getUserBean().getUserName());
                    ivXunluoImg.setImageBitmap(photoBitmap);
                    //创建图层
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

    // 1：正在使用后置摄像头，0：正在使用前置摄像头
    private int cameraFacing = 1;

    @Override
    public void surfaceCreated(SurfaceHolder holder) {

    }

    /**
     * Opens a camera only when none is open, so later size changes keep the running one. This path
     * does not call setCameraParameters, so sizes stay at the camera defaults until a swap.
     */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if (camera == null) {//如果camera还没有，就打开
            Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
            int cameraCount = 0;
            cameraCount = Camera.getNumberOfCameras();//得到摄像头的个数
            int cameraId=0;
            // Keeps the last back-facing index; when none exists, camera 0 is opened.
            for(int i=0;i<cameraCount;i++){
                Camera.getCameraInfo(i,cameraInfo);//得到每一个摄像头的信息
                if (cameraInfo.facing==Camera.CameraInfo.CAMERA_FACING_BACK){
                    cameraId=i;
                }
            }
            camera = Camera.open(cameraId);//默认打开后置
            // Reset to 1 because a back-facing camera was just opened, keeping the swap branches
            // consistent.
            cameraFacing = 1;
            try {
                camera.setDisplayOrientation(90);//图像旋转90度
                surfaceHolder = holder;
                camera.setPreviewDisplay(surfaceHolder);//通过surfaceview显示取景画面
                camera.startPreview();//开始预览

            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Releases the camera whenever the surface goes away, for example when the activity leaves the
     * screen.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (camera != null) {
            camera.stopPreview();//停止照相
            camera.release();//释放资源
            camera = null;//置空
        }
        // Clearing surface here means the swap button cannot reattach a preview until the surface
        // is recreated.
        surfaceHolder = null;
        surface = null;
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {

    }

    /**
     * Forwards the result to EasyPermissions, which calls onPermissionsGranted or
     * onPermissionsDenied on this activity.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        showCameraPreview();
    }

    /**
     * When a permission is permanently denied, the app's settings page opens so it can be granted
     * by hand; the toast is shown in either case and no preview starts.
     */
    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            //跳转到应用详情页，手动开启权限
            startActivityForResult(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    .setData(Uri.fromParts("package", getPackageName(), null)), 2000);
        }
        ToastUtils.showLong(getResources().getString(R.string.shuiyin_camera_permiss));
    }


    /**
     * Uses the external storage directory when it is mounted and a fixed fallback path otherwise;
     * saveDir and shuiyinPath build on it.
     */
    private static final String storageRoot = (Environment.getExternalStorageState().equalsIgnoreCase(Environment.MEDIA_MOUNTED)) ? Environment.getExternalStorageDirectory().getAbsolutePath() : "/mnt/sdcard";
    private static final String saveDir = storageRoot + "/ddpwsimg/";

    /**
     * Returns a new scaled and rotated bitmap and recycles bm, so callers must use only the
     * returned bitmap. If createBitmap runs out of memory, bm itself comes back unrotated.
     */
    public static Bitmap rotateBitmapByDegree(Bitmap bm, int degree) {
        Bitmap returnBm = null;
        int wid = bm.getWidth();
        int hight = bm.getHeight();
        // 缩放到1080x1920并根据角度旋转bitmap
        Matrix matrix = new Matrix();
        // Scales by one factor so the rotated bitmap fits within 1080x1920 and keeps its aspect
        // ratio. For example, a 4000x3000 frame scales by 0.36, and a rotation of ±90 then gives
        // a 1080x1440 bitmap.
        float scale = Math.min(1080 / (float) hight, 1920 / (float) wid);
        matrix.postScale(scale, scale);
        // Scaling is applied before rotation, so the rotated result lands within the bounds
        // described above.
        matrix.postRotate(degree);
        try {
            returnBm = Bitmap.createBitmap(bm, 0, 0, wid, hight, matrix, true);
        } catch (OutOfMemoryError e) {
        }
        // On OutOfMemoryError the input is returned as-is and is not recycled.
        if (returnBm == null) {
            returnBm = bm;
        }
        if (bm != returnBm) {
            bm.recycle();
        }
        return returnBm;
    }

    /**
     * 设置有关照相机的参数
     *
     * @param width  宽
     * @param height 高
     */
    public void setCameraParameters(int width, int height) {
        // Does nothing when no camera is open; any exception from the size choice or setParameters
        // is only printed, and the parameters are left unchanged.
        try {
            if (camera != null) {
                Camera.Parameters params = camera.getParameters();
                //设置预览照片的大小
                Camera.Size previewSize = choosePreviewSize(params);
                params.setPreviewSize(previewSize.width, previewSize.height);

                //设置自动对焦
                params.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);

                //设置照片的格式
                params.setPictureFormat(PixelFormat.JPEG);

                //设置jpg照片的质量
                params.setJpegQuality(80);

                //设置照片的大小
                Camera.Size pictureSize;
                // Compares screen width to height against 4:3. For example, a portrait 1080x1920
                // screen gives 0.5625, far from 1.33, so a 16:9 picture size is chosen.
                if (isNearRatio(width, height, 1.33f)) {
                    pictureSize = choosePictureSize(params, (float) 16 / 12);
                } else {
                    pictureSize = choosePictureSize(params, (float) 16 / 9);
                }
                params.setPictureSize(pictureSize.width, pictureSize.height);

                camera.setParameters(params);
                // Restarts the preview so the new parameters take effect; both swap branches rely
                // on this.
                camera.startPreview();//开始预览
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Upper bound in pixels for the chosen preview width and for both sides of the chosen picture
     * size.
     */
    public static final int ALLOW_PIC_LEN = 2000;

    /**
     * 选取宽度不超过ALLOW_PIC_LEN的最大预览尺寸，没有时返回第一个.
     *
     * @param params the params
     * @return the camera.size
     * @throws Exception the exception
     */
    private Camera.Size choosePreviewSize(Camera.Parameters params)
            throws Exception {
        // Picks the widest supported preview no wider than ALLOW_PIC_LEN, and does not check its
        // height. For example, from 2560x1440, 1920x1080 and 1280x720 it returns 1920x1080; if
        // none fits, it returns the first in the list.
        List<Camera.Size> ss = params.getSupportedPreviewSizes();
        Camera.Size s = null;
        int temp = 0;
        for (Camera.Size size : ss) {
            if (size.width <= ALLOW_PIC_LEN) {
                if (s == null) {
                    s = size;
                    temp = size.width;
                } else {
                    if (size.width > temp) {
                        s = size;
                        temp = size.width;
                    }
                }
            }
        }
        if (s == null) {
            return ss.get(0);
        }
        return s;
    }

    /**
     * 选取宽高比相符且宽高都不超过ALLOW_PIC_LEN的最大尺寸，没有时返回第一个.
     *
     * @param params the params
     * @param ratio  the ratio
     * @return the camera.size
     * @throws Exception the exception
     */
    private Camera.Size choosePictureSize(Camera.Parameters params,
                                          float ratio) throws Exception {
        List<Camera.Size> ss = params.getSupportedPictureSizes();
        Camera.Size s = null;
        int temp = 0;
        for (Camera.Size size : ss) {
            float r = (float) size.width / size.height;
            // The ratio must match exactly as a float. 1920x1080 matches 16/9 because both
            // divisions round to the same float, while a size only close to 16:9 does not match.
            if (Float.compare(r, ratio) == 0) {
                // Both sides must be within the limit, so a 2048x1536 size is skipped even though
                // its ratio matches 4:3.
                if (size.width > ALLOW_PIC_LEN || size.height > ALLOW_PIC_LEN) {
                    continue;
                }
                if (s == null) {
                    s = size;
                    temp = size.width;
                } else {
                    if (size.width > temp) {
                        s = size;
                        temp = size.width;
                    }
                }
            }
        }
        // With no size matching both the ratio and the limit, the first supported size is used
        // regardless of ratio or size.
        if (s == null) {
            return ss.get(0);
        }
        return s;
    }

    /**
     * 宽高比与criteria相差不超过0.2时为合适比例.
     *
     * @return true, if is near ratio
     */
    private boolean isNearRatio(int width, int height, float criteria) {
        // A difference of up to 0.2 either way counts as near; for example, 1440/1080 is about
        // 1.333, 0.003 from 1.33, so it returns true.
        float mun = (float) width / height - criteria;

        if (Math.abs(mun) > 0.2d) {
            return false;
        } else {
            return true;
        }
    }

}
