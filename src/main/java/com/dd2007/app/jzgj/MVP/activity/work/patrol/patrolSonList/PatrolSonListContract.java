/*
 * Declares the two halves of this screen's MVP pair: a model that fetches a task by id, and a view
 * that receives the task.
 */
package com.dd2007.app.jzgj.MVP.activity.work.patrol.patrolSonList;

import com.dd2007.app.jzgj.base.BasePresenter;
import com.dd2007.app.jzgj.base.BaseView;
import com.dd2007.app.jzgj.okhttp3.entity.dao.PatrolTaskBean;

public class PatrolSonListContract {

    /**
     * model层
     */
    public interface PatrolSonListModel {
        void loadPatrolTask(String id, BasePresenter<PatrolSonListView>.ResponseCallback callback);
    }

    /**
     * View层
     */
    public interface PatrolSonListView extends BaseView {

        /**
         * Called with either a network result or a cached database copy, and expected to refresh
         * all list pages.
         */
        void setPatrolTaskBean(PatrolTaskBean patrolTaskBean);

    }

}
