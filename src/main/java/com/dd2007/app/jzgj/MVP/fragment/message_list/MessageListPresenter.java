/*
 * Runs the message-list requests for a View2. loadFilteredMessages fetches a page and passes the
 * unread total and the rows back to the view, while markMessageRead reports failures as error
 * text. Both go through a MessageListModel that shares this presenter's task tag, and
 * ResponseCallback handles the replies. A failed list load or an unparsable body still ends the
 * refresh and sets the count to "0".
 */
package com.dd2007.app.jzgj.MVP.fragment.message_list;

import com.dd2007.app.jzgj.base.BasePresenter;
import com.dd2007.app.jzgj.base.JsonUtils;
import com.dd2007.app.jzgj.okhttp3.entity.bean.MessageFiltrateBean;
import com.dd2007.app.jzgj.okhttp3.entity.response.MessageInfoBean;
import com.dd2007.app.jzgj.okhttp3.entity.response.MessageListBean;

import java.util.ArrayList;

import okhttp3.Call;

/**
 * 消息列表逻辑控制
 */

public class MessageListPresenter extends BasePresenter<MessageListContract.View2> {
    /**
     * The model is a MessageListModel built with the same task tag, so its requests and this
     * presenter share one tag for cancelling.
     */
    private MessageListContract.Model model;
    /**
     * TaskTag is passed to both the base presenter and the model, so cancelling that tag covers
     * this presenter's requests.
     */
    public MessageListPresenter(String TaskTag, boolean debug) {
        super(debug, TaskTag);
        model = new MessageListModel(TaskTag);
    }

    //加载最新消息
    public void loadFilteredMessages(String type,int pageIndex,MessageFiltrateBean messageFiltrateBean){
        // Only the first page shows the progress bar.
        if (pageIndex==1) getView().showProgressBar();
        model.loadMessages(type,pageIndex, messageFiltrateBean, new ResponseCallback() {
            @Override
            public void onResponse(Object response, int id) {
                handleResponse((String) response, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // On a network error the badge is set to "0" and refreshing stops. showMessageList
                // is not called, so the list stays as it was.
                super.onError(call, e, id);
                if (getView()!=null){
                    getView().updateUnreadCount("0");
                    getView().stopRefreshing();
                }
            }

            @Override
            public void handleResponse(String response, int id) {
                super.handleResponse(response, id);
                // A body that fails to parse is handled by the else branch.
                MessageListBean messageListBean = JsonUtils.parseToT(response,MessageListBean.class);
                // On success the total count becomes the badge, and pageCount becomes totalPage
                // for paging. On a false state or a null parse, an empty list with totalPage 0 is
                // shown; on page 1 that clears the list and ends load-more.
                if (messageListBean!=null && messageListBean.isState()){
                    getView().updateUnreadCount(messageListBean.getParms().getTotalCount()+"");
                    getView().showMessageList(messageListBean.getData(),messageListBean.getParms().getPageCount());
                }else {
                    getView().stopRefreshing();
                    getView().showMessageList(new ArrayList<MessageListBean.DataBean>(),0);
                    getView().updateUnreadCount("0");
                }
            }
        });
    }
    //标记已读信息
    public void markMessageRead(String msgId){
        model.markMessageRead(msgId, new ResponseCallback() {
            @Override
            public void onResponse(Object response, int id) {
                handleResponse((String) response, id);
            }

            @Override
            public void handleResponse(String response, int id) {
                super.handleResponse(response, id);
                // Nothing is shown on success. A null parse shows a fixed message, and a false
                // state shows the server's msg.
                MessageInfoBean bean = JsonUtils.parseToT(response,MessageInfoBean.class);
                if (bean==null){
                    getView().showErrorMsg("数据解析异常");
                }else if (!bean.isState()){
                    getView().showErrorMsg(bean.getMsg());
                }
            }
        });
    }

}
