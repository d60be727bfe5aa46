/*
 * Defines the contract for the meter-reading submit screen. The model queries the readings still
 * to enter and posts updated meter data as one string, each through a ResponseCallback. The view
 * receives the query result and the update reply, and is told to refresh.
 */
package com.dd2007.app.jzgj.MVP.activity.work.mobileMeterRead.meterReadSubmit;

import com.dd2007.app.jzgj.base.BasePresenter;
import com.dd2007.app.jzgj.base.BaseView;
import com.dd2007.app.jzgj.base.JsonUtils;
import com.dd2007.app.jzgj.okhttp3.entity.dao.MeteQyeryFloorNoFinishBean;

public class MeterReadSubmitContract {

    public interface MeterReadSubmitModel {
        void queryMeterReadList(String userId, String meterId, String hid, String yearMonth, String yearMonth1, String type, String norms, String endLogo, String fuzzyQuery, BasePresenter.ResponseCallback callback);

        void postMeterUpdate(String meterData, BasePresenter.ResponseCallback callback);
    }

    public interface MeterReadSubmitView extends BaseView {
        void queryInterface(MeteQyeryFloorNoFinishBean dataBean);

        void meterMeterUpdate(JsonUtils jsonUtils);

        void Refresh();
    }
}
