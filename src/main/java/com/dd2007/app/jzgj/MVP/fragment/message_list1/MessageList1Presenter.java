/*
 * Links the message list fragment to its model: loadMessages requests a page and turns the JSON
 * reply into a showMessages call, and markMessageRead sends the read flag and reports only
 * failures. The model gets the same task tag as the presenter. Replies arrive through
 * BasePresenter.ResponseCallback, whose onResponse here forwards the body to handleResponse.
 */
package com.dd2007.app.jzgj.MVP.fragment.message_list1;

import com.dd2007.app.jzgj.base.BasePresenter;
import com.dd2007.app.jzgj.base.JsonUtils;
import com.dd2007.app.jzgj.okhttp3.entity.response.MessageInfoBean;
import com.dd2007.app.jzgj.okhttp3.entity.response.MessageListBean;

import java.util.ArrayList;

import okhttp3.Call;

/**
 * 消息列表逻辑控制
 */

public class MessageList1Presenter extends BasePresenter<MessageList1Contract.View2> {
    private MessageList1Contract.Model model;
    public MessageList1Presenter(String TaskTag, boolean debug) {
        super(debug, TaskTag);
        model = new MessageList1Model(TaskTag);
    }

    //加载最新消息
    public void loadMessages(String type,int pageIndex){
        // Only the first page shows the progress bar; later pages do not.
        if (pageIndex==1) getView().showProgressBar();
        model.requestMessages(type,pageIndex, new ResponseCallback() {
            @Override
            public void onResponse(Object response, int id) {
                handleResponse((String) response, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // On a network error only the refresh indicator stops, and the list and the
                // fragment's pageIndex stay as they were.
                super.onError(call, e, id);
                if (getView()!=null){
                    getView().stopRefreshing();
                }
            }

            @Override
            public void handleResponse(String response, int id) {
                super.handleResponse(response, id);
                MessageListBean messageListBean = JsonUtils.parseToT(response,MessageListBean.class);
                // A body that fails to parse is handled by the else branch.
                if (messageListBean!=null && messageListBean.isState()){
                    // The server's page count becomes totalPages, which decides when the fragment
                    // ends load-more.
                    getView().showMessages(messageListBean.getData(),messageListBean.getParms().getPageCount());
                }else {
                    // A failed or unparsed reply yields an empty page with zero pages, which on
                    // page 1 clears the list and on any page ends load-more.
                    getView().stopRefreshing();
                    getView().showMessages(new ArrayList<MessageListBean.DataBean>(),0);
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
                MessageInfoBean bean = JsonUtils.parseToT(response,MessageInfoBean.class);
                // A successful read call gives no feedback; only a parse failure or a false state
                // shows an error message.
                if (bean==null){
                    getView().showErrorMsg("数据解析异常");
                }else if (!bean.isState()){
                    getView().showErrorMsg(bean.getMsg());
                }
            }
        });
    }
}
