/*
 * Builds the two POST requests for the maintenance list screen on top of the base model's OkHttp
 * builder, and hands each response to the presenter's callback.
 */
package com.dd2007.app.jzgj.MVP.activity.work.device.deviceWbList;

import com.dd2007.app.jzgj.base.BaseModel;
import com.dd2007.app.jzgj.base.BasePresenter;
import com.dd2007.app.jzgj.okhttp3.ApiUrls;

/**
 * 设备维保列表数据请求
 *
 */
public class DeviceWbListModelImpl extends BaseModel implements DeviceWbContract.DeviceWbModel {

    public DeviceWbListModelImpl(String clsName) {
        super(clsName);
    }

    @Override
    public void fetchWbList(String taskType,BasePresenter<DeviceWbContract.DeviceWbView>.ResponseCallback callback) {
        // wbOrYs carries the screen's task type unchanged, and nativeDbj is always sent with the
        // value "native".
        initBaseOkHttpPOST()
                .url(ApiUrls.queryMaintenanceTaskListUrl())
                .addParams("nativeDbj", "native")
                .addParams("wbOrYs",taskType)
                .build().execute(callback);
    }

    @Override
    public void markMessageRead(String messageId, BasePresenter<DeviceWbContract.DeviceWbView>.ResponseCallback callback) {
        initBaseOkHttpPOST()
                .url(ApiUrls.setIsReadUrl())
                .addParams("msgId", messageId)
                .build().execute(callback);
    }

}
