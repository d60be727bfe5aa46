/*
 * Sends one local file as a multipart POST under the form field "files" to the upload path on the
 * base URL from BaseApplication, handing the raw result straight to the caller's callback without
 * parsing it.
 */
package com.dd2007.app.jzgj.web2;

import com.dd2007.app.jzgj.base.BaseApplication;
import com.dd2007.app.jzgj.base.BaseModel;
import com.dd2007.app.jzgj.base.BasePresenter;

import java.io.File;

public class ImgUploadModelImpl extends BaseModel implements ImgUploadContract.ImgUploadModel {

    public ImgUploadModelImpl(String tag) {
        super(tag);
    }

    @Override
    public void uploadImage(String filePath, String fileName, BasePresenter<ImgUploadContract.ImgUploadView>.ResponseCallback callback) {
        // The File is opened from filePath, while fileName is sent separately as the part's file
        // name, so the two need not match.
        initBaseOkHttpPOST()
                .url(BaseApplication.getWyUrl() + "1_0/service/app/center/uploadImg.do")
                .addFile("files", fileName, new File(filePath))
                .build()
                .execute(callback);
    }
}
