/*
 * Posts a request that marks all of the user's messages as read and reports the outcome to the
 * attached MessageTypeNewActivity. A reply that fails to parse shows a parse error. A reply with
 * the state flag set passes its message to onAllRead, and any other reply shows the server's
 * message as an error.
 */
package com.dd2007.app.jzgj.MVP.activity.message;

import com.dd2007.app.jzgj.base.BaseModel;
import com.dd2007.app.jzgj.base.BasePresenter;
import com.dd2007.app.jzgj.base.JsonUtils;
import com.dd2007.app.jzgj.okhttp3.ApiUrls;

/**
 * Sends the host's own request, "mark all read"; the pages load their lists themselves.
 */
public class MessageTypeNewPresenter extends BasePresenter<MessageTypeNewActivity> {
    private BaseModel model;

    public MessageTypeNewPresenter(String className) {
        model = new BaseModel(className);
    }

    //全部标记为已读
    public void markAllRead() {
        model.initBaseOkHttpPOST().url(ApiUrls.messageAllReadUrl()).build().execute(new ResponseCallback() {
            @Override
            public void handleResponse(String response, int id) {
                super.handleResponse(response, id);
                // getView() can be null once the view is gone; returning here keeps the view calls
                // below from failing.
                if (getView() == null) return;
                JsonUtils bean = JsonUtils.parseToT(response, JsonUtils.class);
                if (bean == null) {
                    getView().showErrorMsg("数据解析异常");
                } else if (bean.isState()) {
                    getView().onAllRead(bean.getMsg());
                } else {
                    getView().showErrorMsg(bean.getMsg());
                }
            }
        });
    }
}
