/*
 * Loads the message type names for the filter screen. It asks the model for them, then on each
 * response hides the progress bar and parses the JSON into MessageTypeResponse. The data list goes
 * to the view only when state is true. A null parse result or a false state leaves the grid
 * unchanged and shows no message.
 */
package com.dd2007.app.jzgj.MVP.activity.message.message_filtrate;

import com.dd2007.app.jzgj.base.BasePresenter;
import com.dd2007.app.jzgj.base.JsonUtils;
import com.dd2007.app.jzgj.okhttp3.entity.response.MessageTypeResponse;

public class MessageFiltratePresenter extends BasePresenter<MessageFiltrateContract.View2> {

    private MessageFiltrateContract.Model model;

    /**
     * 构造方法
     *
     * @param className
     */
    public MessageFiltratePresenter(String className) {
        // The model gets the same class name the activity passes in.
        model = new MessageFiltrateModel(className);
    }

    public void loadTypeNames() {
        model.requestTypeNames(new ResponseCallback() {
            @Override
            public void handleResponse(String response, int id) {
                super.handleResponse(response, id);
                // The progress bar is hidden before parsing, so it goes away even when the
                // response cannot be parsed or reports failure.
                getView().hideProgressBar();
                MessageTypeResponse mResponse = JsonUtils.parseToT(response, MessageTypeResponse.class);
                if (mResponse == null) {
                    return;
                }
                if (mResponse.isState()) {
                    getView().setTypeName(mResponse.getData());
                }
            }
        });
    }

}
