/*
 * Builds the three face-screen POST requests on BaseModel's base builder and runs each one with
 * the caller's callback. The face query and the delete also send the user id read from
 * BaseApplication, while the house query sends only mobile and company id.
 */
package com.dd2007.app.jzgj.MVP.activity.iot.faceCollect.faceGather;

import com.dd2007.app.jzgj.base.BaseApplication;
import com.dd2007.app.jzgj.base.BaseModel;
import com.dd2007.app.jzgj.base.BasePresenter;
import com.dd2007.app.jzgj.okhttp3.ApiUrls;

public class FaceGatherModelImpl extends BaseModel implements FaceGatherContract.FaceGatherModel {

    public FaceGatherModelImpl(String ClassName) {
        super(ClassName);
    }

    /**
     * 查询人脸图片
     */
    @Override
    public void queryWgbFace(String mobile, String wyCompanyId, BasePresenter.ResponseCallback callback) {
        // Sends mobile, wyCompanyId and userId; the user id is read at call time rather than
        // passed in.
        initBaseOkHttpPOST().url(ApiUrls.FaceUrls.queryWgbFaceUrl)
                .addParams("mobile", mobile)
                .addParams("wyCompanyId", wyCompanyId)
                .addParams("userId", BaseApplication.getUserId()).build().execute(callback);
    }

    /**
     * 删除人脸图片
     */
    @Override
    public void deleteWgbFace(String photoId, BasePresenter.ResponseCallback callback) {
        // The delete is keyed by photoId plus the current user id.
        initBaseOkHttpPOST().url(ApiUrls.FaceUrls.deleteWgbFaceUrl)
                .addParams("photoId", photoId)
                .addParams("userId", BaseApplication.getUserId())
                .build().execute(callback);
    }


    /**
     * 根据手机号查询业主绑定的小区和房屋
     */
    @Override
    public void queryHouseAndBuild(String mobile, String wyCompanyId, BasePresenter.ResponseCallback callback) {
        // Same mobile and wyCompanyId parameters as the face query, but no userId.
        String houseUrl = ApiUrls.FaceUrls.byWyUserMobileQueryHouseUrl;
        initBaseOkHttpPOST().url(houseUrl)
                .addParams("mobile", mobile)
                .addParams("wyCompanyId", wyCompanyId)
                .build().execute(callback);
    }
}
