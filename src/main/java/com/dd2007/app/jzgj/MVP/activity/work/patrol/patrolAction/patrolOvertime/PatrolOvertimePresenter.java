/*
 * Submits an overdue explanation through the model and handles the server's reply. When the
 * reply's state flag is true, it saves the updated task locally, posts a PatrolSaveEvent on the
 * default EventBus and closes the view. Otherwise it shows the message from the server.
 */
package com.dd2007.app.jzgj.MVP.activity.work.patrol.patrolAction.patrolOvertime;

import com.dd2007.app.jzgj.base.BasePresenter;
import com.dd2007.app.jzgj.base.JsonUtils;
import com.dd2007.app.jzgj.okhttp3.entity.dao.PatrolSonTaskBean;
import com.dd2007.app.jzgj.okhttp3.entity.eventBus.PatrolSaveEvent;
import com.dd2007.app.jzgj.tools.DbManager;

import okhttp3.Call;

public class PatrolOvertimePresenter extends BasePresenter<PatrolOvertimeContract.PatrolOvertimeView> {

    private PatrolOvertimeContract.PatrolOvertimeModel model;

    public PatrolOvertimePresenter(String className) {
        model = new PatrolOvertimeModelImpl(className);
    }

    public void submitOvertime(final PatrolSonTaskBean sonTask) {
        model.submitOvertime(sonTask, new BasePresenter<PatrolOvertimeContract.PatrolOvertimeView>.ResponseCallback() {
            @Override
            public void onResponse(String response, int id) {
                // The base callback's handling runs before this screen's own parsing.
                super.onResponse(response, id);
                JsonUtils jsonUtils = JsonUtils.parseToT(response, JsonUtils.class);
                // A reply that cannot be parsed returns silently, so the screen stays open with no
                // message.
                if (jsonUtils == null) {
                    return;
                }
                if (jsonUtils.isState()) {
                    // The local copy is updated before the event is posted, so anything that reads
                    // the database in response already sees the new remark.
                    DbManager.updatePatrolSonTask(sonTask);
                    org.greenrobot.eventbus.EventBus.getDefault().post(new PatrolSaveEvent());
                    getView().back();
                } else {
                    getView().showMsg(jsonUtils.getMsg());
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Errors get only the base handling, and the screen stays open for another
                // attempt.
                super.onError(call, e, id);
            }
        });
    }

}
