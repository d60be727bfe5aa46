/*
 * Builds multipart POST requests from the base POST builder that BaseModel provides and executes
 * them asynchronously with the caller's callback. Most URLs are BaseApplication.getWyUrl() plus an
 * endpoint path, and every image is attached under the same form field, "files". setIsRead is the
 * exception: it takes its URL from ApiUrls and attaches no file. The class keeps no state of its
 * own, so concurrent calls do not interfere here.
 */
package com.dd2007.app.jzgj.web;

import com.dd2007.app.jzgj.base.BaseApplication;
import com.dd2007.app.jzgj.base.BaseModel;
import com.dd2007.app.jzgj.base.BasePresenter;
import com.dd2007.app.jzgj.okhttp3.ApiUrls;
import com.dd2007.app.jzgj.okhttp3.entity.bean.ShuiYinBean;
import com.luck.picture.lib.entity.LocalMedia;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.io.File;
import java.util.List;

public class DDWebModel extends BaseModel implements DDWebContract.Model {

    /**
     * The tag goes straight to BaseModel.
     */
    public DDWebModel(String tag) {
        super(tag);
    }

    @Override
    public void uploadImg(String path, String fileName, BasePresenter<DDWebContract.View>.ResponseCallback callback) {
        // Sends one file read from path, using fileName as its name in the form part.
        initBaseOkHttpPOST()
                .url(BaseApplication.getWyUrl() + "1_0/service/app/center/uploadImg.do")
                .addFile("files", fileName, new File(path))
                .build()
                .execute(callback);
    }

    @Override
    public void uploadImgXunLuo(String path, String fileName, BasePresenter<DDWebContract.View>.ResponseCallback callback) {
        // Handled like uploadImg, but sent to the patrol endpoint.
        initBaseOkHttpPOST()
                .url(BaseApplication.getWyUrl() + "1_4/patrol/app/taskCenter/uploadImg.do")
                .addFile("files", fileName, new File(path))
                .build()
                .execute(callback);
    }

    @Override
    public void uploadImgs(List<LocalMedia> selectAlbunList, BasePresenter<DDWebContract.View>.ResponseCallback callback) {
        // All images go in one request, so the server answers once for the whole batch.
        PostFormBuilder builder = initBaseOkHttpPOST()
                .url(BaseApplication.getWyUrl() + "1_4/service/app/center/uploadImg.do");
        for (int i = 0; i < selectAlbunList.size(); i++) {
            LocalMedia localMedia = selectAlbunList.get(i);
            // The part name is the last "/" segment of the compressed path; for example
            // "/sdcard/pics/a.jpg" gives "a.jpg". Each LocalMedia must therefore have a compressed
            // path, or split throws a NullPointerException.
            String[] split = localMedia.getCompressPath().split("/");
            String fileName = split[split.length - 1];
            String filePath = localMedia.getCompressPath();
            builder.addFile("files", fileName, new File(filePath));

        }
        // An empty list still sends the request, just with no files.
        builder.build().execute(callback);
    }

    @Override
    public void uploadImgsAddSy(List<LocalMedia> selectAlbunList, String addr, String moduleSign, BasePresenter<DDWebContract.View>.ResponseCallback callback) {
        // Same batch upload as uploadImgs, with the watermark address and module type added as
        // form params.
        PostFormBuilder builder = initBaseOkHttpPOST()
                .url(BaseApplication.getWyUrl() + "1_4/service/app/center/uploadImg.do");
        for (int i = 0; i < selectAlbunList.size(); i++) {
            LocalMedia localMedia = selectAlbunList.get(i);
            String[] split = localMedia.getCompressPath().split("/");
            String fileName = split[split.length - 1];
            String filePath = localMedia.getCompressPath();
            builder.addFile("files", fileName, new File(filePath));
            // These params are added inside the loop, so an empty list sends neither addr nor
            // type.
            builder.addParams("addr", addr);
            builder.addParams("type", moduleSign);
        }
        builder.build().execute(callback);
    }

    @Override
    public void uploadImgCommon(ShuiYinBean shuiYinBean, BasePresenter<DDWebContract.View>.ResponseCallback callback) {
        // Sends the watermark image's module metadata along with a single file, to a different
        // endpoint version than the other uploads.
        initBaseOkHttpPOST()
                .url(BaseApplication.getWyUrl() + "1_5/mobile/common/uploadImg.do")
                .addParams("moduleId", shuiYinBean.getModuleId())
                .addParams("moduleSign", shuiYinBean.getModuleSign())
                .addParams("pageName", shuiYinBean.getPageName())
                .addParams("tableId", shuiYinBean.getTableId())
                .addFile("files", shuiYinBean.getFileName(), new File(shuiYinBean.getImgPath()))
                .build().execute(callback);
    }

    @Override
    public void setIsRead(String msgId, BasePresenter<DDWebContract.View>.ResponseCallback callback) {
        // Sends only the message id, with no file attached.
        initBaseOkHttpPOST()
            .url(ApiUrls.setIsReadUrl())
            .addParams("msgId", msgId)
            .build().execute(callback);
    }
}
