/*
 * Model for the photo screen; its constructor only passes the caller's class name to BaseModel.
 */
package com.dd2007.app.jzgj.MVP.activity.ShuiYinPackage.photograph;

import com.dd2007.app.jzgj.base.BaseModel;

public class PhotographModelImpl extends BaseModel implements PhotographContract.PhotographModel {
    public PhotographModelImpl(String ClassName) {
        super(ClassName);
    }
}
