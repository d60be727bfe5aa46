/*
 * Posts the feedback type and text and reacts to the reply. A reply that fails to parse shows a
 * parse error. A reply with the state flag set shows the server's message and closes the activity,
 * and any other reply shows the server's message as an error.
 */
package com.dd2007.app.jzgj.MVP.activity.mine.suggestion;

import com.dd2007.app.jzgj.base.BaseModel;
import com.dd2007.app.jzgj.base.BasePresenter;
import com.dd2007.app.jzgj.base.JsonUtils;
import com.dd2007.app.jzgj.okhttp3.ApiUrls;

/**
 * Sends the feedback (type and text).
 */
public class SuggestionPresenter extends BasePresenter<SuggestionActivity> {
    private BaseModel model;

    public SuggestionPresenter(String className) {
        model = new BaseModel(className);
    }

    //提交意见反馈
    public void submit(String type, String content) {
        model.initBaseOkHttpPOST().url(ApiUrls.addSuggestionUrl()).addParams("type", type).addParams("content", content)
                .build().execute(new ResponseCallback() {
            @Override
            public void handleResponse(String response, int id) {
                super.handleResponse(response, id);
                // Once the view is gone the reply is dropped, so finish and the messages are never
                // called on a null view.
                if (getView() == null) return;
                JsonUtils bean = JsonUtils.parseToT(response, JsonUtils.class);
                if (bean == null) {
                    getView().showErrorMsg("数据解析异常");
                } else if (bean.isState()) {
                    getView().showMsg(bean.getMsg());
                    getView().finish();
                } else {
                    getView().showErrorMsg(bean.getMsg());
                }
            }
        });
    }
}
