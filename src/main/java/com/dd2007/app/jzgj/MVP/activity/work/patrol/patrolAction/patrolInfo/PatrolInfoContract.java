/*
 * Pairs empty model and view interfaces for the patrol detail screen; the view adds nothing to
 * BaseView.
 */
package com.dd2007.app.jzgj.MVP.activity.work.patrol.patrolAction.patrolInfo;

import com.dd2007.app.jzgj.base.BaseView;

public class PatrolInfoContract {
    public interface PatrolInfoModel {

    }

    public interface PatrolInfoView extends BaseView {

    }
}
