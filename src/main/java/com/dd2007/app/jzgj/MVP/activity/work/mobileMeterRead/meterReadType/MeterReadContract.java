/*
 * Pairs a view interface and a model interface for the meter reading type screen, both empty. The
 * view has only what BaseView declares.
 */
package com.dd2007.app.jzgj.MVP.activity.work.mobileMeterRead.meterReadType;

import com.dd2007.app.jzgj.base.BaseView;

public class MeterReadContract {
    public interface MeterReadView extends BaseView {

    }

    public interface MeterReadModel {

    }
}
