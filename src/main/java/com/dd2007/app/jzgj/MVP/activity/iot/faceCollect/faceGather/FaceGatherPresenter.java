/*
 * Links FaceGatherActivity to FaceGatherModelImpl: each method forwards one request, and its
 * success callback turns the reply into a view call. Both queries parse the JSON into a bean and
 * drop the reply when parsing yields null. The delete ignores the reply body and only notifies the
 * view, which then queries the face again.
 */
package com.dd2007.app.jzgj.MVP.activity.iot.faceCollect.faceGather;

import com.dd2007.app.jzgj.base.BasePresenter;
import com.dd2007.app.jzgj.base.JsonUtils;
import com.dd2007.app.jzgj.okhttp3.entity.bean.QueryProjectPermissionsBean;
import com.dd2007.app.jzgj.okhttp3.entity.bean.QueryWGBFaceBean;

public class FaceGatherPresenter extends BasePresenter <FaceGatherContract.FaceGatherView> {

    private FaceGatherContract.FaceGatherModel model;

    public FaceGatherPresenter(String ClassName) {
        // The model is created here with the caller's ClassName and kept for the presenter's
        // lifetime.
        model = new FaceGatherModelImpl(ClassName);
    }

    /**
     * 查询人脸照片是否存在
     */
    public void queryWgbFace(String mobile, String wyCompanyId) {
        model.queryWgbFace(mobile, wyCompanyId, new ResponseCallback() {
            @Override
            public void onSuccess(String response, int id) {
                super.onSuccess(response, id);
                QueryWGBFaceBean face = JsonUtils.parseToT(response, QueryWGBFaceBean.class);
                // A reply that parses to null never reaches getQueryWGBFace, so the screen keeps
                // whatever face state it showed before.
                if (face == null) return;
                getView().getQueryWGBFace(face);
            }
        });
    }

    /**
     * 删除人脸照片
     */
    public void deleteWgbFace(String photoId) {
        model.deleteWgbFace(photoId, new ResponseCallback() {
            @Override
            public void onSuccess(String response, int id) {
                super.onSuccess(response, id);
                // Runs on any success response without reading its content.
                getView().getDeleteWGBFace();
            }
        });
    }

    /**
     * 查询业主绑定的房产
     */
    public void queryHouseAndBuild(String mobile, String wyCompanyId) {
        model.queryHouseAndBuild(mobile, wyCompanyId, new ResponseCallback() {
            @Override
            public void onSuccess(String response, int id) {
                super.onSuccess(response, id);
                QueryProjectPermissionsBean queryProjectPermissions = JsonUtils.parseToT(response, QueryProjectPermissionsBean.class);
                // A null parse result leaves the house list unchanged.
                if (queryProjectPermissions == null) return;
                getView().getQueryHouseAndBuildData(queryProjectPermissions);
            }
        });
    }
}
