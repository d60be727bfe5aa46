/*
 * Sends the main work screen's HTTP requests. Every method builds a form POST from the base model,
 * points it at one endpoint and passes the response to the presenter's callback, so all parsing
 * and error handling live in that callback. Only uploadImages adds a body, attaching each chosen
 * photo as a multipart file. Requests run asynchronously, so these methods return before any
 * result arrives.
 */
package com.dd2007.app.jzgj.MVP.fragment.main_work;

import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.AppUtils;
import com.dd2007.app.jzgj.base.BaseApplication;
import com.dd2007.app.jzgj.base.BaseModel;
import com.dd2007.app.jzgj.base.BasePresenter;
import com.dd2007.app.jzgj.okhttp3.ApiUrls;
import com.luck.picture.lib.entity.LocalMedia;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.io.File;
import java.util.List;

public class MainWorkModel extends BaseModel implements MainWorkContract.MainWorkDataSource {

    /**
     * The tag goes to the base model unchanged; the presenter passes its class name here.
     */
    public MainWorkModel(String tag) {
        super(tag);
    }


    @Override
    public void loadCommonFunctions(final BasePresenter<MainWorkContract.MainWorkView>.ResponseCallback callback) {
        initBaseOkHttpPOST()
                .url(ApiUrls.queryCommonFunctionUrl())
                .build()
                .execute(callback);
    }


    @Override
    public void loadSlidePictures(BasePresenter<MainWorkContract.MainWorkView>.ResponseCallback callback) {
        initBaseOkHttpPOST()
                .url(ApiUrls.querySlidePictureUrl())
                .build()
                .execute(callback);
    }


    @Override
    public void loadUnreadCount(BasePresenter<MainWorkContract.MainWorkView>.ResponseCallback callback) {
        initBaseOkHttpPOST()
                .url(ApiUrls.getApprovalNumUrl())
                .build()
                .execute(callback);
    }


    @Override
    public void loadModules(BasePresenter<MainWorkContract.MainWorkView>.ResponseCallback callback) {
        initBaseOkHttpPOST()
                .url(ApiUrls.getModuleUrl())
                .build()
                .execute(callback);
    }


    @Override
    public void loadWorkNumbers(BasePresenter<MainWorkContract.MainWorkView>.ResponseCallback callback) {
        initBaseOkHttpPOST()
                .url(ApiUrls.getWorkNumUrl())
                .build()
                .execute(callback);
        // Runs right after the request is queued, not when it finishes, and logs the current user
        // id and app version at error level.
        Log.e("tag", BaseApplication.getUserId() + "  ==== " + AppUtils.getAppVersionName());
    }


    @Override
    public void submit(BasePresenter<MainWorkContract.MainWorkView>.ResponseCallback callback) {
        initBaseOkHttpPOST()
                .url(ApiUrls.queryWgbUserDutyModuleUrl())
                .build()
                .execute(callback);
    }

    @Override
    public void uploadImages(List<LocalMedia> photos, BasePresenter<MainWorkContract.MainWorkView>.ResponseCallback callback) {
        // The upload address is the application's base address plus a fixed path; the other calls
        // take complete URLs from ApiUrls.
        PostFormBuilder builder = initBaseOkHttpPOST().url(BaseApplication.getWyUrl() + "1_4/service/app/center/uploadImg.do");
        for (int i = 0; i < photos.size(); i++) {
            LocalMedia localMedia = photos.get(i);
            String path;
            String[] split;
            // prefer the compressed file when one exists
            if (TextUtils.isEmpty(localMedia.getCompressPath())) {
                // Example: a path of /storage/DCIM/a.jpg splits so that the last segment, a.jpg,
                // becomes the uploaded file name.
                split = localMedia.getPath().split("/");
                path = localMedia.getPath();
            } else {
                split = localMedia.getCompressPath().split("/");
                path = localMedia.getCompressPath();
            }
            // Every file uses the same form field name, files; an empty photo list still sends the
            // request, just with no files.
            builder.addFile("files", split[split.length-1], new File(path));
        }
        builder.build().execute(callback);
    }
}
