/*
 * Sends the photo through the model, turns the JSON answer into a message for the view and then
 * always moves the view on to the face-entry screen.
 */
package com.dd2007.app.jzgj.MVP.activity.iot.faceCollect.photoGather;

import com.dd2007.app.jzgj.base.BasePresenter;
import com.dd2007.app.jzgj.base.JsonUtils;
import com.dd2007.app.jzgj.okhttp3.entity.bean.QueryWGBFaceBean;

public class PhotoGatherPresenter extends BasePresenter<PhotoGatherContract.PhotoGatherView> {


    private PhotoGatherContract.PhotoGatherModel model;

    public PhotoGatherPresenter(String className) {

        model = new PhotoGatherModelImpl(className);

    }


    public void uploadPhoto(String photoPath) {

        // Only onSuccess is overridden, so any other outcome of the request is handled by
        // ResponseCallback's own methods.
        model.upload(photoPath, new ResponseCallback() {
            @Override
            public void onSuccess(String json, int entity) {
                super.onSuccess(json, entity);

                // A null parse shows the failure text, a true state shows success, and a false
                // state shows the server's own msg.
                QueryWGBFaceBean bean = JsonUtils.parseToT(json, QueryWGBFaceBean.class);
                if (bean == null) {
                    getView().showMsg("人脸采集上传失败");
                } else if (bean.isState()) {
                    getView().showMsg("人脸采集上传成功");
                } else {
                    getView().showMsg(bean.getMsg());
                }


                //无论成功与否 都跳转到人脸录入界面
                getView().getAddOrUpdateWGBAppFace();

            }
        });
    }
}
