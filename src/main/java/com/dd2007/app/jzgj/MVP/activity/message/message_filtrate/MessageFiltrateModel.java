/*
 * Fetches the message categories by POSTing to ApiUrls.getTypeNameUrl() with no extra parameters.
 * It uses the base model's request builder and passes the raw response to the presenter's
 * callback.
 */
package com.dd2007.app.jzgj.MVP.activity.message.message_filtrate;

import com.dd2007.app.jzgj.base.BaseModel;
import com.dd2007.app.jzgj.base.BasePresenter;
import com.dd2007.app.jzgj.okhttp3.ApiUrls;

public class MessageFiltrateModel extends BaseModel implements MessageFiltrateContract.Model {
    /**
     * 构造方法
     *
     * @param className
     */
    public MessageFiltrateModel(String className) {
        super(className);
    }

    @Override
    public void requestTypeNames(BasePresenter<MessageFiltrateContract.View2>.ResponseCallback responseCallback) {
        initBaseOkHttpPOST().url(ApiUrls.getTypeNameUrl()).build().execute(responseCallback);
    }
}
