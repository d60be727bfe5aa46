/*
 * Model for the bar detail screen; it only passes the class name to BaseModel.
 */
package com.dd2007.app.jzgj.MVP.activity.BarDetailed;

import com.dd2007.app.jzgj.base.BaseModel;

public class BarDetailedModel extends BaseModel implements BarDetailedContract.Model {

    public BarDetailedModel(String className) {
        super(className);
    }
}
