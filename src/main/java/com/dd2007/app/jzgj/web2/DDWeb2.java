package com.dd2007.app.jzgj.web2;

import android.webkit.JavascriptInterface;

import com.dd2007.app.jzgj.base.BasePresenter;
import com.dd2007.app.jzgj.web.DDWeb;

/**
 * Web page screen for approval and workflow pages: DDWeb's page, title bar and error panel, with
 * only the single photo upload offered to the page.
 */
public class DDWeb2 extends DDWeb implements ImgUploadContract.ImgUploadView {

    @Override
    protected BasePresenter createPresenter() {
        return new ImgUploadPresenter(ClassName);
    }

    @Override
    protected Object createJsInterface() {
        // The page can reach only takePhoto; DDWeb's other bridge methods are not offered here.
        return new JsInterface2();
    }

    @Override
    protected void uploadPhoto(String path, String fileName) {
        ((ImgUploadPresenter) mPresenter).uploadImage(path, fileName);
    }

    public class JsInterface2 {
        @JavascriptInterface
        public void takePhoto(String addr) {
            DDWeb2.this.takePhoto(addr);
        }
    }
}
