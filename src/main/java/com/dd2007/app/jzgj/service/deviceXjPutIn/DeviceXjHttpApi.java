/*
 * Builds and sends the two form posts for stored inspection tasks. submitRecord uploads the task
 * fields along with its picture files, and finishTask closes a task's flow using its id and
 * closing text. Each result is delivered later through the caller's StringCallback rather than
 * returned.
 */
package com.dd2007.app.jzgj.service.deviceXjPutIn;

import com.dd2007.app.jzgj.base.BaseApplication;
import com.dd2007.app.jzgj.okhttp3.ApiUrls;
import com.dd2007.app.jzgj.okhttp3.entity.dao.DeviceXjBean;
import com.dd2007.app.jzgj.okhttp3.entity.dao.DeviceXjPictureBean;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.List;

public class DeviceXjHttpApi implements DeviceXjPutInContract.Api{
    @Override
    public void submitRecord(DeviceXjBean xjBean, StringCallback callback) {
        PostFormBuilder builder = BaseApplication.getInstance().getOkHttpInstance();   //提交参数
        // state and type are always sent as "0" for these offline submissions. inspectionRelut
        // goes through + "", so a null object value is sent as the text "null", while directorId
        // and bzIds are passed as they are.
        builder.url(ApiUrls.offLineSaveTaskUrl())  //离线巡检任务提交
                .addParams("userId", BaseApplication.getUserId() + "")   //“userId”接口参数
                .addParams("token", BaseApplication.getToken() + "")   //“token”接口参数
                .addParams("state", "0" + "")   //“状态”接口参数
                .addParams("type", "0" + "")   //“类型”接口参数
                .addParams("id", xjBean.getId())   //ID
                .addParams("inspectionRelut", xjBean.getInspectionRelut() + "")   //巡检结果
                .addParams("directorId", xjBean.getDirectorId())
                .addParams("ipshuomingtext", xjBean.getIpshuomingtext())   //巡检说明
                .addParams("overduesmtext", xjBean.getOverduesmtext())   //超期说明
                .addParams("bzIds", xjBean.getBzIds())
                .addParams("network", "not")   //离线提交
                .addParams("subtime", xjBean.getSubtime())   //提交时间
        ;
        List<DeviceXjPictureBean> pictureBeanList = xjBean.getSelectList();
        // The picture list must not be null. With no pictures, the form carries no file parts.
        for (int i = 0; i < pictureBeanList.size(); i++) {
            DeviceXjPictureBean pictureBean = pictureBeanList.get(i);
            // Each part takes the last path segment as its file name: "/sdcard/xj/p1.jpg" gives
            // "p1.jpg".
            String [] fileName = pictureBean.getPath().split("/");
            String path = pictureBean.getPath();
            // All pictures share the part name "files" and are added in list order.
            builder.addFile("files", fileName[fileName.length - 1], new File(path));
        }

        builder.build().execute(callback);
    }

    @Override
    public void finishTask(DeviceXjBean xjBean, StringCallback callback) {
        PostFormBuilder builder = BaseApplication.getInstance().getOkHttpInstance();   //提交参数
        builder.url(ApiUrls.inspectionSaveLsjsUrl())  //流程结束请求路径
                .addParams("userId", BaseApplication.getUserId() + "")   //“userId”接口参数
                .addParams("token", BaseApplication.getToken() + "")   //“token”接口参数
                .addParams("id", xjBean.getId())   //ID参数
                .addParams("jieshu", xjBean.getJieshu())  // 说明内容
        ;
        builder.build().execute(callback);
    }
}
