/*
 * Reduces each inspection request to one onSaveResult(state, msg) call on the listener passed in.
 * submit and finish differ only in which Api call they make. Their callbacks map a transport
 * failure or an unparseable body to false, and any parsed server reply to true, with msg telling
 * acceptance apart from refusal. Because each request produces one listener call, the service can
 * chain its uploads.
 */
package com.dd2007.app.jzgj.service.deviceXjPutIn;

import com.dd2007.app.jzgj.base.JsonUtils;
import com.dd2007.app.jzgj.okhttp3.entity.dao.DeviceXjBean;
import com.zhy.http.okhttp.callback.StringCallback;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import okhttp3.Call;

public class DeviceXjPresenter {
    private DeviceXjPutInContract.Api api;
    private final DeviceXjPutInContract.SaveListener listener;
    public DeviceXjPresenter(DeviceXjPutInContract.SaveListener listener){
        // The HTTP Api is fixed here; the constructor only takes the listener.
        this.api = new DeviceXjHttpApi();
        this.listener = listener;
    }

    public void submit(DeviceXjBean xjBean){
        api.submitRecord(xjBean, new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                parseResponse(response, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Timeout, refused connection and unknown host count as a network problem, and any
                // other exception counts as a server fault. Both report state false, so the record
                // stays stored.
                if (e instanceof SocketTimeoutException || e instanceof ConnectException || e instanceof UnknownHostException) {
                    listener.onSaveResult(false, "网络问题");
                }
                else {
                    listener.onSaveResult(false, "服务器异常");
                }
            }

            // Not an override: onResponse is its only caller, passing the raw body.
            public void parseResponse(String response, int id){
                JsonUtils result = JsonUtils.parseToT(response, JsonUtils.class);
                if (result == null){  //数据解析错误
                    listener.onSaveResult(false, "解析问题");
                }
                else {
                    if (result.isState()) {  //返回成功
                        listener.onSaveResult(true, "成功");
                    }
                    else{ //返回失败
                        // A refused reply still reports true, with the server's own msg. The
                        // service counts it as rejected unless that msg is exactly "成功", and
                        // removes the record either way.
                        listener.onSaveResult(true, result.getMsg());
                    }
                }
            }
        });

    }
    public void finish(DeviceXjBean xjBean){
        api.finishTask(xjBean, new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                parseResponse(response, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                if (e instanceof SocketTimeoutException || e instanceof ConnectException || e instanceof UnknownHostException) {
                    listener.onSaveResult(false, "网络问题");
                }
                else {
                    listener.onSaveResult(false, "服务器异常");
                }
            }

            public void parseResponse(String response, int id){
                JsonUtils result = JsonUtils.parseToT(response, JsonUtils.class);
                if (result == null){  //数据解析错误
                    listener.onSaveResult(false, "解析问题");
                }
                else {
                    if (result.isState()) {  //返回成功
                        listener.onSaveResult(true, "成功");
                    }
                    else{ //返回失败
                        listener.onSaveResult(true, result.getMsg());
                    }
                }
            }
        });
    }

}
