/*
 * Sends the contract's three POST requests, each built from initBaseOkHttpPOST and answered
 * through the presenter's ResultCallback: a network probe, a task save carrying form fields and
 * photo files, and a finish carrying the id and ending notes.
 */
package com.dd2007.app.jzgj.MVP.activity.work.device.deviceWbInfo;

import com.dd2007.app.jzgj.base.BaseModel;
import com.dd2007.app.jzgj.base.BasePresenter;
import com.dd2007.app.jzgj.okhttp3.ApiUrls;
import com.dd2007.app.jzgj.okhttp3.entity.dao.DeviceWbBean;
import com.dd2007.app.jzgj.okhttp3.entity.dao.DeviceXjPictureBean;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.io.File;
import java.util.List;

/**
 * 专门请求网络类
 */
public class DeviceWbInfoModelImpl extends BaseModel implements DeviceWbContract.DeviceWbInfoModel {
    /**
     * The network model: it builds and sends the POST requests.
     */
    public DeviceWbInfoModelImpl(String className) {
        super(className);
    }
    @Override
    public void checkNetwork(BasePresenter<DeviceWbContract.DeviceWbView>.ResultCallback callback) {
        initBaseOkHttpPOST()
                .url(ApiUrls.isNativeUrl())
                .build()
                .execute(callback);
    }

    @Override
    public void submitWb(DeviceWbBean deviceWbBean, BasePresenter<DeviceWbContract.DeviceWbView>.ResultCallback callback) {
        // Numbers are sent as text by appending ""; state carries getMaintenanceType(), and
        // network is always "have".
        PostFormBuilder postFormBuilder = initBaseOkHttpPOST()
                .url(ApiUrls.offlineMaintenanceSaveTaskUrl())
                .addParams("state", deviceWbBean.getMaintenanceType() + "")
                .addParams("id", deviceWbBean.getId())
                .addParams("maintenancesm", deviceWbBean.getMaintenancesm())
                .addParams("acceptanceResult", deviceWbBean.getAcceptanceResult() + "")
                .addParams("jsTime", deviceWbBean.getJsTime())
                .addParams("acceptancesm", deviceWbBean.getAcceptancesm())
                .addParams("subtime", deviceWbBean.getSubtime())
                .addParams("network", "have");

        List<DeviceXjPictureBean> xjPictureBeans = deviceWbBean.getSelectList();
        for (int i = 0; i < xjPictureBeans.size(); i++) {
            DeviceXjPictureBean pictureBean = xjPictureBeans.get(i);
            // The upload name is the text after the last "/", so "/sdcard/p/a.jpg" gives "a.jpg";
            // a path without "/" is used whole. Every file goes under the same part name "files".
            String[] filesStrings = pictureBean.getPath().split("/");
            String fileName = filesStrings[filesStrings.length - 1];
            String filePath = pictureBean.getPath();
            postFormBuilder.addFile("files", fileName, new File(filePath));
        }

        postFormBuilder
                .build()
                .execute(callback);
    }

    /**
     * Sends only id and jieshu; photos and the other bean fields are not included.
     */
    @Override
    public void finishWb(DeviceWbBean deviceWbBean, BasePresenter<DeviceWbContract.DeviceWbView>.ResultCallback callback) {
        initBaseOkHttpPOST()
                .url(ApiUrls.maintenanceSaveLsjsUrl())
                .addParams("id", deviceWbBean.getId())
                .addParams("jieshu", deviceWbBean.getJieshu())
                .build()
                .execute(callback);
    }
}
