/*
 * Builds and sends the two form posts for stored maintenance tasks. submitRecord uploads a task's
 * fields and its picture files, and finishTask closes a task's flow using only its id and closing
 * text. Both methods take the form builder from the application, fill it, and pass the caller's
 * StringCallback to execute. The result therefore arrives later through that callback, not as a
 * return value.
 */
package com.dd2007.app.jzgj.service.deviceWbPutIn;

import com.dd2007.app.jzgj.base.BaseApplication;
import com.dd2007.app.jzgj.okhttp3.ApiUrls;
import com.dd2007.app.jzgj.okhttp3.entity.dao.DeviceWbBean;
import com.dd2007.app.jzgj.okhttp3.entity.dao.DeviceXjPictureBean;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.List;

public class DeviceWbHttpApi implements DeviceWbPutInContract.Api{
    @Override
    public void submitRecord(DeviceWbBean xjBean, StringCallback callback) {

        PostFormBuilder builder = BaseApplication.getInstance().getOkHttpInstance();   //提交参数
        // userId, token, state and acceptanceResult go through + "", so a null object value is
        // sent as the text "null" rather than being left out of the form.
        builder.url(ApiUrls.offlineMaintenanceSaveTaskUrl())  //离线维保任务提交
                .addParams("userId", BaseApplication.getUserId() + "")   //“userId”接口参数
                .addParams("token", BaseApplication.getToken() + "")   //“token”接口参数
                .addParams("state", xjBean.getMaintenanceType() + "")   //“状态”接口参数
                .addParams("id", xjBean.getId())   //ID参数

                .addParams("maintenancesm", xjBean.getMaintenancesm())   // 说明 内容

                .addParams("acceptanceResult", xjBean.getAcceptanceResult() + "")  // 验收结果

                .addParams("jsTime", xjBean.getJsTime())   // 时间

                .addParams("acceptancesm", xjBean.getAcceptancesm())   // 说明 内容

                .addParams("subtime", xjBean.getSubtime())  // 提交时间
                .addParams("network", "not")  // 离线提交
        ;

        List<DeviceXjPictureBean> pictureBeanList = xjBean.getSelectList();
        // The picture list must not be null. An empty list sends the form with no file parts.
        for (int i = 0; i < pictureBeanList.size(); i++) {
            DeviceXjPictureBean pictureBean = pictureBeanList.get(i);
            // The part's file name is the last path segment: "/sdcard/wb/a.jpg" gives "a.jpg", and
            // a path with no slash is used whole.
            String [] fileName = pictureBean.getPath().split("/");
            String path = pictureBean.getPath();
            // Every picture goes under the same part name "files", so the server receives them as
            // one repeated field in list order.
            builder.addFile("files", fileName[fileName.length - 1], new File(path));
        }

        builder.build().execute(callback);
    }

    @Override
    public void finishTask(DeviceWbBean xjBean, StringCallback callback) {
        PostFormBuilder builder = BaseApplication.getInstance().getOkHttpInstance();   //提交参数
        builder.url(ApiUrls.maintenanceSaveLsjsUrl())  //流程结束请求路径
                .addParams("userId", BaseApplication.getUserId() + "")   //“userId”接口参数
                .addParams("token", BaseApplication.getToken() + "")   //“token”接口参数
                .addParams("id", xjBean.getId())   //ID参数
                .addParams("jieshu", xjBean.getJieshu())  // 说明内容
        ;
        builder.build().execute(callback);
    }


}
