package com.dd2007.app.jzgj.MVP.activity.message.message_info;

import com.dd2007.app.jzgj.base.BasePresenter;
import com.dd2007.app.jzgj.base.BaseView;
import com.dd2007.app.jzgj.okhttp3.entity.response.MessageInfoBean;

/**
 * MVP contract for the message detail screen.
 */
public class MessageInfoContract {
    public interface View2 extends BaseView {

        /**
         * 显示数据
         *
         * @param info
         */
        void showMessageInfo(MessageInfoBean.DataBean info);
    }

    /**
     * The message id is sent as msgId.
     */
    public interface Model{

        /**
         * 请求消息数据
         *
         * @param msgId
         * @param responseCallback
         */
        void requestMessageInfo(String msgId, BasePresenter<View2>.ResponseCallback responseCallback);
    }
}
