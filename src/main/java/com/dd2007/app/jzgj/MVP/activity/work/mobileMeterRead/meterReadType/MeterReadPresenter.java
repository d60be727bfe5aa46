/*
 * Presenter for the meter reading type screen. It only builds its model from the given className
 * and offers no requests.
 */
package com.dd2007.app.jzgj.MVP.activity.work.mobileMeterRead.meterReadType;

import com.dd2007.app.jzgj.base.BasePresenter;

public class MeterReadPresenter extends BasePresenter<MeterReadContract.MeterReadView> {
    private MeterReadContract.MeterReadModel model;

    public MeterReadPresenter(String className) {
        model = new MeterReadModelImpl(className);
    }
}
