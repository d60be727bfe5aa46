/*
 * Runs a camera scanner screen that routes each decoded code by which intent extra launched it: it
 * returns a result to the caller, asks the presenter to verify the code over the network, or opens
 * a web page. Camera scanning starts only after checkPermissions finds both camera and storage
 * permission; otherwise a guide dialog leads into EasyPermissions and back into checkPermissions.
 * A gallery button, shown only in the ykt mode, lets the user pick an image. DecodeRunnable
 * decodes that image on a worker thread and posts the text through the static ScanHandler as
 * message 3002 into the same onScanQRCodeSuccess path. The presenter answers through
 * returnVerifyQrcode and findCompanyCard, and both can finish the screen with a result.
 */
package com.dd2007.app.jzgj.MVP.activity.main_home.scan;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.core.BarcodeType;
import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zbar.ZBarView;
import cn.bingoogolapple.qrcode.zxing.QRCodeDecoder;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dd2007.app.jzgj.MVP.fragment.dialog.PermsDialogFragment;
import com.dd2007.app.jzgj.base.BaseActivity;
import com.dd2007.app.jzgj.base.BasePresenter;
import com.dd2007.app.jzgj.okhttp3.ApiUrls;
import com.dd2007.app.jzgj.okhttp3.entity.bean.ScanBean;
import com.dd2007.app.jzgj.tools.AppLog;
import com.dd2007.app.jzgj.tools.SharedInstance;
import com.dd2007.app.jzgj.web.DDWeb;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.zhihuiyiju.appjzgj.R;

