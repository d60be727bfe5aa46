/*
 * Builds the two form POST requests of the patrol submit screen on top of BaseModel's request
 * builder, and the presenter's callback judges the outcome. The submit request sends the task id,
 * result, a fixed state "0" and network "have". Abnormal-only fields are added just for result 2,
 * and each local photo is attached as a "files" part. The network probe posts to the native-check
 * URL with no parameters; only whether it answers matters.
 */
package com.dd2007.app.jzgj.MVP.activity.work.patrol.patrolAction.patrolPutIn;

import android.text.TextUtils;

import com.dd2007.app.jzgj.base.BaseModel;
import com.dd2007.app.jzgj.base.BasePresenter;
import com.dd2007.app.jzgj.okhttp3.ApiUrls;
import com.dd2007.app.jzgj.okhttp3.entity.dao.DeviceXjPictureBean;
import com.dd2007.app.jzgj.okhttp3.entity.dao.PatrolSonTaskBean;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.io.File;
import java.util.List;

public class PatrolPutInModelImpl extends BaseModel implements PatrolPutInContract.PatrolPutInModel {
    public PatrolPutInModelImpl(String TAG) {
        super(TAG);
    }

    @Override
    public void submitPatrolTask(PatrolSonTaskBean patrolSonTask, BasePresenter<PatrolPutInContract.PatrolPutInView>.ResponseCallback callback) {
        PostFormBuilder postFormBuilder = initBaseOkHttpPOST()
                .url(ApiUrls.saveWithTaskUrl())
                .addParams("id", patrolSonTask.getId())
                .addParams("patrolResult", "" + patrolSonTask.getPatrolResult())
                .addParams("state", "0")
                .addParams("network", "have");

        //异常的时候
        if (patrolSonTask.getPatrolResult() == 2) {
            String leaderId = patrolSonTask.getLeaderId();
            // Supervisor fields are sent only when an id is set, since the activity skips the
            // supervisor check while offline.
            if (!TextUtils.isEmpty(leaderId)) {
                postFormBuilder.addParams("leaderId", leaderId)
                        .addParams("leaderName", patrolSonTask.getLeaderName());
            }
            postFormBuilder.addParams("isSubmitOrder", "" + patrolSonTask.getIsSubmitOrder())
                    .addParams("abnormalRemark ", patrolSonTask.getAbnormalRemark());

        }
        List<DeviceXjPictureBean> selectList = patrolSonTask.getSelectList();
        // Only the task's local photo list is uploaded, not the server paths held in filePaths;
        // every file uses the key "files" and its name is the last path segment, e.g.
        // "/sdcard/pic/b.jpg" gives "b.jpg".
        for (int i = 0; i < selectList.size(); i++) {
            DeviceXjPictureBean localMedia = selectList.get(i);
            String filePath = localMedia.getPath();
            //解析照片名称
            String[] split1 = filePath.split("/");
            String key = "files";
            String fileName = split1[split1.length - 1];
            filePath = localMedia.getPath();
            postFormBuilder.addFile(key, fileName, new File(filePath));
        }
        // The request runs asynchronously and its outcome reaches the presenter's callback.
        postFormBuilder.build().execute(callback);
    }

    @Override
    public void checkNetwork(BasePresenter<PatrolPutInContract.PatrolPutInView>.ResponseCallback callback) {
        initBaseOkHttpPOST()
                .url(ApiUrls.isNativeUrl())
                .build().execute(callback);
    }


}
