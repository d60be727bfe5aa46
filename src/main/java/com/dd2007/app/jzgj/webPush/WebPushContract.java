/*
 * Declares the contract between a presenter, its model and its view for image uploads and a
 * message check. The model has five operations: single and task image uploads, a batch upload of
 * picked LocalMedia, an upload described by a ShuiYinBean, and a call keyed by message id. Each
 * one reports through a presenter callback. The view receives a single id, a comma-joined id
 * string, or a response DataBean.
 */
package com.dd2007.app.jzgj.webPush;

import com.dd2007.app.jzgj.base.BasePresenter;
import com.dd2007.app.jzgj.base.BaseView;
import com.dd2007.app.jzgj.okhttp3.entity.bean.ShuiYinBean;
import com.dd2007.app.jzgj.okhttp3.entity.response.UploadImgResponse;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

public class WebPushContract {

    public interface WebPushModel {

        void uploadImage(String filePath, String fileName, BasePresenter<WebPushContract.WebPushView>.ResponseCallback callback);

        void uploadTaskImage(String filePath, String fileName, BasePresenter<WebPushContract.WebPushView>.ResponseCallback callback);

        void uploadImages(List<LocalMedia> mediaList, BasePresenter<WebPushContract.WebPushView>.ResponseCallback callback);

        void uploadWatermarkImg(ShuiYinBean shuiYinBean, BasePresenter<WebPushView>.ResponseCallback callback);

        void checkMessage(String msgId, BasePresenter<WebPushContract.WebPushView>.ResponseCallback callback);
    }

    public interface WebPushView extends BaseView {
        void uploadImgID(String imgID);

        /**
         * listID holds several ids joined by commas, as the presenter builds it from a batch
         * reply.
         */
        void uploadImgIDs(String listID);

        void uploadCommonImgId(UploadImgResponse.DataBean dataBean);
    }
}
