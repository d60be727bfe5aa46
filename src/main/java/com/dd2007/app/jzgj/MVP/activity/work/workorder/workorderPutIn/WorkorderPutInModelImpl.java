/*
 * Builds and sends the form POST requests for completing a work order, for paying online and for
 * reporting a work order type. Each method starts from the base POST builder, adds its fields and
 * passes the presenter's callback to execute. The result therefore reaches the presenter
 * asynchronously. submitWorkorder picks between two endpoints depending on whether any file goes
 * with the request.
 */
package com.dd2007.app.jzgj.MVP.activity.work.workorder.workorderPutIn;

import android.text.TextUtils;

import com.dd2007.app.jzgj.base.BaseModel;
import com.dd2007.app.jzgj.base.BasePresenter;
import com.dd2007.app.jzgj.okhttp3.ApiUrls;
import com.dd2007.app.jzgj.okhttp3.entity.dao.DeviceXjPictureBean;
import com.dd2007.app.jzgj.okhttp3.entity.dao.WorkOrderTaskBean;
import com.dd2007.app.jzgj.okhttp3.entity.dao.WorkWupinSaveBean;
import com.dd2007.app.jzgj.tools.SharedInstance;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class WorkorderPutInModelImpl extends BaseModel implements WorkorderPutInContract.WorkorderPutInModel {

    public WorkorderPutInModelImpl(String className) {
        super(className);
    }

    /**
     * 操作逻辑 提交工单内容信息
     */
    @Override
    public void submitWorkorder(WorkOrderTaskBean mWorkOrderTask, BasePresenter<WorkorderPutInContract.WorkorderPutInView>.ResponseCallback callback) {
        List<DeviceXjPictureBean> selectList = mWorkOrderTask.getSelectList();
        String url;
        // The file-less endpoint is used only when there is no signature path and no pictures.
        // selectList must be non-null, or isEmpty throws.
        if (TextUtils.isEmpty(mWorkOrderTask.getSignaturePath()) && selectList.isEmpty()) {
            url = ApiUrls.orderAppBanjieNotFileUrl();
        } else {
            url = ApiUrls.orderAppBanjieUrl();
        }

        ArrayList<WorkOrderTaskBean.ToBanjieBean> toBanjie = mWorkOrderTask.getToBanjie();
        PostFormBuilder builder = initBaseOkHttpPOST();
        builder.url(url)
            .addParams("mid", mWorkOrderTask.getId())
            .addParams("banjieType", mWorkOrderTask.getBanjiehtml())
            .addParams("subtime", mWorkOrderTask.getSubtime())
            .addParams("network", "have");
        // Each ToBanjieBean becomes one form field, named by its field name and holding its
        // default value. The form's keys therefore come from the task data.
        for (int i = 0; i < toBanjie.size(); i++) {
            WorkOrderTaskBean.ToBanjieBean tb = toBanjie.get(i);
            builder.addParams(tb.getFmfliedname(), tb.getFmfliedmoren());
        }

        ArrayList<WorkWupinSaveBean> selectWupinBeans = mWorkOrderTask.getSelectWupinBeans();
        if (!selectWupinBeans.isEmpty()) {
            // The chosen materials go as a single JSON string and are left out entirely when none
            // were chosen.
            builder.addParams("materialName", SharedInstance.getInstance().toJson(selectWupinBeans));
        }

        if (!TextUtils.isEmpty(mWorkOrderTask.getSignaturePath())) {
            // The upload name is the last path segment; for example "/sdcard/sign/a.png" is sent
            // as "a.png".
            String[] sgSplit = mWorkOrderTask.getSignaturePath().split("/");
            builder.addFile("signature", sgSplit[sgSplit.length - 1], new File(mWorkOrderTask.getSignaturePath()));
        }

        if (!selectList.isEmpty()) {
            for (int i = 0; i < selectList.size(); i++) {
                DeviceXjPictureBean bean = selectList.get(i);
                String[] items = bean.getPath().split("/");
                String substring = bean.getPath();
                // Every picture is added under the same "files" key, so the server receives them
                // as a repeated part.
                builder.addFile("files", items[items.length - 1], new File(substring));
            }
        }
        // execute runs asynchronously, and success or failure comes back through the callback's
        // onResponse or onError.
        builder.build().execute(callback);
    }

    /**
     * 操作逻辑 在线支付
     */
    @Override
    public void submitMoney(String mid, WorkOrderTaskBean.ToBanjieBean toBanjieBean, BasePresenter<WorkorderPutInContract.WorkorderPutInView>.ResponseCallback callback) {
        // The amount is the bean's default value string, sent unchanged as "money".
        String fmfliedmoren = toBanjieBean.getFmfliedmoren();
        initBaseOkHttpPOST().url(ApiUrls.orderPayByWeixinUrl())
                .addParams("mid", mid)
                .addParams("money", fmfliedmoren)
                .build()
                .execute(callback);
    }

    /**
     * 操作逻辑 提交工单类型
     */
    @Override
    public void submitType(String mid, String type, BasePresenter<WorkorderPutInContract.WorkorderPutInView>.ResponseCallback callback) {
        // The presenter sends "banjie" here as the type after a work order submits successfully.
        initBaseOkHttpPOST().url(ApiUrls.wgbSendGdtzUrl())
                .addParams("mid", mid)
                .addParams("type", type)
                .build()
                .execute(callback);
    }
}
