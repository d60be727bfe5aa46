/*
 * Model for the signature screen; it only passes the caller's class name to BaseModel and defines
 * no requests of its own.
 */
package com.dd2007.app.jzgj.MVP.activity.work.workorder.workorderPutInSubordinate.signature;

import com.dd2007.app.jzgj.base.BaseModel;

public class SignatureModelImpl extends BaseModel implements SignatureContract.SignatureModel {

    public SignatureModelImpl(String className) {
        super(className);
    }
}
