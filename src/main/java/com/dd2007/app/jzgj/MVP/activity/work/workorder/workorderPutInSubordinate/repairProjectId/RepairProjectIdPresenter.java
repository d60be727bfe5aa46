/*
 * Presenter for the repair-project picker; it creates its model from the class name and adds no
 * methods of its own.
 */
package com.dd2007.app.jzgj.MVP.activity.work.workorder.workorderPutInSubordinate.repairProjectId;

import com.dd2007.app.jzgj.base.BasePresenter;

public class RepairProjectIdPresenter extends BasePresenter<RepairProjectIdContract.RepairProjectIdView> {
    private RepairProjectIdContract.RepairProjectIdModel model;

    public RepairProjectIdPresenter(String className) {
        model = new RepairProjectIdModelImpl(className);
    }

}
