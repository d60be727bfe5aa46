/*
 * Pairs the inspection upload's two interfaces: Api sends a task and answers through a
 * StringCallback, and SaveListener receives one reduced outcome per request.
 */
package com.dd2007.app.jzgj.service.deviceXjPutIn;

import com.dd2007.app.jzgj.okhttp3.entity.dao.DeviceXjBean;
import com.zhy.http.okhttp.callback.StringCallback;

public class DeviceXjPutInContract {
    public interface Api{
        void submitRecord(DeviceXjBean xjBean, StringCallback callback);
        void finishTask(DeviceXjBean xjBean, StringCallback callback);//完结流程
    }

    // 提交结果
    public interface SaveListener{
        void onSaveResult(boolean state, String msg);  // state: 提交状态， msg：提交结果说明
    }

}
