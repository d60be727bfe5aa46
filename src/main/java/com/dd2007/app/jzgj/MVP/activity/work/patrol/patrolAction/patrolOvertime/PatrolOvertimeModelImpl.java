/*
 * Sends an overdue explanation for a patrol sub-task to the server as a POST, using the request
 * builder from BaseModel.
 */
package com.dd2007.app.jzgj.MVP.activity.work.patrol.patrolAction.patrolOvertime;

import com.dd2007.app.jzgj.base.BaseModel;
import com.dd2007.app.jzgj.base.BasePresenter;
import com.dd2007.app.jzgj.okhttp3.ApiUrls;
import com.dd2007.app.jzgj.okhttp3.entity.dao.PatrolSonTaskBean;

public class PatrolOvertimeModelImpl extends BaseModel implements PatrolOvertimeContract.PatrolOvertimeModel {
    public PatrolOvertimeModelImpl(String className) {
        super(className);
    }

    @Override
    public void submitOvertime(PatrolSonTaskBean sonTask, BasePresenter<PatrolOvertimeContract.PatrolOvertimeView>.ResponseCallback callback) {
        // Posts the task id, its gqRemark, network "have" and state "2", then reports the outcome
        // to callback. The remark must already be set on the task, as the activity does before
        // calling.
        initBaseOkHttpPOST()
                .url(ApiUrls.saveGuoqiUrl())
                .addParams("id", sonTask.getId())
                .addParams("network", "have")
                .addParams("gqRemark", sonTask.getGqRemark())
                .addParams("state", "2")
                .build()
                .execute(callback);
    }
}
