/*
 * Model that only passes its tag to BaseModel and sends no requests.
 */
package com.dd2007.app.jzgj.MVP.fragment.main_smart;

import com.dd2007.app.jzgj.base.BaseModel;

public class SmartModelImpl extends BaseModel implements SmartContract.SmartModel {

    public SmartModelImpl(String tag) {
        super(tag);
    }
}
