/*
 * Declares the two roles in the photo upload: the model sends a photo file and reports back
 * through a callback, and the view is told when the upload has answered.
 */
package com.dd2007.app.jzgj.MVP.activity.iot.faceCollect.photoGather;

import com.dd2007.app.jzgj.base.BasePresenter;
import com.dd2007.app.jzgj.base.BaseView;

public class PhotoGatherContract {


    public interface PhotoGatherView extends BaseView {


        void getAddOrUpdateWGBAppFace();
    }


    public interface PhotoGatherModel {


        void upload(String photoPath, BasePresenter.ResponseCallback responseCallback);
    }
}
