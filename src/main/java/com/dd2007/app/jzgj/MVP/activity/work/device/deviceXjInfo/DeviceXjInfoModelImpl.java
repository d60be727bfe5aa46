/*
 * Builds the form POSTs for one inspection task and hands each reply, unparsed, to the presenter's
 * ResultCallback. It loads a task by id, ends a task with its jieshu value, and submits a result
 * with its text fields and photos. Every request starts from BaseModel.initBaseOkHttpPOST, so
 * whatever that base builder adds goes along with each call.
 */
package com.dd2007.app.jzgj.MVP.activity.work.device.deviceXjInfo;

import com.dd2007.app.jzgj.base.BaseModel;
import com.dd2007.app.jzgj.base.BasePresenter;
import com.dd2007.app.jzgj.okhttp3.ApiUrls;
import com.dd2007.app.jzgj.okhttp3.entity.dao.DeviceXjBean;
import com.dd2007.app.jzgj.okhttp3.entity.dao.DeviceXjPictureBean;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.io.File;
import java.util.List;

/**
 * The network model: it builds the POST requests and hands the reply to
 * the presenter's callback.
 */
public class DeviceXjInfoModelImpl extends BaseModel implements DeviceXjInfoContract.DeviceXjInfoModel {

    @Override
    public void finishTask(DeviceXjBean deviceXjBean, BasePresenter<DeviceXjInfoContract.DeviceXjInfoView>.ResultCallback callback) {
        initBaseOkHttpPOST().url(ApiUrls.inspectionSaveLsjsUrl())
                .addParams("jieshu", deviceXjBean.getJieshu())
                .addParams("id", deviceXjBean.getId())
                .build().execute(callback);
    }

    public DeviceXjInfoModelImpl(String className) {
        super(className);
    }

    //加载任务详情
    @Override
    public void loadTask(String taskId, BasePresenter<DeviceXjInfoContract.DeviceXjInfoView>.ResultCallback callback) {
        initBaseOkHttpPOST()
                .url(ApiUrls.queryTaskByIdUrl())
                .addParams("id", taskId)
                .addParams("nativeDbj", "native")
                .build()
                .execute(callback);
    }

    @Override
    public void submitInspection(DeviceXjBean data, BasePresenter<DeviceXjInfoContract.DeviceXjInfoView>.ResultCallback callback) {

        PostFormBuilder builder = initBaseOkHttpPOST()
                .url(ApiUrls.offLineSaveTaskUrl())
                .addParams("state", "0")
                .addParams("type", data.getIsBack())
                .addParams("id", data.getId())
                .addParams("inspectionRelut", data.getInspectionRelut()+"")
                .addParams("directorId", data.getDirectorId())
                .addParams("ipshuomingtext", data.getIpshuomingtext())
                .addParams("overduesmtext", data.getOverduesmtext())
                .addParams("bzIds", data.getBzIds())
                .addParams("network", "have");

        //处理照片
        List<DeviceXjPictureBean> selectList = data.getSelectList();
        // Each photo becomes another part named files, in list order; with no photos only the
        // fields are sent. The list must not be null, or size() throws.
        for (int i = 0; i < selectList.size(); i++) {
            DeviceXjPictureBean deviceXjPictureBean = selectList.get(i);
            String filePaht = deviceXjPictureBean.getPath();
            // The part's file name is the text after the last slash, e.g. /sdcard/a/b.jpg gives
            // b.jpg; a path with no slash is used whole.
            String[] split = filePaht.split("/");
            String fileName = split[split.length - 1];
            builder.addFile("files", fileName, new File(filePaht));
        }

        builder.build()
                .execute(callback);

    }

}
