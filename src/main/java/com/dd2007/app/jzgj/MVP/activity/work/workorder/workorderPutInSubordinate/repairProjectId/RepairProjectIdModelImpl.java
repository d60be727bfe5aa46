/*
 * Empty model for the repair-project picker; it only passes the class name on to BaseModel.
 */
package com.dd2007.app.jzgj.MVP.activity.work.workorder.workorderPutInSubordinate.repairProjectId;

import com.dd2007.app.jzgj.base.BaseModel;

public class RepairProjectIdModelImpl extends BaseModel implements RepairProjectIdContract.RepairProjectIdModel {
    public RepairProjectIdModelImpl(String className) {
        super(className);
    }
}
