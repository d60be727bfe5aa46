/*
 * Presenter for the filter screen; it builds a model from the given class name and keeps it, with
 * no further behaviour.
 */
package com.dd2007.app.jzgj.MVP.activity.work.mobileMeterRead.meterReadFiltrate;

import com.dd2007.app.jzgj.base.BasePresenter;

public class MeterReadFiltratePresenter extends BasePresenter<MeterReadFiltrateContract.View2> {

  private MeterReadFiltrateContract.Model model;

  public MeterReadFiltratePresenter(String className) {
    this.model = new MeterReadFiltrateModel(className);
  }
}
