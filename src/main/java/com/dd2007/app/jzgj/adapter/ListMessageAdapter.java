/*
 * Binds MessageListBean.DataBean items into listitem_message rows. Each row shows the message type
 * as its title, followed by the sender name, the send time and the content.
 */
package com.dd2007.app.jzgj.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dd2007.app.jzgj.okhttp3.entity.response.MessageListBean;
import com.zhihuiyiju.appjzgj.R;

public class ListMessageAdapter extends BaseQuickAdapter {

    public ListMessageAdapter() {
        super(R.layout.listitem_message, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindMessage(helper, (MessageListBean.DataBean) item);
    }

    protected void bindMessage(BaseViewHolder helper, MessageListBean.DataBean entity) {

        // The title view shows getMessageType, not a separate title field. All four values are set
        // as text without any formatting.
        helper
                .setText(R.id.tv_message_title, entity.getMessageType())
                .setText(R.id.tv_message_name, entity.getSenderName())
                .setText(R.id.tv_message_time, entity.getSendTime())
                .setText(R.id.tv_message_content, entity.getContent())
        ;


    }

}
