/*
 * Model for the filter screen; it only passes the caller's class name on to BaseModel.
 */
package com.dd2007.app.jzgj.MVP.activity.work.mobileMeterRead.meterReadFiltrate;

import com.dd2007.app.jzgj.base.BaseModel;

public class MeterReadFiltrateModel extends BaseModel implements MeterReadFiltrateContract.Model {

  public MeterReadFiltrateModel(String className) {
    super(className);
  }
}
