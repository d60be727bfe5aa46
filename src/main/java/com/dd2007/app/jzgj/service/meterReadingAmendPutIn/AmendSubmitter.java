/*
 * Posts a JSON batch through AmendPostClient and turns its outcome into exactly one call to the
 * save listener. A request error reports false, with one message for timeouts, refused connections
 * and unknown hosts and another for all other errors. A reply that cannot be parsed also reports
 * false. A reply that parses reports true, with 成功 when its state flag is set and the server's own
 * message when it is not.
 */
package com.dd2007.app.jzgj.service.meterReadingAmendPutIn;

import com.dd2007.app.jzgj.base.JsonUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import okhttp3.Call;

public class AmendSubmitter {

    private final AmendPostClient client;
    private final AmendCallbacks.SaveListener listener;

    public AmendSubmitter(AmendCallbacks.SaveListener listener) {
        this.client = new AmendPostClient();
        this.listener = listener;
    }

    public void submit(final String paramsDatas) {
        // 执行网络请求
        client.postJson(paramsDatas, new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                parseResponse(response, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // These three exception types mean the server was never reached or never answered.
                if (e instanceof SocketTimeoutException || e instanceof ConnectException || e instanceof UnknownHostException) {
                    listener.onSaveResult(false, "网络问题");
                } else {
                    listener.onSaveResult(false, "服务器异常");
                }
            }

            private void parseResponse(String strJson, int id) {
                JsonUtils mJsonUtils = JsonUtils.parseToT(strJson, JsonUtils.class);
                if (mJsonUtils == null) {
                    listener.onSaveResult(false, "解析问题");
                    return;
                }
                if (mJsonUtils.isState()) {
                    listener.onSaveResult(true, "成功");
                }else {
                    // A rejected reply still reports true, so callers can tell it from an accepted
                    // one only by the message not being 成功.
                    listener.onSaveResult(true, mJsonUtils.getMsg());
                }
            }
        });
    }

}
