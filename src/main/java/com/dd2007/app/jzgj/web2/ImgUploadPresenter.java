/*
 * Drives a single-image upload by asking the model to post the file, then parsing the server's
 * JSON reply. It either passes the first returned id to the view or shows an error message.
 */
package com.dd2007.app.jzgj.web2;

import com.dd2007.app.jzgj.base.BasePresenter;
import com.dd2007.app.jzgj.base.JsonUtils;
import com.dd2007.app.jzgj.okhttp3.entity.response.DataListResponseBean;

import okhttp3.Call;

public class ImgUploadPresenter extends BasePresenter<ImgUploadContract.ImgUploadView> {

    private ImgUploadContract.ImgUploadModel model;

    public ImgUploadPresenter(String tag) {
        model = new ImgUploadModelImpl(tag);
    }


    /**
     * 上传单张图片
     */
    public void uploadImage(String filePath, String fileName) {
        // onResponse is routed into onSuccess, so both entry points run the same parsing and
        // checks; the cast there throws ClassCastException if the response is not a String.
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
                // The checks run in a fixed order and each one stops handling: a reply that fails
                // to parse, a false state flag (the server's own message is shown), and then an
                // empty data list.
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
                // Only the first id reaches the view, so data ["x","y"] yields "x"; the empty
                // check above keeps get(0) from failing.
                getView().uploadImgID(uploadImgRes.getData().get(0));
            }
        });
    }
}
