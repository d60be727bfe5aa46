/*
 * Declares the filter screen's two contracts: the model sends the type-name request and reports
 * through a presenter callback, and the view receives the parsed list.
 */
package com.dd2007.app.jzgj.MVP.activity.message.message_filtrate;

import com.dd2007.app.jzgj.base.BasePresenter;
import com.dd2007.app.jzgj.base.BaseView;
import com.dd2007.app.jzgj.okhttp3.entity.response.MessageTypeResponse;

import java.util.List;

public class MessageFiltrateContract {
    public interface View2 extends BaseView {

        /**
         * 设置消息类别
         *
         * @param data
         */
        void setTypeName(List<MessageTypeResponse.DataBean> data);

    }

    public interface Model{

        /**
         * 获取消息类别
         *
         * @param responseCallback
         */
        void requestTypeNames(BasePresenter<View2>.ResponseCallback responseCallback);
    }
}
