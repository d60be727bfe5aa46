/*
 * Builds and sends the HTTP POST requests that WebPushPresenter relies on. Every request starts
 * from initBaseOkHttpPOST and targets either a path on BaseApplication's base URL or an ApiUrls
 * address. It adds form parameters or multipart files and hands the outcome unparsed to the
 * supplied callback. Every image upload sends its files under the form field "files".
 */
package com.dd2007.app.jzgj.webPush;

import com.dd2007.app.jzgj.base.BaseApplication;
import com.dd2007.app.jzgj.base.BaseModel;
import com.dd2007.app.jzgj.base.BasePresenter;
import com.dd2007.app.jzgj.okhttp3.ApiUrls;
import com.dd2007.app.jzgj.okhttp3.entity.bean.ShuiYinBean;
import com.luck.picture.lib.entity.LocalMedia;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.io.File;
import java.util.List;

public class WebPushModelImpl extends BaseModel implements WebPushContract.WebPushModel {

    public WebPushModelImpl(String tag) {
        super(tag);
    }

    @Override
    public void uploadImage(String filePath, String fileName, BasePresenter<WebPushContract.WebPushView>.ResponseCallback callback) {
        // Builds the same request as ImgUploadModelImpl.uploadImage, sent to the 1_0 center path.
        initBaseOkHttpPOST()
                .url(BaseApplication.getWyUrl() + "1_0/service/app/center/uploadImg.do")
                .addFile("files", fileName, new File(filePath))
                .build()
                .execute(callback);
    }

    @Override
    public void uploadTaskImage(String filePath, String fileName, BasePresenter<WebPushContract.WebPushView>.ResponseCallback callback) {
        // Differs from uploadImage only in the endpoint path, which here is the patrol task-center
        // upload.
        initBaseOkHttpPOST()
                .url(BaseApplication.getWyUrl() + "1_4/patrol/app/taskCenter/uploadImg.do")
                .addFile("files", fileName, new File(filePath))
                .build()
                .execute(callback);
    }

    @Override
    public void uploadImages(List<LocalMedia> mediaList, BasePresenter<WebPushContract.WebPushView>.ResponseCallback callback) {
        // The builder is kept in a variable so the loop can add one file part per item before
        // everything goes out as a single request.
        PostFormBuilder builder = initBaseOkHttpPOST()
                .url(BaseApplication.getWyUrl() + "1_4/service/app/center/uploadImg.do");
        for (int i = 0; i < mediaList.size(); i++) {
            LocalMedia ml = mediaList.get(i);
            // The part name is the last segment of the compressed path, so "/a/b/p1.jpg" splits to
            // "p1.jpg", and a path without "/" is used whole. The compressed file, not the
            // original, is the one uploaded.
            String[] splits = ml.getCompressPath().split("/");
            String fileName = splits[splits.length - 1];
            String path = ml.getCompressPath();
            builder.addFile("files", fileName, new File(path));
        }
        // An empty list still sends one request, carrying no file parts.
        builder.build()
                .execute(callback);
    }

    @Override
    public void uploadWatermarkImg(ShuiYinBean shuiYinBean, BasePresenter<WebPushContract.WebPushView>.ResponseCallback callback) {
        // The module id, module sign, page name and table id from the ShuiYinBean go as plain form
        // fields, alongside the file read from its imgPath.
        initBaseOkHttpPOST()
                .url(BaseApplication.getWyUrl() + "1_5/mobile/common/uploadImg.do")
                .addParams("moduleId", shuiYinBean.getModuleId())
                .addParams("moduleSign", shuiYinBean.getModuleSign())
                .addParams("pageName", shuiYinBean.getPageName())
                .addParams("tableId", shuiYinBean.getTableId())
                .addFile("files", shuiYinBean.getFileName(), new File(shuiYinBean.getImgPath()))
                .build()
                .execute(callback);
    }

    @Override
    public void checkMessage(String msgId, BasePresenter<WebPushContract.WebPushView>.ResponseCallback callback) {
        // Posts only msgId, to the address returned by ApiUrls.setIsReadUrl().
        initBaseOkHttpPOST()
                .url(ApiUrls.setIsReadUrl())
                .addParams("msgId", msgId)
                .build()
                .execute(callback);
    }
}
