/*
 * Only creates and holds a WorkOrderFiltrateModelImpl built from the activity name, with no
 * methods that use it or the view.
 */
package com.dd2007.app.jzgj.MVP.activity.workorder.filtrate;

import com.dd2007.app.jzgj.base.BasePresenter;

public class WorkOrderFiltratePresenter extends BasePresenter<WorkOrderFiltrateContract.WorkOrderFiltrateView> {

    private WorkOrderFiltrateContract.WorkOrderFiltrateModel model;

    public WorkOrderFiltratePresenter(String activityname) {
        this.model = new WorkOrderFiltrateModelImpl(activityname);
    }
}
