/*
 * Model for the meter reading type screen. It adds nothing beyond passing className to BaseModel.
 */
package com.dd2007.app.jzgj.MVP.activity.work.mobileMeterRead.meterReadType;

import com.dd2007.app.jzgj.base.BaseModel;

public class MeterReadModelImpl extends BaseModel implements MeterReadContract.MeterReadModel {
    public MeterReadModelImpl(String className) {
        super(className);
    }
}
