/*
 * Declares the two sides of the patrol-list screen. The model issues the list request and the
 * mark-read request, handing each result to a presenter callback. The view receives the task list
 * to show and the filter option chosen.
 */
package com.dd2007.app.jzgj.MVP.activity.work.patrol.patrolList;

import com.dd2007.app.jzgj.base.BasePresenter;
import com.dd2007.app.jzgj.base.BaseView;
import com.dd2007.app.jzgj.okhttp3.entity.bean.ScreenBean;
import com.dd2007.app.jzgj.okhttp3.entity.dao.PatrolTaskBean;

import java.util.List;

public class PatrolListContract {

    public interface PatrolListModel {

        void loadPatrolList(BasePresenter<PatrolListView>.ResponseCallback callback);

        void markMessageRead(String messageId, BasePresenter<PatrolListView>.ResponseCallback callback);

    }

    public interface PatrolListView extends BaseView {

        void setPatrolList(List<PatrolTaskBean> patrolList);

        void setScreenBean(ScreenBean screenBean);
    }
}
