/*
 * Declares the two sides of the maintenance upload: Api sends a task and answers through a
 * StringCallback, and SaveListener receives the reduced outcome of each request.
 */
package com.dd2007.app.jzgj.service.deviceWbPutIn;

import com.dd2007.app.jzgj.okhttp3.entity.dao.DeviceWbBean;
import com.zhy.http.okhttp.callback.StringCallback;

public class DeviceWbPutInContract {
    public interface Api{
        void submitRecord(DeviceWbBean xjBean, StringCallback callback);
        void finishTask(DeviceWbBean xjBean, StringCallback callback);//完结流程
    }

    // 提交结果
    public interface SaveListener{
        void onSaveResult(boolean state, String msg);  // state: 提交状态， msg：提交结果说明
    }

}
