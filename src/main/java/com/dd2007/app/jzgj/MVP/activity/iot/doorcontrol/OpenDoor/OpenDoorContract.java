/*
 * Declares the door-open contract. The view side has one open method for each guard kind, setters
 * for the selected floor, and a Wi-Fi open-state report. The model side sends guard requests whose
 * results come back through presenter-bound ResponseCallbacks.
 */
package com.dd2007.app.jzgj.MVP.activity.iot.doorcontrol.OpenDoor;

import com.dd2007.app.jzgj.base.BasePresenter;
import com.dd2007.app.jzgj.base.BaseView;
import com.dd2007.app.jzgj.okhttp3.entity.bean.MyKeysListBean;

public class OpenDoorContract {

    public interface OpenDoorView extends BaseView {

        void openSuperGuard(MyKeysListBean.DeviceListBean deviceListBean);

        void openBLEGuard(MyKeysListBean.DeviceListBean deviceListBean);

        void openWIFIGuard(MyKeysListBean.DeviceListBean deviceListBean);

        void setbleSelectFloor(String floor);

        void setwifiSelectFloor(String floor);

        /**
         * Reports whether the Wi-Fi open succeeded, with the message to show and the open type.
         */
        void wifiOpenState(boolean opened, String msg, String openType);
    }

    public interface OpenDoorModel {

        void requestGuardAccess(MyKeysListBean.DeviceListBean deviceListBean,
                                BasePresenter<OpenDoorView>.ResponseCallback responseCallback);

        /**
         * OpenDoorModelImpl gives this method an empty body, so calling it sends nothing and never
         * calls the callback.
         */
        void confirmGuardOpen(MyKeysListBean.DeviceListBean deviceListBean, String state, BasePresenter<OpenDoorView>.ResponseCallback responseCallback);

        /**
         * OpenDoorModelImpl posts openType as userType, and it adds the floor only when the floor
         * is non-empty.
         */
        void openGuard(String openType, MyKeysListBean.DeviceListBean deviceListBean, String floor, BasePresenter<OpenDoorView>.ResponseCallback responseCallback);
    }
}
