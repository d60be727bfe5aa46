/*
 * Lets the user draw a signature on a pad or view an existing one, and returns a file path to the
 * calling screen through the activity result. The caller can pass an image path as the
 * "signaturePath" extra. When it does, initViews shows that image over the pad, and whether the
 * image is visible decides what save does. Clear empties the held path, hides the image and wipes
 * the pad. Save either closes at once or writes the pad bitmap as a JPEG and returns its path
 * under "signatureFilePath".
 */
package com.dd2007.app.jzgj.MVP.activity.work.workorder.workorderPutInSubordinate.signature;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.dd2007.app.jzgj.base.BaseLandscapeActivity;
import com.dd2007.app.jzgj.base.BasePresenter;
import com.dd2007.app.jzgj.tools.AppPaths;
import com.github.gcacace.signaturepad.views.SignaturePad;
import com.zhihuiyiju.appjzgj.R;

public class SignatureActivity extends BaseLandscapeActivity implements SignatureContract.SignatureView {
    @BindView(R.id.signature_pad)
    SignaturePad signaturePad;
    @BindView(R.id.iv_show_signature)
    ImageView ivShowSignature;
    /**
     * Path currently offered back to the caller: it starts empty, is replaced by the intent extra
     * in initViews and is reset to empty by clear.
     */
    String signatureFilePath = "";

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(R.layout.activity_signature);
    }


    protected SignaturePresenter newPresenter() {
        return new SignaturePresenter(ClassName);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {
        setStatusbar(this);
        setLeftButtonImage(R.mipmap.ic_action_return);
        setTopTitle("客户签名");

        // The extra may be absent, giving null; TextUtils.isEmpty treats null and "" alike, so
        // either keeps the image hidden and the pad in use.
        signatureFilePath = getIntent().getStringExtra("signaturePath");

        if (!TextUtils.isEmpty(signatureFilePath)) {
            ivShowSignature.setVisibility(View.VISIBLE);

            RequestOptions options = new RequestOptions();
            options.placeholder(R.color.dividerLine_color);
            // Memory and disk caching are both off, so the file is read from the given path each
            // time rather than from a cached copy.
            options.skipMemoryCache(true);
            options.diskCacheStrategy(DiskCacheStrategy.NONE);

            Glide.with(this).load(signatureFilePath).apply(options).into(ivShowSignature);

        }

    }

    @Override
    public void onLeftButtonClick(@Nullable View v) {
        // Back always reports RESULT_OK with whatever path is held: the path from the intent, or
        // "" after clear.
        Intent intent = new Intent();
        intent.putExtra("signatureFilePath", signatureFilePath);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void showOpenDoorProgressBar(int intVal) {

    }

    @Override
    public void hideOpenDoorProgressBar(boolean isCancelOrder) {

    }
    @OnClick({R.id.tv_save, R.id.tv_clear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_clear:
                // Hiding the image here is what sends the next save into the pad branch below.
                signatureFilePath = "";
                ivShowSignature.setVisibility(View.GONE);
                signaturePad.clear();
                break;
            case R.id.tv_save:
                //如果显示签名图，就直接关闭
                if (ivShowSignature.getVisibility() == View.VISIBLE) {
                    finish();
                    return;
                } else {

                    Bitmap signatureBitmap = signaturePad.getSignatureBitmap();

                    // The file name is fixed, so each save writes over the previous signature in
                    // AppPaths.storageDir.
                    String pathString = AppPaths.storageDir + "/signature.jpg";

                    // The pad bitmap is compressed to JPEG bytes at quality 50, decoded back to a
                    // bitmap, then saved as JPEG at pathString; the returned boolean chooses
                    // between returning the path and showing a toast.
                    boolean is = ImageUtils.save(ImageUtils.bytes2Bitmap(ImageUtils.compressByQuality(signatureBitmap, 50)),
                            pathString, Bitmap.CompressFormat.JPEG);

                    if (is) {
                        Intent intent = new Intent();
                        intent.putExtra("signatureFilePath", pathString);
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        ToastUtils.showShort("签名图片保存失败");
                    }
                }
                break;
        }
    }
}