import java.lang.ref.WeakReference;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class ScanBarActivity extends BaseActivity implements QRCodeView.Delegate,
        ScanContract.ScanView, PermsDialogFragment.NextClickListener, EasyPermissions.PermissionCallbacks {
    @BindView(R.id.zbarview)
    ZBarView mZBarView;
    @BindView(R.id.img_light)
    ImageView mImgLight;
    /**
     * Intent extra keys callers use to pick the scan mode. Online, a non-empty deviceNo,
     * web_dataid, SalePos or ykt value selects the matching branch in onScanQRCodeSuccess, checked
     * in that order.
     */
    public static final String WEB_DATAID = "web_dataid";
    public static final String TYPE_YKT = "ykt";
    public static final String SALEPOS = "SalePos";
    private String webDataId = "";
    public static final String DEVICE_NO = "deviceNo";
    public static final String SCAN_TYPE= "scan_type";
    private String deviceNo = "";
    private Thread decodeThread;
    private String salePos = "";
    /**
     * Static so that the static DecodeRunnable can reach the handler through this field alone;
     * onDestroy nulls it, so a decode that finishes after destruction posts nothing.
     */
    private static ScanHandler sHandler;
    /**
     * Flashlight state: 0 means off and 1 means on, toggled by the light button.
     */
    private int lightOn = 0;
    /*一卡通扫一扫获取不同值传递*/
    private String yktExtra;

    @Override
    protected BasePresenter createPresenter() {
        return buildPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webDataId = getIntent().getStringExtra(WEB_DATAID);
        deviceNo = getIntent().getStringExtra(DEVICE_NO); /*扫一扫点巡检时，用来获取设备信息*/
        salePos = getIntent().getStringExtra(SALEPOS); /*扫一扫获取poscode值*/
        yktExtra = getIntent().getStringExtra(TYPE_YKT); /*一卡通*/
        // The handler holds the activity only through a weak reference, so a pending decode result
        // does not keep a finished screen in memory.
        if (sHandler == null) sHandler = new ScanHandler(this);
        setView(R.layout.activity_scan_bar);
        // Starts the camera at once when permissions are already held; otherwise it shows the
        // guide dialog, and the camera starts later from the permission callbacks.
        checkPermissions();
    }


    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts recognition after onStop stopped the camera, for example when returning from
        // the gallery or the settings page.
        mZBarView.startSpotAndShowRect(); //打开预览
    }

    @Override
    protected void onStop() {
        mZBarView.stopCamera();  //关闭预览
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        mZBarView.onDestroy(); //销毁二维码扫描控件
        super.onDestroy();
        // Interrupts a running gallery decode and drops pending 3002 messages; clearing sHandler
        // makes a still-running DecodeRunnable skip sending its result.
        if (decodeThread != null) decodeThread.interrupt();
        decodeThread = null;
        if (sHandler != null) sHandler.removeMessages(3002);
        sHandler = null;

    }

    protected ScanPresenter buildPresenter() {
        return new ScanPresenter(ClassName);
    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void initViews() {
        setStatusbar(this);
        setTopTitle("扫一扫");
        setLeftButtonImage(R.mipmap.ic_action_return);
        // The album button appears only when the ykt extra equals "ykt", so gallery decoding is
        // offered only in the one-card mode.
        if (getIntent().hasExtra(TYPE_YKT) && getIntent().getStringExtra(TYPE_YKT).equals("ykt")){
            setRightButtonText("相册");
        }

    }

    @OnClick({R.id.img_light, R.id.btnRight})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_light:
                if (lightOn == 0) {
                    mZBarView.openFlashlight();
                    mImgLight.setImageResource(R.mipmap.ic_light_on);
                    lightOn = 1;
                } else {
                    mZBarView.closeFlashlight();
                    mImgLight.setImageResource(R.mipmap.ic_light_off);
                    lightOn = 0;
                }
                break;
            case R.id.btnRight:
                // Opens the image picker for exactly one photo, with no camera entry; the chosen
                // file comes back in onActivityResult under PictureConfig.CHOOSE_REQUEST.
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .isCamera(false)
                        .maxSelectNum(1)
                        .minSelectNum(1)
                        .imageSpanCount(4)
                        .previewImage(false)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
                break;
        }
    }

    /**
     * 检查权限
     */
    private void checkPermissions() {
        // Both permissions must be granted before the camera starts, and they are requested
        // together.
        String[] prems = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (!EasyPermissions.hasPermissions(this, prems)) {
            showPermissionGuide();
            return;
        }
        dismissPermissionGuide();

        // Limits recognition to two-dimensional codes and registers this activity to receive scan
        // results and camera errors.
        mZBarView.setType(BarcodeType.TWO_DIMENSION, null);
        mZBarView.setDelegate(this);
        mZBarView.startCamera(); // 打开后置摄像头开始预览，但是并未开始识别
        mZBarView.startSpotAndShowRect(); // 开始预览，并且开始识别

    }


    @Override
    public void onScanQRCodeSuccess(String result) { //扫描结果
        AppLog.logInfoTagged("ScanActivity123456", "result:" + result);
        vibrateDevice();
        // meterId is first taken from a "meter" query parameter of a hierarchical URI. A result
        // starting with "meter" overrides it with the text after the first "=": for example,
        // "meter=A12" splits into ["meter", "A12"], which gives "A12".
        String meterId = Uri.parse(result).isHierarchical() ? Uri.parse(result).getQueryParameter("meter") : null;
        if (result.startsWith("meter")) {/*计量表*/
            String[] split = result.split("=");
            meterId = split[1];
        }
        // Online, the first non-empty mode extra decides the handling, in the order deviceNo,
        // webDataId, salePos, yktExtra. Meter codes, links and JSON place codes apply only when
        // none of these is set.
        if (NetworkUtils.isConnected()) {
            if (!TextUtils.isEmpty(deviceNo)) { /*扫一扫点巡检时，用来获取设备信息*/
                // In patrol mode the code must be an http link whose codeId query parameter equals
                // deviceNo. A match finishes with RESULT_OK and no data; anything else shows an
                // error and resumes scanning.
                if (result.startsWith("http")) {
                    String codeId = Uri.parse(result).getQueryParameter("codeId");
                    if (deviceNo.equals(codeId)) {
                        setResult(Activity.RESULT_OK);
                        finish();
                    } else {
                        showErrorMsg("请选择正确二维码");
                        mZBarView.startSpot();  //继续扫描
                    }
                } else {
                    showErrorMsg("请选择正确二维码");
                    mZBarView.startSpot();  //继续扫描
                }
            } else if (!TextUtils.isEmpty(webDataId)) {
                // The link's codeId is sent to the server with webDataId, and the reply arrives in
                // returnVerifyQrcode. No startSpot call is made here, so the screen waits for that
                // reply.
                if (result.startsWith("http")) {
                    String codeId = Uri.parse(result).getQueryParameter("codeId");
                    ((ScanPresenter) mPresenter).verifyQrcode(codeId, webDataId);
                } else {
                    showErrorMsg("请选择正确二维码");
                    mZBarView.startSpot();  //继续扫描
                }
            } else if (!TextUtils.isEmpty(salePos)) { /*扫一扫获取poscode值*/
                // POS mode returns the raw scanned text under CodeSuccess without any checks.
                Intent intent = new Intent();
                intent.putExtra("CodeSuccess", result);
                setResult(Activity.RESULT_OK, intent);
                finish();
            } else if (!TextUtils.isEmpty(yktExtra)){
                /*验证是否是二维码*/
                if (result.startsWith("http")){
                    /*验证为一卡通的二维码*/
                    String yktExtra = Uri.parse(result).getQueryParameter("type");
                    // The local yktExtra shadows the field and holds the link's type parameter.
                    // Only type=ykt leads to verifyCard, with codeId used as the card number, and
                    // success arrives in findCompanyCard.
                    String codeId = Uri.parse(result).getQueryParameter("codeId");
                    if ("ykt".equals(yktExtra)){
                        /*如果是一卡通二维码再去验证卡号*/
                        ((ScanPresenter) mPresenter).verifyCard(codeId);
                    }else {
                        showErrorMsg("请选择一卡通二维码");
                        mZBarView.startSpot();  //继续扫描
                    }

                }else {
                    showErrorMsg("请选择正确二维码");
                    mZBarView.startSpot();  //继续扫描
                }

            } else if (!TextUtils.isEmpty(meterId)) { /*计量表,返回结果给之前的页面*/
                // Meter codes return meterId to the caller: a link with ?meter=A12 and the text
                // meter=A12 both yield "A12".
                Intent intent = new Intent();
                intent.putExtra("meterId", meterId);
                setResult(Activity.RESULT_OK, intent);
                finish();
            } else if (result.startsWith("http")) { /*打开链接*/
                // The user's data is added only to links on the company's own server.
                String link = TextUtils.equals(Uri.parse(result).getAuthority(), Uri.parse(ApiUrls.getBaseUrl()).getAuthority())
                        ? ApiUrls.getSuffixedUserUrl(result) : result;
                // openWebPage also finishes this screen, so the opened link replaces the scanner.
                openWebPage(link, "", "");
            } else {
                // Any other text is parsed as JSON into ScanBean, and the bean's id becomes the
                // placeId parameter of the patrol page URL. A null bean is treated as an
                // unrecognised code.
                ScanBean scanBean = SharedInstance.getInstance().fromJson(result, ScanBean.class);
                if (scanBean != null) {
                    String url = ApiUrls.getPrefixedUserUrl("1_4/patrol/mobile/h5/appScan.do?") + "&placeId=" + scanBean.getId();
                    openWebPage(url, "", "");
                } else {
                    showErrorMsg("请选择正确二维码");
                    mZBarView.startSpot();  //继续扫描

                }
            }
        } else {
            // Offline, no mode extra is consulted. Any link carrying a codeId returns that codeId
            // to the caller, meter codes return meterId as in online mode, and everything else
            // shows an error.
            if (result.startsWith("http")) {
                String codeId = Uri.parse(result).getQueryParameter("codeId");
                if (!TextUtils.isEmpty(codeId)) {
                    Intent intent = new Intent();
                    intent.putExtra("codeId", codeId);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                } else {
                    showErrorMsg("请选择正确二维码");
                    mZBarView.startSpot();  //继续扫描
                }
            } else if (result.startsWith("meter")) {/*计量表*/
                Intent intent = new Intent();
                intent.putExtra("meterId", meterId);
                setResult(Activity.RESULT_OK, intent);
                finish();
            } else {
                showErrorMsg("请选择正确二维码");
                mZBarView.startSpot();  //继续扫描
            }
        }
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) { //环境亮暗
    }

    @Override
    public void onScanQRCodeOpenCameraError() { //打开相机出错
        Log.e("ScanActivity123456", "打开相机出错");
    }

    @Override
    public void returnVerifyQrcode(boolean state) {
        // In patrol mode only a confirmed code finishes the screen, and a rejection only shows the
        // error. Every other mode finishes with RESULT_OK and carries the outcome as the string
        // "true" or "false" under VerifyQrcode.
        if (!TextUtils.isEmpty(deviceNo)) {
            if (state) {
                setResult(Activity.RESULT_OK);
                finish();
            } else {
                showErrorMsg("请选择正确二维码");
            }
        } else {
            Intent intent = new Intent();
            if (state) {
                intent.putExtra("VerifyQrcode", "true");
            } else {
                intent.putExtra("VerifyQrcode", "false");
            }
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    /*扫一扫验证成功*/
    @Override
    public void findCompanyCard() {
        // Finishes with RESULT_OK and an intent with no extras, so the caller learns only that the
        // card check succeeded.
        Intent intent = new Intent();
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * title is stored under right_title and rightTitle under url_right_title; each call in this
     * class passes empty strings for both.
     */
    private void openWebPage(String webUrl, String title, String rightTitle) {
        Intent intent = new Intent(this, DDWeb.class);
        intent.putExtra("source_url", webUrl);
        intent.putExtra("right_title", title);
        intent.putExtra("url_right_title", rightTitle);
        startActivity(intent);
        finish();
    }

    @Override
    public void onCLickNext() {
        // Called from the guide dialog's next button; it requests the same two permissions that
        // checkPermissions tests, with request code 2000.
        EasyPermissions.requestPermissions(this, getResources().getString(R.string.camera_permiss), 2000, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // Rechecks both permissions rather than starting the camera, since a grant of only one
        // still leaves the camera off.
        checkPermissions();
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Keeps the guide dialog showing. If a permission was permanently denied, the app settings
        // page opens with request code 2000, and onActivityResult rechecks permissions when it
        // returns with a non-OK result.
        showPermissionGuide();

        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", getPackageName(), null);
            intent.setData(uri);
            startActivityForResult(intent, 2000);
        }
        ToastUtils.showLong(getResources().getString(R.string.camera_permiss));
    }

    /**
     * 振动
     */
    private void vibrateDevice() {
        ((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(200);
    }

    private void showPermissionGuide() {
        // Reuses a dialog already registered under guide_prems so repeated denials do not stack
        // copies; the listener is set again in both cases.
        PermsDialogFragment dialog = (PermsDialogFragment) getSupportFragmentManager()
                .findFragmentByTag("guide_prems");
        if (dialog == null) {
            dialog = PermsDialogFragment.newInstance("perms_camera", "perms_store");
            dialog.setCancelable(true);
        }
        dialog.setNextClickListener(this);
        if (!dialog.isAdded()) {
            dialog.show(getSupportFragmentManager(), "guide_prems");
        }
    }

    private void dismissPermissionGuide() {
        PermsDialogFragment dialog = (PermsDialogFragment) getSupportFragmentManager()
                .findFragmentByTag("guide_prems");
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picked image is decoded off the main thread, and only its first entry is used. Its
        // text comes back through ScanHandler.
        if (resultCode == RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                if (selectList != null && !selectList.isEmpty()) {
                    String path = selectList.get(0).getPath();
                    showProgressBar();
                    decodeThread = new Thread(new DecodeRunnable(path));
                    decodeThread.start();
                }
            }
        } else if (requestCode == 2000) {
            checkPermissions();
        }
    }


    /**
     * Decodes a QR code from an image file on a worker thread. The decoded text, possibly null, is
     * sent under SCAN_PATH in a 3002 message.
     */
    private static class DecodeRunnable implements Runnable {
        private String path;

        public DecodeRunnable(String path) {
            this.path = path;
        }

        @Override
        public void run() {
            String result = QRCodeDecoder.syncDecodeQRCode(path);
            Message message = new Message();
            message.what = 3002;
            Bundle bundle = new Bundle();
            bundle.putString("SCAN_PATH", result);
            message.setData(bundle);
            // the activity may have been destroyed while decoding
            ScanHandler handler = sHandler;
            if (handler != null) {
                handler.sendMessage(message);
            }
        }
    }



    /**
     * Built in onCreate with no looper argument, so it runs on the main thread, and decoded text
     * is handled on the UI thread. The weak reference lets a destroyed activity be collected.
     */
    private static class ScanHandler extends Handler {
        public WeakReference<Activity> activityRef;
        /**
         * Reassigned from activityRef on each message and read only within handleMessage.
         */
        private ScanBarActivity activity;

        public ScanHandler(Activity activity) {
            this.activityRef = new WeakReference<Activity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            activity = (ScanBarActivity) activityRef.get();
            if (activity == null) return;
            if (msg.what == 3002) {
                Bundle bundle = msg.getData();
                String result = bundle.getString("SCAN_PATH");
                // no code found in the picked image
                if (result == null) {
                    activity.showErrorMsg("请选择正确二维码");
                    return;
                }
                // Feeds the decoded image text into the same routing as a camera scan.
                activity.onScanQRCodeSuccess(result);
            }
        }
    }
}
