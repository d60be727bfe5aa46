/*
 * Sends one stored work order completion as a POST form and passes the asynchronous reply to the
 * callback. The endpoint depends on whether any file goes with the form. Fixed fields come first,
 * then one field per ToBanjie entry, the material names when any are chosen, the signature file
 * and the pictures.
 */
package com.dd2007.app.jzgj.service.workorderTaskPutIn;

import android.text.TextUtils;

import com.dd2007.app.jzgj.base.BaseApplication;
import com.dd2007.app.jzgj.okhttp3.ApiUrls;
import com.dd2007.app.jzgj.okhttp3.entity.dao.DeviceXjPictureBean;
import com.dd2007.app.jzgj.okhttp3.entity.dao.WorkOrderTaskBean;
import com.dd2007.app.jzgj.okhttp3.entity.dao.WorkWupinSaveBean;
import com.dd2007.app.jzgj.tools.SharedInstance;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class WorkorderTaskHttpSubmitter implements WorkorderTaskPutInContracts.WorkorderTaskSubmitter {

    @Override
    public void submit(WorkOrderTaskBean task, StringCallback callback) {
        // The lists are used without null checks, so getToBanjie, getSelectList and
        // getSelectWupinBeans must not return null.
        ArrayList<WorkOrderTaskBean.ToBanjieBean> toBanjieBeans = task.getToBanjie();
        List<DeviceXjPictureBean> selectList = task.getSelectList();
        String url;
        // With no signature path and no pictures the no-file URL is chosen. A signature alone, or
        // a single picture alone, selects the file URL.
        if (TextUtils.isEmpty(task.getSignaturePath()) && selectList.isEmpty()) {
            url = ApiUrls.orderAppBanjieNotFileUrl();
        } else {
            url = ApiUrls.orderAppBanjieUrl();
        }
        PostFormBuilder builder = BaseApplication.getInstance().getOkHttpInstance();
        builder.url(url)
                .addParams("userId", BaseApplication.getUserId())
                .addParams("token", BaseApplication.getToken())
                .addParams("mid", task.getId())
                .addParams("banjieType", task.getBanjiehtml())
                .addParams("subtime", task.getSubtime())
                .addParams("network", "not");

        // Each entry becomes a form field whose name and value both come from the task, so the set
        // of fields varies from one work order to the next.
        for (int i = 0; i < toBanjieBeans.size(); i++) {
            WorkOrderTaskBean.ToBanjieBean temp = toBanjieBeans.get(i);
            builder.addParams(temp.getFmfliedname(), temp.getFmfliedmoren());
        }

        ArrayList<WorkWupinSaveBean> selectWupinBeans = task.getSelectWupinBeans();
        // An empty material list leaves materialName out entirely rather than sending an empty
        // value.
        if (!selectWupinBeans.isEmpty()) {
            builder.addParams("materialName", SharedInstance.getInstance().formatMaterialNames(selectWupinBeans));
        }

        // The signature path is split like the picture paths, so /x/sign.png is sent as sign.png
        // under the field signature.
        if (!TextUtils.isEmpty(task.getSignaturePath())) {
            String[] split = task.getSignaturePath().split("/");
            File file = new File(task.getSignaturePath());
            builder.addFile("signature", split[split.length - 1], file);
        }
        if (!selectList.isEmpty()) {
            for (int g = 0; g < selectList.size(); ++g) {
                DeviceXjPictureBean bean = selectList.get(g);
                String[] split = bean.getPath().split("/");
                File file = new File(bean.getPath());
                // Pictures share the repeated field name files and are named by the last path
                // segment.
                builder.addFile("files", split[split.length - 1], file);
            }
        }
        // execute returns at once. The reply reaches the callback later.
        builder.build().execute(callback);
    }

}
