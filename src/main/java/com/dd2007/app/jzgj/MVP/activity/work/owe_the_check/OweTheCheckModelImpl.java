/*
 * Model for the arrears-query screen; it declares no requests and only passes the class name to
 * BaseModel.
 */
package com.dd2007.app.jzgj.MVP.activity.work.owe_the_check;

import com.dd2007.app.jzgj.base.BaseModel;

public class OweTheCheckModelImpl extends BaseModel implements OweTheCheckContract.OweTheCheckModel {
    public OweTheCheckModelImpl(String className) {
        super(className);
    }
}
