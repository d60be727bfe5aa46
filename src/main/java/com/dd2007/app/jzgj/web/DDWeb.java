/*
 * Hosts a web page in a WebView and bridges it to native photo capture, album picking, read marks
 * and a user-pick result. Bridge calls arrive off the UI thread; they store whatever the later
 * result needs (address, module fields, album mode) in fields, then switch to the UI thread to
 * start a camera, watermark or album screen under a request code. onActivityResult turns each code
 * into a presenter upload, and the presenter's answers reach the page through evaluateJavascript.
 * Subclasses can replace the presenter, the bridge object and the single-photo upload.
 */
package com.dd2007.app.jzgj.web;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dd2007.app.jzgj.MVP.activity.ShuiYinPackage.XunLuo.XunLuoActivity;
import com.dd2007.app.jzgj.MVP.activity.ShuiYinPackage.photograph.PhotographActivity;
import com.dd2007.app.jzgj.MVP.activity.ShuiYinPackage.photograph.PhotographNativeActivity;
import com.dd2007.app.jzgj.base.BaseActivity;
import com.dd2007.app.jzgj.base.BasePresenter;
import com.dd2007.app.jzgj.okhttp3.entity.bean.ShuiYinBean;
import com.dd2007.app.jzgj.okhttp3.entity.response.UploadImgResponse;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.zhihuiyiju.appjzgj.R;

import org.json.JSONObject;

import java.util.List;

/**
 * Web page screen. Loads "source_url", shows "right_title" as the title bar's right button (it
 * loads "url_right_title"), and offers the page the native services below as window.android.
 * Results go back to the page's functions named like the View's methods.
 */
public class DDWeb extends BaseActivity implements DDWebContract.View {
    /**
     * Request codes that onActivityResult switches on; each one belongs to one native flow started
     * for the page.
     */
    private static final int REQUEST_PHOTO = 101;
    private static final int REQUEST_CAMERA = 102;
    private static final int REQUEST_XUNLUO = 103;
    private static final int REQUEST_SHUIYIN = 104;
    private static final int REQUEST_ALBUM = 105;

    @BindView(R.id.iv_weberr)
    ImageView ivWeberr;
    @BindView(R.id.tv_weberr)
    TextView tvWeberr;
    @BindView(R.id.ll_weberr_home)
    LinearLayout llWeberrHome;
    /**
     * Not bound by ButterKnife: assigned in initViews, so it is null before initViews runs.
     */
    WebView webView;

    /**
     * URL loaded by the right title-bar button; may be null when the intent carries no
     * "url_right_title".
     */
    private String urlRightTitle;
    /**
     * Address handed to the patrol watermark screen once the camera returns; a second
     * takePhotoXunLuo before that result overwrites it.
     */
    private String xunluoAddr;
    /**
     * Built by takePhotoShuiYin and completed with the file path and name in onActivityResult; if
     * a REQUEST_SHUIYIN result arrives with no bean built first, it is null there.
     */
    private ShuiYinBean shuiYinBean;
    // Album upload kind: the address and module sign of the watermark variant, or one by one.
    private String albumAddr;
    private String albumModuleSign;
    private boolean albumOneByOne;

