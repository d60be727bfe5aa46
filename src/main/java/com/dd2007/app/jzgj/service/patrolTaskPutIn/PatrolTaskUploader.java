/*
 * Turns one HTTP submission into a single onTaskSaved call on its listener: the submitter sends
 * the task, and an anonymous callback maps each reply or error to a success flag and a message. It
 * holds no per-task state, so the listener has to track which task the callback belongs to.
 */
package com.dd2007.app.jzgj.service.patrolTaskPutIn;

import com.dd2007.app.jzgj.base.JsonUtils;
import com.dd2007.app.jzgj.okhttp3.entity.dao.PatrolSonTaskBean;
import com.zhy.http.okhttp.callback.StringCallback;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import okhttp3.Call;

public class PatrolTaskUploader {
    /**
     * Always the HTTP submitter, because the field is set inline and the constructor takes no
     * submitter.
     */
    private PatrolTaskPutInContracts.PatrolTaskSubmitter submitter = new PatrolTaskHttpSubmitter();
    private final PatrolTaskPutInContracts.PatrolTaskSaveListener listener;

    public PatrolTaskUploader(PatrolTaskPutInContracts.PatrolTaskSaveListener listener) {
        this.listener = listener;
    }

    public void upload(PatrolSonTaskBean task) {
        submitter.submit(task, new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                parseResponse(response,id);
            }

            public void parseResponse(String response, int id) {
                // A body that does not parse into JsonUtils reports false, so the service keeps
                // the task stored for retry.
                JsonUtils result= JsonUtils.parseToT(response, JsonUtils.class);
                if(result==null){
                    listener.onTaskSaved(false, "解析问题");
                    return;
                }
                if (result.isState()) {
                    listener.onTaskSaved(true, "成功");
                } else {
                    // A parsed reply with state false still reports true, and only the server
                    // message tells it apart from success.
                    listener.onTaskSaved(true, result.getMsg());
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Timeouts, refused connections and unresolved hosts are labelled as network
                // problems, and every other exception as a server problem. Both report false.
                if (e instanceof SocketTimeoutException || e instanceof ConnectException || e instanceof UnknownHostException) {
                    listener.onTaskSaved(false, "网络问题");
                } else {
                    listener.onTaskSaved(false, "服务器异常");
                }
            }
        });
    }
}
