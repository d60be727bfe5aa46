/*
 * Requests one message's details by POSTing its id as "msgId" to ApiUrls.setIsReadUrl(). It passes
 * the raw response to the presenter's callback.
 */
package com.dd2007.app.jzgj.MVP.activity.message.message_info;

import com.dd2007.app.jzgj.base.BaseModel;
import com.dd2007.app.jzgj.base.BasePresenter;
import com.dd2007.app.jzgj.okhttp3.ApiUrls;

public class MessageInfoModel extends BaseModel implements MessageInfoContract.Model {

    /**
     * 构造方法
     *
     * @param className
     */
    public MessageInfoModel(String className) {
        super(className);
    }

    @Override
    public void requestMessageInfo(String msgId, BasePresenter<MessageInfoContract.View2>.ResponseCallback responseCallback) {
        initBaseOkHttpPOST().url(ApiUrls.setIsReadUrl())
                .addParams("msgId", msgId)
                .build().execute(responseCallback);
    }

}
