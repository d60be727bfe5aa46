/*
 * Model for the detail screen; it only hands the class name to BaseModel and defines no requests.
 */
package com.dd2007.app.jzgj.MVP.activity.work.patrol.patrolAction.patrolInfo;

import com.dd2007.app.jzgj.base.BaseModel;

public class PatrolInfoModelImpl extends BaseModel implements PatrolInfoContract.PatrolInfoModel{
    public PatrolInfoModelImpl(String className) {
        super(className);
    }
}
