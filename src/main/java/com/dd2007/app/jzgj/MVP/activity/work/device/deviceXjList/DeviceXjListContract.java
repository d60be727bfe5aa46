/*
 * Declares the two interfaces the list presenter sits between. The model sends requests whose
 * results go to a presenter ResponseCallback. The view receives either a ready list or the raw
 * response string, which it parses and stores itself.
 */
package com.dd2007.app.jzgj.MVP.activity.work.device.deviceXjList;

import com.dd2007.app.jzgj.base.BasePresenter;
import com.dd2007.app.jzgj.base.BaseView;
import com.dd2007.app.jzgj.okhttp3.entity.dao.DeviceXjBean;

import java.util.List;

public class DeviceXjListContract {

    public interface DeviceXjListView extends BaseView {
        void setDeviceXjTaskList(List<DeviceXjBean> list);
        // 解析并保存到本地后显示
        void setDeviceXjTaskListStr(String str);
    }

    public interface DeviceXjListModel {
        // 获取已安排任务
        void loadNativeDeviceXjList(BasePresenter<DeviceXjListView>.ResponseCallback callback);

        //根据消息id获取巡检列表list
        void markMessageRead(String msgId, BasePresenter<DeviceXjListView>.ResponseCallback callback);
    }

}
