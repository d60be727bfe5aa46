/*
 * Declares the view and model roles for the filter screen; neither interface adds anything to its
 * base.
 */
package com.dd2007.app.jzgj.MVP.activity.work.mobileMeterRead.meterReadFiltrate;

import com.dd2007.app.jzgj.base.BaseView;

public class MeterReadFiltrateContract {

  /**
   * View(activity)相关的UI操作方法
   */
  public interface View2 extends BaseView {}

  /** View(activity)与Model(数据) */
  public interface Model {}
}
