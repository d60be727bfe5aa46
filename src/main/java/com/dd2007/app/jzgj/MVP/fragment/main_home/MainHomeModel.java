/*
 * Builds the home screen's POST requests and passes each reply, unread, to the presenter's
 * ResultCallback. Most requests carry nothing beyond what initBaseOkHttpPOST adds.
 * findSystemInfoAdmin adds type 1, and the two upload methods attach image files. Two calls set
 * their own timeouts: 10 seconds for the unread count and 30 seconds for getAllHuizong. Both
 * upload URLs are built from BaseApplication.getWyUrl() plus a fixed path instead of from ApiUrls.
 */
package com.dd2007.app.jzgj.MVP.fragment.main_home;

import android.text.TextUtils;

import com.dd2007.app.jzgj.base.BaseApplication;
import com.dd2007.app.jzgj.base.BasePresenter;
import com.dd2007.app.jzgj.base.BaseModel;
import com.dd2007.app.jzgj.okhttp3.ApiUrls;
import com.luck.picture.lib.entity.LocalMedia;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.io.File;
import java.util.List;

public class MainHomeModel extends BaseModel implements MainHomeContract.Model {

    /**
     * The string is handed to BaseModel's constructor unchanged.
     */
    public MainHomeModel(String url) {
        super(url);
    }

    @Override
    public void queryUnreadCount(BasePresenter<MainHomeContract.View2>.ResultCallback callback) {
        initBaseOkHttpPOST()
                .url(ApiUrls.queryUnreadCountUrl())
                .build()
                .connTimeOut(10000).writeTimeOut(10000).readTimeOut(10000)
                .execute(callback);
    }

    @Override
    public void findSystemInfoAdmin(BasePresenter<MainHomeContract.View2>.ResultCallback callback) {

        initBaseOkHttpPOST()
                .url(ApiUrls.findSystemInfoAdminUrl())
                .addParams("type", "1")
                .build()
                .execute(callback);

    }

    @Override
    public void showReportAndRanking(BasePresenter<MainHomeContract.View2>.ResultCallback callback) {
        initBaseOkHttpPOST()
                .url(ApiUrls.showReportAndRankingUrl())
                .build()
                .execute(callback);
    }

    @Override
    public void queryWorkCollects(BasePresenter<MainHomeContract.View2>.ResultCallback callback) {
        initBaseOkHttpPOST()
                .url(ApiUrls.queryWorkCollectsUrl())
                .build()
                .execute(callback);
    }

    @Override
    public void getWorkSummary(BasePresenter<MainHomeContract.View2>.ResultCallback callback) {
        initBaseOkHttpPOST()
                .url(ApiUrls.workSummaryUrl())
                .build()
                .execute(callback);
    }

    @Override
    public void queryOrderWorkCollects(BasePresenter<MainHomeContract.View2>.ResultCallback callback) {
        initBaseOkHttpPOST()
                .url(ApiUrls.queryOrderWorkCollectsUrl())
                .build()
                .execute(callback);
    }

    @Override
    public void getTodayWorkSummary(BasePresenter<MainHomeContract.View2>.ResultCallback callback) {
        initBaseOkHttpPOST()
                .url(ApiUrls.todayWorkSummaryUrl())
                .build()
                .execute(callback);
    }

    @Override
    public void getPatrolTodayWorkSummary(BasePresenter<MainHomeContract.View2>.ResultCallback callback) {
        initBaseOkHttpPOST()
                .url(ApiUrls.patrolTodayWorkSummaryUrl())
                .build()
                .execute(callback);
    }

    @Override
    public void queryWgbUserDutyModule(BasePresenter<MainHomeContract.View2>.ResultCallback callback) {
        initBaseOkHttpPOST()
                .url(ApiUrls.queryWgbUserDutyModuleUrl())
                .build()
                .execute(callback);
    }

    @Override
    public void uploadImage(String filePath, String fileName, BasePresenter<MainHomeContract.View2>.ResultCallback callback) {
        // Sends a single file as a part named files to the 1_0 upload path; the caller supplies
        // the part's file name.
        initBaseOkHttpPOST()
                .url(BaseApplication.getWyUrl() + "1_0/service/app/center/uploadImg.do")
                .addFile("files", fileName, new File(filePath))
                .build()
                .execute(callback);
    }

    @Override
    public void uploadImages(List<LocalMedia> selectedImages, BasePresenter<MainHomeContract.View2>.ResultCallback callback) {


        // The batch upload uses the 1_4 path, while the single upload uses the 1_0 path.
        PostFormBuilder postFormBuilder = initBaseOkHttpPOST()
                .url(BaseApplication.getWyUrl() + "1_4/service/app/center/uploadImg.do");

        // Each picture is added as another files part in list order; an empty list still sends the
        // request, with no file.
        for (int i = 0; i < selectedImages.size(); i++) {

            LocalMedia media = selectedImages.get(i);
            String str = "";
            String path = "";
            // prefer the compressed file when one exists; the part name is the last path segment
            if (TextUtils.isEmpty(media.getCompressPath())) {
                // The part name is the last slash-separated segment, e.g. /a/b/c.jpg gives c.jpg.
                str = media.getPath().split("/")[media.getPath().split("/").length-1];
                path = media.getPath();
            }else {
                str = media.getCompressPath().split("/")[media.getCompressPath().split("/").length-1];
                path = media.getCompressPath();
            }

            postFormBuilder .addFile("files", str, new File(path));

        }

        postFormBuilder.build().execute(callback);
    }

    @Override
    public void getAllHuizong(BasePresenter<MainHomeContract.View2>.ResultCallback callback) {
        initBaseOkHttpPOST()
                .url(ApiUrls.getAllHuizongUrl())
                .build()
                .connTimeOut(30000).writeTimeOut(30000).readTimeOut(30000)
                .execute(callback);
    }

    @Override
    public void queryPhotoModule(BasePresenter<MainHomeContract.View2>.ResultCallback callback) {
        initBaseOkHttpPOST()
                .url(ApiUrls.queryPhotoModuleUrl())
                .build()
                .execute(callback);
    }
}
