/*
 * loadDeviceXjList asks the model for tasks and hands the raw response to the view, which parses
 * and stores it; markMessageRead posts a message id as read. When the load fails with a timeout, a
 * refused connection or an unknown host, the presenter falls back to tasks stored in the local
 * database, filtered by codeId when one is set. Both actions reach the view only through getView()
 * inside the callbacks.
 */
package com.dd2007.app.jzgj.MVP.activity.work.device.deviceXjList;

import android.text.TextUtils;

import com.dd2007.app.jzgj.base.BasePresenter;
import com.dd2007.app.jzgj.base.JsonUtils;
import com.dd2007.app.jzgj.okhttp3.entity.dao.DeviceXjBean;
import com.dd2007.app.jzgj.okhttp3.entity.response.MessageInfoBean;
import com.dd2007.app.jzgj.tools.DbManager;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.List;

import okhttp3.Call;

public class DeviceXjListPresenter extends BasePresenter<DeviceXjListContract.DeviceXjListView> {

    private DeviceXjListContract.DeviceXjListModel model;
    public DeviceXjListPresenter(String className) {
        model = new DeviceXjListModelImpl(className);
    }

    //获取网络上或者本地的巡检任务列表
    public void loadDeviceXjList(final String codeId) {
        model.loadNativeDeviceXjList(new ResponseCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                // Only these three network failures use the local fallback; any other exception
                // gets only the base callback's handling.
                if (e instanceof SocketTimeoutException || e instanceof ConnectException || e instanceof UnknownHostException ) {
                    List<DeviceXjBean> list;
                    if (TextUtils.isEmpty(codeId)){
                        //获取巡检任务列表
                        list = DbManager.getDatabase().query(DeviceXjBean.class);
                    }else{
                        //根据codeId获取本地巡检任务列表
                        list = DbManager.queryByEquals(DeviceXjBean.class, "codeId", codeId);

                    }
                    //如果有巡检任务，进行展示
                    if (list != null && !list.isEmpty()) {
                        // An empty local result leaves the adapter untouched, so it keeps whatever
                        // it was already showing, or its empty view.
                        getView().setDeviceXjTaskList(list);
                    }
                }
            }
            //请求到巡检任务
            @Override
            public void onResponse(String response, int id) {
                // The view shows the bar again while it parses the response in the background.
                getView().hideProgressBar();
                getView().setDeviceXjTaskListStr(response);//解析并保存到本地
            }
        });
    }

    //根据消息id获取巡检任务列表list
    public void markMessageRead(final String messageId) {
        model.markMessageRead(messageId, new ResponseCallback() {
            @Override
            public void onResponse(String response, int id) {
                super.onResponse(response, id);
                MessageInfoBean json = JsonUtils.parseToT(response, MessageInfoBean.class);
                // A failed parse shows an error; a successful parse is not used any further.
                if (json == null) {
                    getView().showErrorMsg("数据解析异常");
                    return;
                }
            }
        });
    }

}
