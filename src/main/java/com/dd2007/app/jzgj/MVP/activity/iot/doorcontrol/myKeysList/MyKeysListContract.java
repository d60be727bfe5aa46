/*
 * Declares both sides of the keys screen: the model's network calls, each reporting through a
 * presenter ResponseCallback, and the view methods that results are delivered to.
 */
package com.dd2007.app.jzgj.MVP.activity.iot.doorcontrol.myKeysList;

import com.dd2007.app.jzgj.base.BasePresenter;
import com.dd2007.app.jzgj.base.BaseView;
import com.dd2007.app.jzgj.okhttp3.entity.bean.MyKeysListBean;

import java.util.List;
import java.util.Map;

/**
 * <p>描述：我的钥匙 契约类（包含各种抽象方法）</p>
 */
public class MyKeysListContract {


    public interface MyKeysListModel {

        /**
         * Fetches devices by mobile number and company id; unlike the other methods, it takes a
         * raw ResponseCallback.
         */
        void queryDevices(String mobile,String wyId,BasePresenter.ResponseCallback responseCallback);
        void requestGuardAccess(MyKeysListBean.DeviceListBean deviceListBean, BasePresenter<MyKeysListView>.ResponseCallback responseCallback);
        void submitOpenParams(Map<String, String> params, BasePresenter<MyKeysListView>.ResponseCallback callback);

        /**
         * Takes a UserFloor object, matching the floor the activity picks from userFloors, while
         * openDoorWithTarget takes the floor as text.
         */
        void openDoorWithFloor(MyKeysListBean.DeviceListBean deviceListBean, MyKeysListBean.DeviceListBean.UserFloor floor, BasePresenter<MyKeysListView>.ResponseCallback responseCallback);

        void openDoorWithTarget(MyKeysListBean.DeviceListBean deviceListBean, String openFloor, BasePresenter<MyKeysListView>.ResponseCallback callback);

        void reportOpenResult(MyKeysListBean.DeviceListBean deviceListBean,String result,BasePresenter<MyKeysListView>.ResponseCallback responseCallback);
    }

    public interface MyKeysListView extends BaseView {

        void setQueryDevices(List<MyKeysListBean> list);
        void openDoor(MyKeysListBean.DeviceListBean deviceListBean);
        void wifiOpenState(boolean state, String msg, MyKeysListBean.DeviceListBean deviceListBean);
        void setwifiSelectFloor(String selectFloor);


        /**
         * Receives an index into the floor list shown in the super guard popup.
         */
        void openSuperGuardFloor(int index);
    }
    

}
