/*
 * Turns view requests into model calls and interprets the JSON replies. Each public method passes
 * an anonymous ResponseCallback whose onResponse feeds into onSuccess. The upload handlers parse
 * the reply, reject a null parse or a false state with a view error, and then pass ids or a
 * DataBean to the view. uploadImages resets shared fields before its batch call and accumulates
 * the returned ids into one comma-separated string.
 */
package com.dd2007.app.jzgj.webPush;

import com.dd2007.app.jzgj.base.BasePresenter;
import com.dd2007.app.jzgj.base.JsonUtils;
import com.dd2007.app.jzgj.okhttp3.entity.bean.ShuiYinBean;
import com.dd2007.app.jzgj.okhttp3.entity.response.DataListResponseBean;
import com.dd2007.app.jzgj.okhttp3.entity.response.MessageInfoBean;
import com.dd2007.app.jzgj.okhttp3.entity.response.UploadImgResponse;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

import okhttp3.Call;

public class WebPushPresenter extends BasePresenter<WebPushContract.WebPushView> {

    private WebPushContract.WebPushModel model;
    /**
     * Set to zero by uploadImages at the start of each batch.
     */
    private int index;
    /**
     * Holds the list most recently passed to uploadImages.
     */
    private List<LocalMedia> mediaList;
    /**
     * Comma-joined ids from the latest batch reply; uploadImages resets it to an empty string
     * before each request.
     */
    String uploadedIds;

    public WebPushPresenter(String tag) {
        model = new WebPushModelImpl(tag);
    }

    /**
     * Handled the same way as ImgUploadPresenter.uploadImage: only the first returned id reaches
     * the view through uploadImgID.
     */
    public void uploadImage(String filePath, String fileName) {
        model.uploadImage(filePath, fileName, new ResponseCallback() {
            @Override
            public void onResponse(Object response, int id) {
                onSuccess((String) response, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
            }

            @Override
            public void onSuccess(String response, int id) {
                super.onSuccess(response, id);
                DataListResponseBean uploadImgRes = JsonUtils.parseToT(response, DataListResponseBean.class);
                if (uploadImgRes == null) {
                    getView().showErrorMsg("数据解析错误");
                    return;
                }
                if (!uploadImgRes.isState()) {
                    getView().showErrorMsg(uploadImgRes.getMsg());
                    return;
                }
                if (uploadImgRes.getData().isEmpty()) {
                    getView().showErrorMsg("数据返回异常，长度为0");
                    return;
                }
                getView().uploadImgID(uploadImgRes.getData().get(0));
            }
        });
    }

    /**
     * Mirrors uploadImage but calls the task upload endpoint; the result still reaches the view
     * through uploadImgID.
     */
    public void uploadTaskImage(String filePath, String fileName) {
        model.uploadTaskImage(filePath, fileName, new ResponseCallback() {
            @Override
            public void onResponse(Object response, int id) {
                onSuccess((String) response, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
            }

            @Override
            public void onSuccess(String response, int id) {
                super.onSuccess(response, id);
                DataListResponseBean uploadImgRes = JsonUtils.parseToT(response, DataListResponseBean.class);
                if (uploadImgRes == null) {
                    getView().showErrorMsg("数据解析错误");
                    return;
                }
                if (!uploadImgRes.isState()) {
                    getView().showErrorMsg(uploadImgRes.getMsg());
                    return;
                }
                if (uploadImgRes.getData().isEmpty()) {
                    getView().showErrorMsg("数据返回异常，长度为0");
                    return;
                }
                getView().uploadImgID(uploadImgRes.getData().get(0));
            }
        });
    }

    public void uploadImages(List<LocalMedia> mediaList) {
        // The reset happens before the request so that ids from an earlier batch do not carry over
        // into this batch's string.
        this.mediaList = mediaList;
        uploadedIds = "";
        index = 0;
        model.uploadImages(mediaList, new ResponseCallback() {
            @Override
            public void onResponse(Object response, int id) {
                onSuccess((String) response, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
            }

            @Override
            public void onSuccess(String response, int id) {
                super.onSuccess(response, id);
                DataListResponseBean uploadImgRes = JsonUtils.parseToT(response, DataListResponseBean.class);
                if (uploadImgRes == null) {
                    getView().showErrorMsg("数据解析错误");
                    return;
                }
                if (!uploadImgRes.isState()) {
                    getView().showErrorMsg(uploadImgRes.getMsg());
                    return;
                }
                // This guard matters beyond error reporting: with an empty list the loop below
                // would never reach its last element, and the view would never be notified.
                if (uploadImgRes.getData().isEmpty()) {
                    getView().showErrorMsg("数据返回异常，长度为0");
                    return;
                }
                // Ids are joined with commas and the view is called once, on the last element. For
                // example, data ["a","b","c"] builds "a," then "a,b," then "a,b,c", and that final
                // string goes to uploadImgIDs.
                for (int i = 0; i < uploadImgRes.getData().size(); i++) {
                    if (i == uploadImgRes.getData().size() - 1) {
                        uploadedIds = uploadedIds + uploadImgRes.getData().get(i);
                        getView().uploadImgIDs(uploadedIds);
                    } else {
                        uploadedIds = uploadedIds + uploadImgRes.getData().get(i) + ",";
                    }
                }
            }
        });
    }

    public void uploadWatermarkImg(ShuiYinBean shuiYinBean) {
        model.uploadWatermarkImg(shuiYinBean, new ResponseCallback() {
            @Override
            public void onResponse(Object response, int id) {
                onSuccess((String) response, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
            }

            @Override
            public void onSuccess(String response, int id) {
                // Unlike the other handlers, this one skips super.onSuccess and hides the progress
                // bar itself before parsing.
                getView().hideProgressBar();
                // This endpoint replies with UploadImgResponse, whose data is a single DataBean
                // rather than a list, so no empty check or indexing applies.
                UploadImgResponse uploadImgRes = JsonUtils.parseToT(response, UploadImgResponse.class);
                if (uploadImgRes == null) {
                    getView().showErrorMsg("数据解析错误");
                    return;
                }
                if (!uploadImgRes.isState()) {
                    getView().showErrorMsg(uploadImgRes.getMsg());
                    return;
                }
                getView().uploadCommonImgId(uploadImgRes.getData());
            }

        });
    }

    /**
     * No onError is overridden here, so failures go to the inherited handler. A successful parse
     * only passes the null check and triggers no view callback.
     */
    public void checkMessage(String msgId) {
        model.checkMessage(msgId, new ResponseCallback() {
            @Override
            public void onResponse(Object response, int id) {
                onSuccess((String) response, id);
            }

            @Override
            public void onSuccess(String response, int id) {
                super.onSuccess(response, id);
                MessageInfoBean messageInfoBean = JsonUtils.parseToT(response, MessageInfoBean.class);
                if (messageInfoBean == null) {
                    getView().showErrorMsg("数据解析异常");
                    return;
                }

            }
        });
    }
}
