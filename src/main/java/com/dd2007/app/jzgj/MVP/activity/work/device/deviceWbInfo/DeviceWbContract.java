/*
 * Declares the two sides of the device task screen: the view only receives the network state,
 * while the model sends a network check, a submit and a finish, each reporting back through a
 * presenter's ResultCallback.
 */
package com.dd2007.app.jzgj.MVP.activity.work.device.deviceWbInfo;

import com.dd2007.app.jzgj.base.BasePresenter;
import com.dd2007.app.jzgj.base.BaseView;
import com.dd2007.app.jzgj.okhttp3.entity.dao.DeviceWbBean;

public class DeviceWbContract {

    public interface DeviceWbView extends BaseView {
        void setNetworkState(boolean connected);
    }

    public interface DeviceWbInfoModel {
        void checkNetwork(BasePresenter<DeviceWbView>.ResultCallback callback);

        void submitWb(DeviceWbBean deviceWbBean, BasePresenter<DeviceWbView>.ResultCallback callback);

        void finishWb(DeviceWbBean deviceWbBean, BasePresenter<DeviceWbView>.ResultCallback callback);
    }

}
