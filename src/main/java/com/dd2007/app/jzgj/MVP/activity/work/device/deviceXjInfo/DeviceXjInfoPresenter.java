/*
 * Loads, submits and finishes a device inspection task for the view, passing the requests to the
 * model and reacting in their callbacks. A load response marks the network as available and hands
 * the parsed task to the view, while a connection-type error marks it unavailable. Submit and
 * finish handle results the same way: on success the local DbManager record is deleted and the
 * view goes back. On a connection-type error the bean is stored locally with taskState 1,
 * startDeviceXjPutInService is called and the view also goes back.
 */
package com.dd2007.app.jzgj.MVP.activity.work.device.deviceXjInfo;

import com.dd2007.app.jzgj.base.BaseApplication;
import com.dd2007.app.jzgj.base.BasePresenter;
import com.dd2007.app.jzgj.base.JsonUtils;
import com.dd2007.app.jzgj.okhttp3.entity.dao.DeviceXjBean;
import com.dd2007.app.jzgj.okhttp3.entity.response.DeviceXjInfoResponse;
import com.dd2007.app.jzgj.tools.DbManager;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import okhttp3.Call;

public class DeviceXjInfoPresenter extends BasePresenter<DeviceXjInfoContract.DeviceXjInfoView> {
    private DeviceXjInfoContract.DeviceXjInfoModel model;

    public DeviceXjInfoPresenter(String className) {
        // The model is built from DeviceXjInfoModelImpl with the given className; calls go through
        // the DeviceXjInfoModel contract.
        model = new DeviceXjInfoModelImpl( className);
    }

    //加载巡检任务
    public void loadDeviceXjInfo(String idStr) {
        model.loadTask(idStr, new ResponseCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                // Only a timeout, a failed connection or an unknown host counts as no network;
                // other errors leave the flag as it was.
                if (e instanceof SocketTimeoutException || e instanceof ConnectException || e instanceof UnknownHostException) {
                    // 网络通信异常
                    getView().setNetworkState(false);
                }
            }

            @Override
            public void onResponse(String response, int id) {
                super.onResponse(response, id);
                getView().setNetworkState(true);
                DeviceXjInfoResponse json = JsonUtils.parseToT(response, DeviceXjInfoResponse.class);
                // An unparsable response or a false state leaves the view unchanged.
                if (json == null) return;
                if (json.isState()){
                    getView().setDeviceXjTask(json.getData());
                }
            }
        });
    }

    //提交数据
    public void submitDeviceXjTask(final DeviceXjBean bean) {
        model.submitInspection(bean, new ResponseCallback() {
            @Override
            public void onResponse(String response, int id) {
                super.onResponse(response, id);
                getView().hideProgressBar();
                JsonUtils json = JsonUtils.parseToT(response, JsonUtils.class);
                if (json == null) return;
                // Success removes the locally saved copy of this bean; a refusal shows the server
                // message and keeps the screen open for another attempt.
                if (json.isState()) {
                    DbManager.deleteDeviceXj(bean);
                    getView().back();
                } else {
                    getView().showMsg(json.getMsg());
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                if (e instanceof SocketTimeoutException|| e instanceof ConnectException || e instanceof UnknownHostException ) {
                    // taskState 1 makes a reopened bean display as already inspected; the record
                    // is saved before the service is started.
                    bean.setTaskState(1);
                    DbManager.updateDeviceXj(bean);
                    BaseApplication.getInstance().startDeviceXjPutInService();
                    getView().back();
                }
            }
        });
    }

    //上传数据
    public void uploadDeviceXjTask(final DeviceXjBean bean) {
        // Same handling as submitDeviceXjTask, but the request goes through finishTask; the
        // activity's finish button uses it.
        model.finishTask(bean, new ResponseCallback() {
            @Override
            public void onResponse(String response, int id) {
                super.onResponse(response, id);
                getView().hideProgressBar();
                JsonUtils json = JsonUtils.parseToT(response, JsonUtils.class);
                if (json == null) return;
                if (json.isState()) {
                    DbManager.deleteDeviceXj(bean);
                    getView().back();
                } else {
                    getView().showMsg(json.getMsg());
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                // Connection-type errors are handled as in submitDeviceXjTask: the bean is saved
                // locally, the service is started and the view goes back.
                if (e instanceof SocketTimeoutException || e instanceof ConnectException || e instanceof UnknownHostException) {
                    bean.setTaskState(1);
                    DbManager.updateDeviceXj(bean);
                    BaseApplication.getInstance().startDeviceXjPutInService();
                    getView().back();
                }
            }
        });
    }

}
