/*
 * Groups the view and model interfaces of the patrol submit screen: the view receives network
 * state and submit completion, and the model issues the two HTTP requests through presenter
 * callbacks.
 */
package com.dd2007.app.jzgj.MVP.activity.work.patrol.patrolAction.patrolPutIn;

import com.dd2007.app.jzgj.base.BasePresenter;
import com.dd2007.app.jzgj.base.BaseView;
import com.dd2007.app.jzgj.okhttp3.entity.dao.PatrolSonTaskBean;

public class PatrolPutInContract {
    public interface PatrolPutInView extends BaseView {
        void setNetworkState(boolean available);

        /**
         * Called after a successful or offline-queued submit.
         */
        void sendEvent();
    }

    public interface PatrolPutInModel {
        void submitPatrolTask(PatrolSonTaskBean patrolSonTask, BasePresenter<PatrolPutInView>.ResponseCallback callback);

        void checkNetwork(BasePresenter<PatrolPutInView>.ResponseCallback callback);
    }
}
