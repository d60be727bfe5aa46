/*
 * Sits between the submit screen and its model, turning HTTP outcomes into view calls. On submit,
 * a response whose state is true posts the save event and closes the screen, a false state shows
 * the server message, and an unparseable body does nothing. Timeout, connect or unknown-host
 * errors instead queue the task locally: state 1, last submit time in preferences, a database
 * save, the save event, the background put-in service, then closing the screen. checkNetwork
 * reports availability from whether the probe gets any response.
 */
package com.dd2007.app.jzgj.MVP.activity.work.patrol.patrolAction.patrolPutIn;

import com.dd2007.app.jzgj.base.BaseApplication;
import com.dd2007.app.jzgj.base.BasePresenter;
import com.dd2007.app.jzgj.base.JsonUtils;
import com.dd2007.app.jzgj.okhttp3.entity.dao.PatrolSonTaskBean;
import com.dd2007.app.jzgj.tools.DbManager;
import com.dd2007.app.jzgj.tools.PrefsHelper;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import okhttp3.Call;

public class PatrolPutInPresenter extends BasePresenter<PatrolPutInContract.PatrolPutInView> {
    private PatrolPutInContract.PatrolPutInModel model;

    public PatrolPutInPresenter(String TAG) {
        // The tag is passed on to the model's base class.
        model = new PatrolPutInModelImpl(TAG);
    }

    public void submitPatrolTask(final PatrolSonTaskBean patrolSonTask) {
        model.submitPatrolTask(patrolSonTask, new ResponseCallback() {
            @Override
            public void onResponse(String response, int id) {
                super.onResponse(response, id);
                JsonUtils jsonUtils = JsonUtils.parseToT(response, JsonUtils.class);
                // A body that cannot be parsed leaves the screen open with no message.
                if (jsonUtils == null) {
                    return;
                }
                if (jsonUtils.isState()) {
                    getView().sendEvent();
                    getView().back();
                } else {
                    getView().showMsg(jsonUtils.getMsg());
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                // Only these three network failures queue the task offline; any other error gets
                // just the base handling and the screen stays open.
                if (e instanceof SocketTimeoutException || e instanceof ConnectException || e instanceof UnknownHostException) {
                    // State 1 is the marker that makes the activity open this task read-only.
                    patrolSonTask.setTaskState(1);
                    //记录那个任务最后一次提交的时间，保存入sp，以getMaintaskId()+getPlaceId()为key，getSubtime()为val
                    PrefsHelper.setPreferenceEntry(patrolSonTask.getMaintaskId() + patrolSonTask.getPlaceId(), patrolSonTask.getSubtime());
                    // The queued task is written to the database before the view is told and the
                    // service is started.
                    DbManager.updatePatrolSonTask(patrolSonTask);
                    getView().sendEvent();
                    // Delivery is left to the application's put-in service; this presenter does
                    // not resend the request.
                    BaseApplication.getInstance().startPatrolTaskPutInService();
                    getView().back();
                }
            }
        });
    }

    //根据请求是否成功判断网络是否可用
    public void checkNetwork() {
        model.checkNetwork(new ResponseCallback() {
            @Override
            public void onResponse(String response, int id) {
                super.onResponse(response, id);
                // Any response, whatever its body, counts as the network being available.
                getView().setNetworkState(true);
                JsonUtils jsonUtils = JsonUtils.parseToT(response, JsonUtils.class);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                // Other errors leave the flag as it was, which starts as true in the activity.
                if (e instanceof SocketTimeoutException || e instanceof ConnectException || e instanceof UnknownHostException) {
                    getView().setNetworkState(false);
                }
            }
        });
    }
}
