/*
 * Loads one message by id through the model and parses the response into MessageInfoBean. On a
 * true state the view receives the data. On a false state it shows the server's msg as an error.
 * When parsing yields null it shows a fixed parse-error text.
 */
package com.dd2007.app.jzgj.MVP.activity.message.message_info;

import com.dd2007.app.jzgj.base.BasePresenter;
import com.dd2007.app.jzgj.base.JsonUtils;
import com.dd2007.app.jzgj.okhttp3.entity.response.MessageInfoBean;

public class MessageInfoPresenter extends BasePresenter<MessageInfoContract.View2> {
    private MessageInfoContract.Model model;

    /**
     * 构造方法
     *
     * @param className
     */
    public MessageInfoPresenter(String className) {
        model = new MessageInfoModel(className);
    }

    public void loadMessageInfo(String msgId) {
        model.requestMessageInfo(msgId, new ResponseCallback() {
            @Override
            public void handleResponse(String response, int id) {
                super.handleResponse(response, id);
                // A null result means the body could not be turned into MessageInfoBean, which is
                // reported separately from a server-side failure.
                MessageInfoBean mResponse = JsonUtils.parseToT(response, MessageInfoBean.class);
                if (mResponse == null) {
                    getView().showErrorMsg("数据解析异常");
                    return;
                }
                if (mResponse.isState()) {
                    getView().showMessageInfo(mResponse.getData());
                } else {
                    getView().showErrorMsg(mResponse.getMsg());
                }
            }
        });
    }

}
