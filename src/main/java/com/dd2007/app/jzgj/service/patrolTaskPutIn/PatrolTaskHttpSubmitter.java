/*
 * Sends one stored patrol subtask to the save endpoint as a multipart POST form and hands the
 * asynchronous reply to the given callback. PatrolTaskUploader creates it for itself. Each call
 * gets a form builder from the application object, so the submitter keeps no state between tasks.
 */
package com.dd2007.app.jzgj.service.patrolTaskPutIn;

import android.text.TextUtils;

import com.dd2007.app.jzgj.base.BaseApplication;
import com.dd2007.app.jzgj.okhttp3.ApiUrls;
import com.dd2007.app.jzgj.okhttp3.entity.dao.DeviceXjPictureBean;
import com.dd2007.app.jzgj.okhttp3.entity.dao.PatrolSonTaskBean;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.List;

public class PatrolTaskHttpSubmitter implements PatrolTaskPutInContracts.PatrolTaskSubmitter {

    @Override
    public void submit(PatrolSonTaskBean task, StringCallback callback) {
        PostFormBuilder builder = BaseApplication.getInstance().getOkHttpInstance();
        builder.url(ApiUrls.saveWithTaskUrl())
                .addParams("id", task.getId())
                .addParams("userId", BaseApplication.getUserId())
                .addParams("token", BaseApplication.getToken())
                .addParams("patrolResult", task.getPatrolResult() + "")
                .addParams("state", "0")
                .addParams("network", "not")
                .addParams("subtime", task.getSubtime()); // 时间
        //如果有异常
        if (task.getPatrolResult() == 2) {
            // Leader fields are sent only with a non-empty leaderId, so an abnormal result without
            // a leader omits both leaderId and leaderName.
            if (!TextUtils.isEmpty(task.getLeaderId())) {
                builder.addParams("leaderId", task.getLeaderId())
                        .addParams("leaderName", task.getLeaderName());
            }
            // These fields go out only when patrolResult is 2. Any other result sends just the
            // common fields and the pictures.
            builder.addParams("isSubmitOrder", task.getIsSubmitOrder() + "")
                    .addParams("abnormalRemark ", task.getAbnormalRemark()); // 异常描述
        }
        // getSelectList must return a non-null list. An empty one sends the form with no files.
        List<DeviceXjPictureBean> selectList = task.getSelectList();
        for (int g = 0; g < selectList.size(); ++g) {
            DeviceXjPictureBean bean = selectList.get(g);
            // Each picture is added under the repeated field name files and named by the text
            // after the last slash, so /a/b/p1.jpg is sent as p1.jpg.
            String[] split = bean.getPath().split("/");
            File file = new File(bean.getPath());
            builder.addFile("files", split[split.length - 1], file);
        }
        // execute returns at once. The outcome arrives later through onResponse or onError of the
        // callback.
        builder.build().execute(callback);
    }

}
