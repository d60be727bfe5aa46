/*
 * Presenter for the detail screen; it builds a model from the class name and defines no operations
 * of its own.
 */
package com.dd2007.app.jzgj.MVP.activity.work.patrol.patrolAction.patrolInfo;

import com.dd2007.app.jzgj.base.BasePresenter;

public class PatrolInfoPresenter extends BasePresenter<PatrolInfoContract.PatrolInfoView> {
    private PatrolInfoContract.PatrolInfoModel model;
    public PatrolInfoPresenter(String className) {
        model=new PatrolInfoModelImpl(className);
    }
}
