/*
 * Sends the two message-list requests as POSTs built by BaseModel and hands each reply to the
 * presenter's callback. Pages are requested by type and page index with a fixed page size, and
 * marking read sends only the message id.
 */
package com.dd2007.app.jzgj.MVP.fragment.message_list1;

import com.dd2007.app.jzgj.base.BasePresenter;
import com.dd2007.app.jzgj.base.BaseModel;
import com.dd2007.app.jzgj.okhttp3.ApiUrls;

/**
 * 消息列表Model层，主要作用请求网络数据
 */

public class MessageList1Model extends BaseModel implements MessageList1Contract.Model {
    public MessageList1Model(String TaskTag) {
        // The task tag is passed straight to BaseModel.
        super(TaskTag);
    }

    @Override
    public void requestMessages(String type,int pageIndex, BasePresenter<MessageList1Contract.View2>.ResponseCallback responseCallback) {
        initBaseOkHttpPOST()
                .url(ApiUrls.queryMyMessageUrl())
                .addParams("type",type)
                .addParams("pageIndex", pageIndex + "")
                .addParams("pageSize", "4")
                .build()
                .execute(responseCallback);
    }

    @Override
    public void markMessageRead(String msgId, BasePresenter<MessageList1Contract.View2>.ResponseCallback responseCallback) {
        initBaseOkHttpPOST()
                .url(ApiUrls.setIsReadUrl())
                .addParams("msgId",msgId)
                .build()
                .execute(responseCallback);
    }
}
