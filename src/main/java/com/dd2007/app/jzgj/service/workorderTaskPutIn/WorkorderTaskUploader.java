/*
 * Converts one HTTP submission into a single onTaskSaved call on its listener: the submitter sends
 * the work order, and an anonymous callback maps the reply or error to a success flag and a
 * message. No per-task state is kept here, so the listener must remember which task is in flight.
 */
package com.dd2007.app.jzgj.service.workorderTaskPutIn;

import com.dd2007.app.jzgj.base.JsonUtils;
import com.dd2007.app.jzgj.okhttp3.entity.dao.WorkOrderTaskBean;
import com.zhy.http.okhttp.callback.StringCallback;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import okhttp3.Call;

public class WorkorderTaskUploader {
    /**
     * Always the HTTP submitter, because the field is set inline and the constructor accepts only
     * the listener.
     */
    private WorkorderTaskPutInContracts.WorkorderTaskSubmitter submitter = new WorkorderTaskHttpSubmitter();
    private final WorkorderTaskPutInContracts.WorkorderTaskSaveListener listener;

    public WorkorderTaskUploader(WorkorderTaskPutInContracts.WorkorderTaskSaveListener listener) {
        this.listener = listener;
    }

    public void upload(WorkOrderTaskBean task) {
        submitter.submit(task, new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                parseResponse(response,id);
            }

            public void parseResponse(String response, int id) {
                // A body that cannot be parsed into JsonUtils reports false, so the service keeps
                // the work order stored for retry.
                JsonUtils result= JsonUtils.parseToT(response, JsonUtils.class);
                if(result==null){
                    listener.onTaskSaved(false, "解析问题");
                    return;
                }
                if (result.isState()) {
                    listener.onTaskSaved(true, "成功");
                } else {
                    // A parsed reply with state false still reports true, and only the server's
                    // message separates it from an accepted one.
                    listener.onTaskSaved(true, result.getMsg());
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Timeouts, refused connections and unknown hosts count as network problems, and
                // any other exception as a server problem. Both report false.
                if (e instanceof SocketTimeoutException || e instanceof ConnectException || e instanceof UnknownHostException) {
                    listener.onTaskSaved(false, "网络问题");
                } else {
                    listener.onTaskSaved(false, "服务器异常");
                }
            }
        });
    }
}
