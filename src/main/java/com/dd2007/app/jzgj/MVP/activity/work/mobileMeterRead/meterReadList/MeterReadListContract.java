/*
 * Defines the contract for the meter-reading list. The model queries meters by user, meter,
 * projects, month range, type, specification and a text filter, and returns the reply through a
 * ResponseCallback. The view shows the resulting list.
 */
package com.dd2007.app.jzgj.MVP.activity.work.mobileMeterRead.meterReadList;

import com.dd2007.app.jzgj.base.BasePresenter;
import com.dd2007.app.jzgj.base.BaseView;
import com.dd2007.app.jzgj.okhttp3.entity.bean.MeteQueryInterfaceNoFinishBean;

public class MeterReadListContract {

    public interface MeterReadListModel {
        void queryMeterList(String userId, String meterId, String projectIds, String startMonth, String endMonth, String meterType, String meterSpecification, String type, String fuzzyQuery, BasePresenter.ResponseCallback callback);
    }

    public interface MeterReadListView extends BaseView {
        void showMeterList(MeteQueryInterfaceNoFinishBean meteQueryInterfaceNoFinishBean);

        /* The presenter reports under this name; the list shows it. */
        default void onQueryResult(MeteQueryInterfaceNoFinishBean meteQueryInterfaceNoFinishBean) {
            showMeterList(meteQueryInterfaceNoFinishBean);
        }
    }
}
