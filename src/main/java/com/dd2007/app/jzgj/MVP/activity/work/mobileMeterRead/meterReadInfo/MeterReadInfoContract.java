/*
 * Declares what the meter-read detail presenter needs from its model and view: the model sends two
 * kinds of update request and reports through a callback, and the view receives the parsed reply
 * of a successful read update.
 */
package com.dd2007.app.jzgj.MVP.activity.work.mobileMeterRead.meterReadInfo;

import com.dd2007.app.jzgj.base.BasePresenter;
import com.dd2007.app.jzgj.base.BaseView;
import com.dd2007.app.jzgj.base.JsonUtils;

public class MeterReadInfoContract {

    public interface MeterReadInfoModel {

        /**
         * Both request methods take the body as an already built string.
         */
        void updateMeterRead(String interfacedata, String meteUpdateData, BasePresenter.ResponseCallback callback);

        void postMeterUpdate(String meteUpdateData, BasePresenter.ResponseCallback callback);
    }

    public interface MeterReadInfoView extends BaseView {

        void readMeterUpdate(JsonUtils jsonUtils);
    }
}
