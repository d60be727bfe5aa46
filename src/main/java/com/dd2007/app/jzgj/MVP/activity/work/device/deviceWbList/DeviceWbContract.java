/*
 * Defines what the maintenance task list screen and its model must offer: the view receives a list
 * of task beans, and the model issues the list query and the message-read request, each answering
 * through the presenter's ResponseCallback.
 */
package com.dd2007.app.jzgj.MVP.activity.work.device.deviceWbList;

import com.dd2007.app.jzgj.base.BasePresenter;
import com.dd2007.app.jzgj.base.BaseView;
import com.dd2007.app.jzgj.okhttp3.entity.dao.DeviceWbBean;

import java.util.List;

public class DeviceWbContract {

    public interface DeviceWbView extends BaseView {
        /**
         * 设置设备维保任务列表
         */
        void setDeviceWbTaskList(List<DeviceWbBean> data);
    }

    public interface DeviceWbModel {
        /**
         * 查询设备维保任务列表
         */
        void fetchWbList(final String taskType,BasePresenter<DeviceWbView>.ResponseCallback callback);

        void markMessageRead(String messageId, BasePresenter<DeviceWbView>.ResponseCallback callback);
    }

}
