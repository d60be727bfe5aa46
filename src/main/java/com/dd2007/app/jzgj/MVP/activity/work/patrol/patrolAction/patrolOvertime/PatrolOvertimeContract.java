package com.dd2007.app.jzgj.MVP.activity.work.patrol.patrolAction.patrolOvertime;

import com.dd2007.app.jzgj.base.BasePresenter;
import com.dd2007.app.jzgj.base.BaseView;
import com.dd2007.app.jzgj.okhttp3.entity.dao.PatrolSonTaskBean;

public class PatrolOvertimeContract {
    public interface PatrolOvertimeModel {

        /**
         * The callback is an inner class of BasePresenter, so it can only be created from within a
         * presenter instance, and it receives the server reply.
         */
        void submitOvertime(PatrolSonTaskBean sonTask, BasePresenter<PatrolOvertimeContract.PatrolOvertimeView>.ResponseCallback callback);
    }

    public interface PatrolOvertimeView extends BaseView {

    }
}
