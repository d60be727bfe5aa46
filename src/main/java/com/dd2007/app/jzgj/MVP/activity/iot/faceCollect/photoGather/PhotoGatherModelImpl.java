/*
 * Sends the saved photo, together with the logged-in user's id, name, mobile and company id, as a
 * multipart POST to the face endpoint, with 20-second connect, read and write timeouts.
 */
package com.dd2007.app.jzgj.MVP.activity.iot.faceCollect.photoGather;

import com.dd2007.app.jzgj.base.BaseApplication;
import com.dd2007.app.jzgj.base.BaseModel;
import com.dd2007.app.jzgj.base.BasePresenter;
import com.dd2007.app.jzgj.okhttp3.ApiUrls;
import com.dd2007.app.jzgj.okhttp3.entity.response.LoginDataBean;

import java.io.File;

public class PhotoGatherModelImpl extends BaseModel implements PhotoGatherContract.PhotoGatherModel {
    public PhotoGatherModelImpl(String className) {
        super(className);
    }

    @Override
    public void upload(String photoPath, BasePresenter.ResponseCallback responseCallback) {

        // Must not be null, because its getters are called directly; the activity only calls
        // upload after checking that a user is logged in.
        LoginDataBean.DataBean userBean = BaseApplication.getUserBean();

        // The file part is always named renxiang.jpg, whatever photoPath says, and the response is
        // handed unchanged to the given callback.
        initBaseOkHttpPOST().url(ApiUrls.FaceUrls.addOrUpdateWgbFaceUrl)
                .addParams("userId", userBean.getUserId())
                .addParams("name", userBean.getUserName())
                .addParams("mobile", userBean.getMobile())
                .addParams("wyCompanyId", userBean.getWyCompanyId())
                .addFile("file", "renxiang.jpg", new File(photoPath))
                .build()
                .connTimeOut(20000)
                .readTimeOut(20000)
                .writeTimeOut(20000)
                .execute(responseCallback);


    }
}
