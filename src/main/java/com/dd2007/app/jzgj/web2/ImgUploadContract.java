/*
 * Declares the contract for uploading one image: the model posts a file and reports through a
 * presenter callback, and the view receives the single image id returned.
 */
package com.dd2007.app.jzgj.web2;

import com.dd2007.app.jzgj.base.BasePresenter;
import com.dd2007.app.jzgj.base.BaseView;

public class ImgUploadContract {
    public interface ImgUploadModel {
        void uploadImage(String filePath, String fileName, BasePresenter<ImgUploadContract.ImgUploadView>.ResponseCallback callback);
    }

    public interface ImgUploadView extends BaseView {
        void uploadImgID(String imgId);
    }
}
