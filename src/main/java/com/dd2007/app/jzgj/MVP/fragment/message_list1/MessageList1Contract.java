/*
 * Declares the message list contract: the view receives a page of messages with the total page
 * count and a signal to stop refreshing, and the model fetches a page or marks one message read,
 * replying through a presenter callback.
 */
package com.dd2007.app.jzgj.MVP.fragment.message_list1;

import com.dd2007.app.jzgj.base.BasePresenter;
import com.dd2007.app.jzgj.base.BaseView;
import com.dd2007.app.jzgj.okhttp3.entity.response.MessageListBean;

import java.util.List;

/**
 * 消息列表MVP
 */
public class MessageList1Contract {

    //View方
    public interface View2 extends BaseView {
        void showMessages(List<MessageListBean.DataBean> messageList, int totalPages); //填充列表数据

        void stopRefreshing(); //停止刷新
    }

    //Model方
    public interface Model {
        void requestMessages(String type,int pageIndex, BasePresenter<View2>.ResponseCallback responseCallback); //请求最新消息

        void markMessageRead(String msgId, BasePresenter<View2>.ResponseCallback responseCallback); //标记消息为已读状态
    }

}
