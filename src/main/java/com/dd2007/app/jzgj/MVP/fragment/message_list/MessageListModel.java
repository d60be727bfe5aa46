/*
 * Builds the message list's two POSTs, a filtered page load and a mark-as-read by message id, and
 * passes each reply, unparsed, to the presenter's Callback.
 */
package com.dd2007.app.jzgj.MVP.fragment.message_list;

import com.dd2007.app.jzgj.base.BaseModel;
import com.dd2007.app.jzgj.base.BasePresenter;
import com.dd2007.app.jzgj.okhttp3.ApiUrls;
import com.dd2007.app.jzgj.okhttp3.entity.bean.MessageFiltrateBean;

public class MessageListModel extends BaseModel implements MessageListContract.Model {
    public MessageListModel(String tag) {
        super(tag);
    }

    @Override
    public void loadMessages(String listType, int page, MessageFiltrateBean filter, BasePresenter<MessageListContract.View2>.Callback callback) {
        // The filter's fields are sent as the bean holds them, so the filter itself must not be
        // null.
        initBaseOkHttpPOST().url(ApiUrls.queryMyMessageV16Url())
          .addParams("type", listType)
          .addParams("mohu", filter.getMohu())
          .addParams("sendEndTime", filter.getSendEndTime())
          .addParams("sendStartTime", filter.getSendStartTime())
          .addParams("typeName", filter.getTypeName())
            .addParams("pageIndex", page + "")
            .addParams("pageSize", "4")
            .build()
            .execute(callback);
    }

    @Override
    public void markMessageRead(String msgId, BasePresenter<MessageListContract.View2>.Callback callback) {
        initBaseOkHttpPOST().url(ApiUrls.setIsReadUrl())
          .addParams("msgId", msgId)
          .build()
          .execute(callback);
    }
}
