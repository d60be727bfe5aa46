/*
 * Declares the two sides of the face screen. The model sends the face query, face delete and house
 * query requests to callbacks. The view receives the parsed face record, a bare notice that a
 * delete finished, and the house list.
 */
package com.dd2007.app.jzgj.MVP.activity.iot.faceCollect.faceGather;

import com.dd2007.app.jzgj.base.BasePresenter;
import com.dd2007.app.jzgj.base.BaseView;
import com.dd2007.app.jzgj.okhttp3.entity.bean.QueryProjectPermissionsBean;
import com.dd2007.app.jzgj.okhttp3.entity.bean.QueryWGBFaceBean;

public class FaceGatherContract {

    public interface FaceGatherView extends BaseView {
        /**
         * 查询业主人脸
         */
        void getQueryWGBFace(QueryWGBFaceBean queryWGBFaceBean);

        /**
         * 删除业主人脸
         */
        void getDeleteWGBFace();

        /**
         * 获取业主房产数据
         */
        void getQueryHouseAndBuildData(QueryProjectPermissionsBean byWyUserMobileQueryHouse);
    }

    public interface FaceGatherModel {

        /**
         * Each request reports only through its callback; none of the methods returns a result.
         */
        void queryWgbFace(String mobile, String wyCompanyId, BasePresenter.ResponseCallback callback);

        void queryHouseAndBuild(String mobile, String wyCompanyId, BasePresenter.ResponseCallback callback);

        void deleteWgbFace(String photoId, BasePresenter.ResponseCallback callback);
    }
}
