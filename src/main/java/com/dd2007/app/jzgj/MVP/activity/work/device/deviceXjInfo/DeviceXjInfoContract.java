/*
 * Declares both sides of the inspection detail screen: the model's load, submit and finish calls,
 * each reporting through a presenter ResultCallback, and the view's hooks for changed standard
 * flags, network state and a loaded task.
 */
package com.dd2007.app.jzgj.MVP.activity.work.device.deviceXjInfo;

import com.dd2007.app.jzgj.base.BasePresenter;
import com.dd2007.app.jzgj.base.BaseView;
import com.dd2007.app.jzgj.okhttp3.entity.dao.DeviceXjBean;

public class DeviceXjInfoContract {


    public interface DeviceXjInfoModel {


        //加载任务详情
        void loadTask(String taskId, BasePresenter<DeviceXjInfoView>.ResultCallback callback);

        void submitInspection(DeviceXjBean data, BasePresenter<DeviceXjInfoView>.ResultCallback callback);


        void finishTask(DeviceXjBean deviceXjBean, BasePresenter<DeviceXjInfoView>.ResultCallback callback);
    }




    public interface DeviceXjInfoView extends BaseView {

        void biaozhunListClick();

        void setNetworkState(boolean network);

        void setDeviceXjTask(DeviceXjBean bean);
    }
}
