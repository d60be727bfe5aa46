package com.dd2007.app.jzgj.MVP.activity.main_home.scan;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.core.BarcodeType;
import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.blankj.utilcode.util.ToastUtils;
import com.dd2007.app.jzgj.MVP.fragment.dialog.PermsDialogFragment;
import com.dd2007.app.jzgj.base.BaseActivity;
import com.dd2007.app.jzgj.base.BasePresenter;
import com.dd2007.app.jzgj.okhttp3.ApiUrls;
import com.dd2007.app.jzgj.okhttp3.entity.bean.ScanBean;
import com.dd2007.app.jzgj.tools.AppLog;
import com.dd2007.app.jzgj.tools.SharedInstance;
import com.dd2007.app.jzgj.web.DDWeb;
import com.zhihuiyiju.appjzgj.R;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class ScanActivity extends BaseActivity implements QRCodeView.Delegate, ScanContract.ScanView, PermsDialogFragment.NextClickListener, EasyPermissions.PermissionCallbacks {
    @BindView(R.id.zxingview)
    ZXingView mQRCodeView;
    @BindView(R.id.img_light)
    ImageView mImgLight;
    private String webDataId = "";
    private String deviceNo = "";
    private int torchOn = 0;
    private String scanType;
    public static final String SCAN_TYPE = "scan_type";
    public static final String WEB_DATAID = "web_dataid";
    public static final String DEVICE_NO = "deviceNo";
    /**
     * 一卡通二维码类型
     */
    public static final String TYPE_YKT = "ykt";

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        webDataId = getIntent().getStringExtra(WEB_DATAID);
        deviceNo = getIntent().getStringExtra(DEVICE_NO);
        setView(R.layout.activity_scan);
        startCameraScan();

        scanType = getIntent().getStringExtra(SCAN_TYPE);
    }

    protected ScanPresenter newPresenter() {
        return new ScanPresenter(ClassName);
    }

    @Override
    protected void onDestroy() {
        mQRCodeView.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void initViews() {
        setStatusbar(this);
        setTopTitle("扫一扫");
        setLeftButtonImage(R.mipmap.ic_action_return);
    }

    @Override
    protected void initEvents() {

    }

    private void startCameraScan() {
        if (!EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            showPermissionGuide();
        } else {
            dismissPermissionGuide();
            mQRCodeView.setType(BarcodeType.TWO_DIMENSION, null);
            mQRCodeView.setDelegate(ScanActivity.this);
            mQRCodeView.startCamera();
            mQRCodeView.startSpot();
        }
    }

    private void showPermissionGuide() {
        PermsDialogFragment fragment = (PermsDialogFragment) getSupportFragmentManager().findFragmentByTag("guide_prems");
        if (fragment == null) {
            fragment = PermsDialogFragment.newInstance("perms_camera", "perms_store");
            fragment.setCancelable(true);
        }
        fragment.setNextClickListener(this);

        if (!fragment.isAdded()) {
            fragment.show(getSupportFragmentManager(), "guide_prems");
        }
    }

    private void dismissPermissionGuide() {
        PermsDialogFragment fragment = (PermsDialogFragment) getSupportFragmentManager().findFragmentByTag("guide_prems");

        if (fragment != null) {
            fragment.dismiss();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        mQRCodeView.startCamera();
        mQRCodeView.showScanRect();
    }

    @Override
    protected void onStop() {
        mQRCodeView.stopCamera();
        super.onStop();
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        AppLog.logInfoTagged("ScanActivity123456", "result:" + result);
        vibrate();
        String codeType = Uri.parse(result).isHierarchical() ? Uri.parse(result).getQueryParameter("type") : null;

        if (!TextUtils.isEmpty(deviceNo)) {
            if (result.startsWith("http")) {
                String uuid = Uri.parse(result).getQueryParameter("codeId");
                if (deviceNo.equals(uuid)) {
                    setResult(RESULT_OK);
                    finish();
                } else {
                    showErrorMsg("请选择正确二维码");
                }
            }
        } else if (!TextUtils.isEmpty(webDataId)) {
            if (result.startsWith("http")) {
                String uuid = Uri.parse(result).getQueryParameter("codeId");
                ((ScanPresenter) mPresenter).verifyQrcode(uuid, webDataId);
            } else {
                ScanBean bean = SharedInstance.getInstance().fromJson(result, ScanBean.class);
                if (bean == null) {
                    showErrorMsg("请选择正确二维码");
                }
            }
        } else {
            // 一卡通二维码
            String codeId = Uri.parse(result).isHierarchical() ? Uri.parse(result).getQueryParameter("codeId") : null;
            if (TYPE_YKT.equals(codeType)) {
                if (!TextUtils.isEmpty(scanType) && !TextUtils.equals(TYPE_YKT, scanType)) {
                    showErrorMsg("请选择一卡通二维码");
                } else {
                    ((ScanPresenter) mPresenter).verifyCard(codeId);
                }
            } else if (result.startsWith("http")) {    // 原生扫一扫

                // The user's data is added only to links on the company's own server.
                openWebPage(TextUtils.equals(Uri.parse(result).getAuthority(), Uri.parse(ApiUrls.getBaseUrl()).getAuthority())
                        ? ApiUrls.getSuffixedUserUrl(result) : result, "", "");

            } else {

                ScanBean bean = SharedInstance.getInstance().fromJson(result, ScanBean.class);
                if (bean != null) {
                    openWebPage(ApiUrls.getPrefixedUserUrl("1_4/patrol/mobile/h5/appScan.do?") + "&placeId=" + bean.getId(), "", "");
                } else {
                    showErrorMsg("请选择正确二维码");
                }
            }
        }

        mQRCodeView.startSpot();
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        Log.e("ScanActivity123456", "打开相机出错");
    }

    private void vibrate() {
        ((Vibrator) getSystemService(Context.VIBRATOR_SERVICE)).vibrate(100);
    }


    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        startCameraScan();
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        showPermissionGuide();
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            Intent i = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri u = Uri.fromParts("package", getPackageName(), null);
            i.setData(u);
            startActivityForResult(i, 2000);
        }
        ToastUtils.showLong(getResources().getString(R.string.camera_permiss));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onCLickNext() {
        EasyPermissions.requestPermissions(this, getResources().getString(R.string.camera_permiss), 2000, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE});

    }

    @OnClick(R.id.img_light)
    public void onViewClicked() {

        if (torchOn == 0) {
            mQRCodeView.openFlashlight();
            mImgLight.setImageResource(R.mipmap.ic_light_on);
            torchOn = 1;
        } else {
            mQRCodeView.closeFlashlight();
            mImgLight.setImageResource(R.mipmap.ic_light_off);
            torchOn = 0;

        }
    }

    private void openWebPage(String url, String rightTitle, String urlRightTitle) {
        startActivity(new Intent(ScanActivity.this, DDWeb.class)
                .putExtra("source_url", url)
                .putExtra("right_title", rightTitle)
                .putExtra("url_right_title", urlRightTitle)
        );
        this.finish();
    }

    @Override
    public void findCompanyCard() {

    }

    @Override
    public void returnVerifyQrcode(boolean verified) {
        if (!TextUtils.isEmpty(deviceNo)) {
            if (verified) {
                setResult(RESULT_OK);
                finish();
            } else {
                showErrorMsg("请选择正确二维码");
            }
        } else {
            Intent intent = new Intent();
            if (verified) {
                intent.putExtra("VerifyQrcode", "true");
            } else {
                intent.putExtra("VerifyQrcode", "false");
            }
            setResult(RESULT_OK, intent);
           finish();
        }
    }
}
