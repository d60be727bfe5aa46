package com.dd2007.app.jzgj.MVP.fragment.message_list;

import com.dd2007.app.jzgj.base.BasePresenter;
import com.dd2007.app.jzgj.base.BaseView;
import com.dd2007.app.jzgj.okhttp3.entity.bean.MessageFiltrateBean;
import com.dd2007.app.jzgj.okhttp3.entity.response.MessageListBean;

import java.util.List;

/**
 * View2 is the list screen; Model sends the list and read-mark requests and reports through
 * the given callback.
 */
public class MessageListContract {
    public interface View2 extends BaseView {
        /**
         * totalPage decides when the view stops asking for more pages.
         */
        void showMessageList(List<MessageListBean.DataBean> data, int totalPage);
        void stopRefreshing();
        void updateUnreadCount(String number);
    }

    public interface Model {
        void loadMessages(String listType, int page, MessageFiltrateBean filter, BasePresenter<View2>.Callback callback);
        void markMessageRead(String msgId, BasePresenter<View2>.Callback callback);
    }
}
