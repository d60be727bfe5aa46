/*
 * Posts one task's JSON through FinishPostClient and reports the outcome with exactly one call to
 * the save listener. Request errors report false, with a network message for timeouts, refused
 * connections and unknown hosts and a server message for any other exception. An unparsable reply
 * also reports false. A parsed reply reports true, with 成功 when its state flag is set and the
 * server's message otherwise.
 */
package com.dd2007.app.jzgj.service.meterReadingFinishPutIn;

import com.dd2007.app.jzgj.base.JsonUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import okhttp3.Call;

public class FinishSubmitter {

    private final FinishPostClient client;
    private final FinishCallbacks.SaveListener listener;

    public FinishSubmitter(FinishCallbacks.SaveListener listener) {
        this.client = new FinishPostClient();
        this.listener = listener;
    }

    public void submit(String periodId, final String paramsDatas) {
        // 执行网络请求
        client.postJson(periodId, paramsDatas, new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                parseResponse(response, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // These exception types mean no usable answer came back from the server.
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
                } else {
                    // A rejection still reports true, so the caller separates it from success only
                    // by comparing the message to 成功.
                    listener.onSaveResult(true, mJsonUtils.getMsg());
                }
            }
        });
    }

}
