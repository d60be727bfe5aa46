/*
 * Model for the material screen; it adds nothing to BaseModel beyond passing the class name up.
 */
package com.dd2007.app.jzgj.MVP.activity.work.workorder.workorderPutInSubordinate.materialName;

import com.dd2007.app.jzgj.base.BaseModel;

public class MaterialNameModel extends BaseModel implements MaterialNameContract.Model {
    public MaterialNameModel(String className) {
        super(className);
    }
}
