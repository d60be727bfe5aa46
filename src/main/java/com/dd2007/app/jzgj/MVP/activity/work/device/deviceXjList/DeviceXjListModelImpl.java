/*
 * Issues the two POST requests behind the task list screen through the base model's OkHttp
 * builder, and each result goes to the presenter's callback. The task list request sets 60-second
 * connect, write and read timeouts; the mark-read request keeps the builder's default timeouts.
 */
package com.dd2007.app.jzgj.MVP.activity.work.device.deviceXjList;

import com.dd2007.app.jzgj.base.BaseModel;
import com.dd2007.app.jzgj.base.BasePresenter;
import com.dd2007.app.jzgj.okhttp3.ApiUrls;

public class DeviceXjListModelImpl extends BaseModel implements DeviceXjListContract.DeviceXjListModel {
    public DeviceXjListModelImpl(String className) {
        super(className);
    }
    //获取最新的巡检任务列表
    @Override
    public void loadNativeDeviceXjList(BasePresenter<DeviceXjListContract.DeviceXjListView>.ResponseCallback callback) {
        initBaseOkHttpPOST()
                .url(ApiUrls.queryInspectionTaskListUrl())
                .addParams("nativeDbj","native")
                .build()
                .connTimeOut(60000)
                .writeTimeOut(60000)
                .readTimeOut(60000)
                .execute(callback);
    }

    @Override
    public void markMessageRead(String msgId, BasePresenter<DeviceXjListContract.DeviceXjListView>.ResponseCallback callback) {
        initBaseOkHttpPOST().url(ApiUrls.setIsReadUrl()).addParams("msgId", msgId).build().execute(callback);
    }

}
