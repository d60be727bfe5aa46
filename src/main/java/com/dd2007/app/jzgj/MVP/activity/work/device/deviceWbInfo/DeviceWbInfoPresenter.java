/*
 * Sends a device maintenance record to the server through the model and, from how each request
 * ends, decides whether the local database copy is deleted or kept for a later upload.
 * checkNetwork reports reachability to the view. saveDeviceWb and finishDeviceWb share the same
 * callback logic and differ only in which model request they call. On a timeout, refused
 * connection or unknown host, the record gets task state 1, is written back to the database, the
 * upload service is started and the view closes. A success response deletes the record, while a
 * failed state shows the server message.
 */
package com.dd2007.app.jzgj.MVP.activity.work.device.deviceWbInfo;

import com.dd2007.app.jzgj.base.BaseApplication;
import com.dd2007.app.jzgj.base.BasePresenter;
import com.dd2007.app.jzgj.base.JsonUtils;
import com.dd2007.app.jzgj.okhttp3.entity.dao.DeviceWbBean;
import com.dd2007.app.jzgj.tools.DbManager;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import okhttp3.Call;

/**
 * 设备维保保养详情页presenter
 */
public class DeviceWbInfoPresenter extends BasePresenter<DeviceWbContract.DeviceWbView> {
    private DeviceWbContract.DeviceWbInfoModel model;

    public DeviceWbInfoPresenter(String clsName){
        model = new DeviceWbInfoModelImpl(clsName);
    }

    @SuppressWarnings("Duplicates")
    public void checkNetwork(){
        model.checkNetwork(new ResponseCallback() {
            @Override
            public void onResponse(Object obj, int id) {
                // Raw responses are cast to String and sent to onSuccess, so all parsing happens
                // in one place; an object that is not a String would throw ClassCastException
                // here.
                onSuccess((String) obj ,id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call,e,id);
                // Only these three network exceptions count as offline; any other error gets only
                // the base handling.
                if (e instanceof SocketTimeoutException || e instanceof ConnectException || e instanceof UnknownHostException) {
                    getView().setNetworkState(false);
                }
            }

            @Override
            public void onSuccess(String result, int id) {
                super.onSuccess(result, id);
                // Any response that reaches this point means the server was reachable, whatever
                // its content.
                getView().setNetworkState(true);

                JsonUtils jsonUtils = JsonUtils.parseToT(result,JsonUtils.class);
            }
        });
    }

    public void saveDeviceWb(final DeviceWbBean bean){
        model.submitWb(bean, new ResponseCallback() {
            @Override
            public void onResponse(Object obj, int id) {
                onSuccess((String) obj, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                if (e instanceof SocketTimeoutException || e instanceof ConnectException || e instanceof UnknownHostException) {
                    // Task state 1 marks the record as saved offline; the list screen opens
                    // records in this state straight into the detail page.
                    bean.setTaskState(1);
                    DbManager.updateDeviceWb(bean);
                    BaseApplication.getInstance().startDeviceWbPutInService();
                    getView().back();
                }
            }

            @Override
            public void onSuccess(String result, int id) {
                super.onSuccess(result, id);
                JsonUtils jsonUtils = JsonUtils.parseToT(result,JsonUtils.class);
                // An unparseable response is dropped without a message, so the record stays in the
                // database and the page stays open.
                if (jsonUtils == null){
                    return;
                }
                if (jsonUtils.isState()){
                    // A confirmed submission removes the local copy, so it no longer turns up in
                    // the list screen's database queries.
                    DbManager.deleteDeviceWb(bean);
                    getView().back();
                }else {
                    getView().showMsg(jsonUtils.getMsg());
                }
            }
        });
    }

    public void finishDeviceWb(final DeviceWbBean bean){
        // Sends the finishing request instead of the submit request; the offline branch and the
        // success branch are the same as in saveDeviceWb.
        model.finishWb(bean, new ResponseCallback() {
            @Override
            public void onResponse(Object obj, int id) {
                onSuccess((String) obj, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                if (e instanceof SocketTimeoutException || e instanceof ConnectException || e instanceof UnknownHostException) {
                    bean.setTaskState(1);
                    DbManager.updateDeviceWb(bean);
                    BaseApplication.getInstance().startDeviceWbPutInService();
                    getView().back();
                }
            }

            @Override
            public void onSuccess(String result, int id) {
                super.onSuccess(result, id);
                JsonUtils jsonUtils = JsonUtils.parseToT(result,JsonUtils.class);
                if (jsonUtils == null){
                    return;
                }
                if (jsonUtils.isState()){
                    DbManager.deleteDeviceWb(bean);
                    getView().back();
                }else {
                    getView().showMsg(jsonUtils.getMsg());
                }
            }
        });
    }

}