    @Override
    protected BasePresenter createPresenter() {
        // ClassName comes from BaseActivity and is passed through to the presenter.
        return new DDWebPresenter(ClassName);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.activity_ddweb);
    }

    @Override
    protected void initViews() {
        setStatusbar(this);
        setLeftButtonImage(R.mipmap.ic_action_return);
        // The right button is shown only when a non-empty "right_title" extra is present;
        // urlRightTitle is read regardless.
        String rightTitle = getIntent().getStringExtra("right_title");
        urlRightTitle = getIntent().getStringExtra("url_right_title");
        if (!TextUtils.isEmpty(rightTitle)) {
            setRightButtonText(rightTitle);
        }
        webView = findViewById(R.id.web_view);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Exposes the bridge object to page scripts as window.android; createJsInterface lets a
        // subclass offer a narrower set of methods under the same name.
        webView.addJavascriptInterface(createJsInterface(), "android");
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // The title-bar text follows the title of each page the WebView loads.
                setTopTitle(title);
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Reported for the main page only: the error panel takes its place.
                view.setVisibility(View.GONE);
                llWeberrHome.setVisibility(View.VISIBLE);
            }
        });
        // Loads "source_url" once the view, settings, bridge and clients are all in place, so
        // error and title callbacks from the first load are caught.
        webView.loadUrl(getIntent().getStringExtra("source_url"));
    }

    @Override
    protected void initEvents() {
    }

    @OnClick(R.id.tv_weberr_anew)
    public void onViewClicked() {
        // Retry from the error panel: restores the WebView and reloads the page that failed.
        llWeberrHome.setVisibility(View.GONE);
        webView.setVisibility(View.VISIBLE);
        webView.reload();
    }

    @Override
    public void onLeftButtonClick(View v) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Back first walks the WebView's history; the screen closes only when there is no earlier
        // page.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onRightButtonClick(View v) {
        webView.loadUrl(urlRightTitle);
    }

    /**
     * Overridden by subclasses to give the page a different bridge object.
     */
    protected Object createJsInterface() {
        return new JsInterface();
    }

    /** Watermark photo (address given by the page), uploaded through uploadPhoto. */
    protected void takePhoto(final String addr) {
        // Started on the UI thread because the bridge calls this from its own thread; the
        // watermark screen's result returns as REQUEST_PHOTO.
        runOnUiThread(() -> startActivityForResult(new Intent(this, PhotographActivity.class)
                .putExtra(PhotographActivity.ADDR, addr), REQUEST_PHOTO));
    }

    protected void uploadPhoto(String path, String fileName) {
        // The default single-photo upload; subclasses route it to their own presenter.
        presenter().uploadImg(path, fileName);
    }

    private DDWebPresenter presenter() {
        // Assumes mPresenter is a DDWebPresenter, as createPresenter here returns; a subclass with
        // another presenter must not reach the callers of this method.
        return (DDWebPresenter) mPresenter;
    }

    /**
     * Stores the upload mode before the gallery opens so onActivityResult can choose the upload: a
     * non-null moduleSign picks the watermark list upload, otherwise oneByOne picks serial or
     * whole-list upload. A later call overwrites the previous mode.
     */
    private void openAlbum(final int maxNum, String addr, String moduleSign, boolean oneByOne) {
        albumAddr = addr;
        albumModuleSign = moduleSign;
        albumOneByOne = oneByOne;
        // Images only, at most maxNum picked, compressed; the pick returns as REQUEST_ALBUM.
        runOnUiThread(() -> PictureSelector.create(this).openGallery(PictureMimeType.ofImage())
                .maxSelectNum(maxNum).compress(true).forResult(REQUEST_ALBUM));
    }

    /** Called by the page's scripts (on the WebView's bridge thread). */
    public class JsInterface {
        @JavascriptInterface
        public void takePhoto(String addr) {
            DDWeb.this.takePhoto(addr);
        }

        /** Patrol photo: camera, then the patrol watermark, then the patrol upload. */
        @JavascriptInterface
        public void takePhotoXunLuo(String addr) {
            // Kept in a field because the camera result below carries only the photo, not the
            // address.
            xunluoAddr = addr;
            runOnUiThread(() -> PictureSelector.create(DDWeb.this).openCamera(PictureMimeType.ofImage()).forResult(REQUEST_CAMERA));
        }

        /** Located watermark photo, uploaded with the page's module fields. */
        @JavascriptInterface
        public void takePhotoShuiYin(String moduleId, String moduleSign, String pageName, String tableId) {
            // A fresh bean for each call holds the page's module fields until the native watermark
            // screen returns the image.
            shuiYinBean = new ShuiYinBean();
            shuiYinBean.setModuleId(moduleId);
            shuiYinBean.setModuleSign(moduleSign);
            shuiYinBean.setPageName(pageName);
            shuiYinBean.setTableId(tableId);
            runOnUiThread(() -> startActivityForResult(new Intent(DDWeb.this, PhotographNativeActivity.class), REQUEST_SHUIYIN));
        }

        @JavascriptInterface
        public void selectAlbum(int maxNum) {
            // Plain album: no watermark fields, all picks uploaded as one list.
            openAlbum(maxNum, null, null, false);
        }

        @JavascriptInterface
        public void selectAlbumSy(int maxNum, String addr, String moduleSign) {
            // Watermark album: moduleSign non-null selects uploadImgAlbumListSy in
            // onActivityResult.
            openAlbum(maxNum, addr, moduleSign, false);
        }

        @JavascriptInterface
        public void selectAlbumOneByOne(int maxNum) {
            // One-by-one album: the picks are uploaded in sequence, starting from the first.
            openAlbum(maxNum, null, null, true);
        }

        @JavascriptInterface
        public void setIsRead(final String msgId) {
            runOnUiThread(() -> presenter().setIsRead(msgId));
        }

        /** The supervisor picker's choice, handed to the screen that opened this page. */
        @JavascriptInterface
        public void selectUser(final String ids, final String names) {
            runOnUiThread(() -> {
                // Returns the page's chosen ids and names to the caller and closes this screen.
                setResult(RESULT_OK, new Intent().putExtra("ids", ids).putExtra("names", names));
                finish();
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled screen or one that returned no intent triggers no upload.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        switch (requestCode) {
            case REQUEST_PHOTO:
                uploadPhoto(data.getStringExtra(PhotographActivity.SHUIYIN_FILEPATH), data.getStringExtra(PhotographActivity.SHUIYIN_NAME));
                break;
            case REQUEST_CAMERA:
                // The camera may return an empty list; then the patrol watermark step is skipped.
                // Otherwise the first shot goes to XunLuoActivity together with the address stored
                // by takePhotoXunLuo.
                List<LocalMedia> shot = PictureSelector.obtainMultipleResult(data);
                if (!shot.isEmpty()) {
                    startActivityForResult(new Intent(this, XunLuoActivity.class)
                            .putExtra(XunLuoActivity.FILEPATH, shot.get(0).getPath())
                            .putExtra(XunLuoActivity.ADDR, xunluoAddr), REQUEST_XUNLUO);
                }
                break;
            case REQUEST_XUNLUO:
                presenter().uploadImgXunLuo(data.getStringExtra(XunLuoActivity.SHUIYIN_FILEPATH), data.getStringExtra(XunLuoActivity.SHUIYIN_NAME));
                break;
            case REQUEST_SHUIYIN:
                // Completes the bean from takePhotoShuiYin with the watermarked file, then uploads
                // it with the module fields.
                shuiYinBean.setImgPath(data.getStringExtra(PhotographNativeActivity.SHUIYIN_FILEPATH));
                shuiYinBean.setFileName(data.getStringExtra(PhotographNativeActivity.SHUIYIN_NAME));
                presenter().uploadImgCommon(shuiYinBean);
                break;
            case REQUEST_ALBUM:
                List<LocalMedia> picked = PictureSelector.obtainMultipleResult(data);
                if (picked.isEmpty()) {
                    break;
                }
                // The watermark check comes first; selectAlbumSy always sets oneByOne to false, so
                // the two modes do not overlap.
                if (albumModuleSign != null) {
                    presenter().uploadImgAlbumListSy(picked, albumAddr, albumModuleSign);
                } else if (albumOneByOne) {
                    // uploadImgAlbum reads the batch and its progress from the presenter.
                    presenter().selectAlbunList = picked;
                    // Resets the presenter's id accumulator and counter before starting, so ids
                    // from an earlier batch do not leak into this one.
                    presenter().ids = "";
                    presenter().num = 0;
                    // Only the first image is sent here; going on through selectAlbunList is left
                    // to the presenter.
                    presenter().uploadImgAlbum(picked.get(0));
                } else {
                    presenter().uploadImgAlbumList(picked);
                }
                break;
        }
    }

    private void callPage(String script) {
        // The script's return value is ignored (null callback).
        webView.evaluateJavascript(script, null);
    }

    @Override
    public void uploadImgID(String id) {
        // JSONObject.quote turns the id into a quoted, escaped JS string literal: id ab"c becomes
        // uploadImgID("ab\"c").
        callPage("uploadImgID(" + JSONObject.quote(id) + ")");
    }

    @Override
    public void uploadImgIDs(String ids) {
        callPage("uploadImgIDs(" + JSONObject.quote(ids) + ")");
    }

    @Override
    public void uploadCommonImgId(UploadImgResponse.DataBean data) {
        // Gson serialises the response data to a JSON object, which is valid JS object-literal
        // syntax as the call's argument.
        callPage("uploadCommonImgId(" + new Gson().toJson(data) + ")");
    }
}
