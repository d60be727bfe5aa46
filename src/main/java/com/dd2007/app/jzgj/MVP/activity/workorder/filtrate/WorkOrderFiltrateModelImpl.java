/*
 * Holds no logic of its own and only passes the activity name to BaseModel.
 */
package com.dd2007.app.jzgj.MVP.activity.workorder.filtrate;

import com.dd2007.app.jzgj.base.BaseModel;

public class WorkOrderFiltrateModelImpl extends BaseModel implements WorkOrderFiltrateContract.WorkOrderFiltrateModel{


    public WorkOrderFiltrateModelImpl(String activityname) {
        super(activityname);
    }
}
