/*
 * Queries meter-read records by POSTing the user, meter, project, month-range and type filters
 * plus a fuzzy keyword, and hands the reply to the caller's callback.
 */
package com.dd2007.app.jzgj.MVP.activity.work.mobileMeterRead.meterReadList;

import com.dd2007.app.jzgj.base.BaseModel;
import com.dd2007.app.jzgj.base.BasePresenter;
import com.dd2007.app.jzgj.okhttp3.ApiUrls;

public class MeterReadListModelImpl extends BaseModel implements MeterReadListContract.MeterReadListModel {

    public MeterReadListModelImpl(String tag) {
        super(tag);
    }

    @Override
    public void queryMeterList(String userId, String meterId, String projectIds, String startMonth,String endMonth, String meterType, String meterSpecification,String type,String fuzzyQuery, BasePresenter.ResponseCallback callback) {
        // Parameter names differ from the Java ones: projectIds goes as hid, startMonth and
        // endMonth as yearMonth and yearMonth1, meterType as type, meterSpecification as norms and
        // type as endLogo; empty strings are sent as given. Connection, write and read each time
        // out after 20000 ms, that is 20 seconds.
        initBaseOkHttpPOST()
                .url(ApiUrls.MeterUrls.meterDataUrl())
                .addParams("userId", userId)
                .addParams("meterId", meterId)
                .addParams("hid", projectIds)
                .addParams("yearMonth", startMonth)
                .addParams("yearMonth1", endMonth)
                .addParams("type", meterType)
                .addParams("norms", meterSpecification)
                .addParams("endLogo",type)
                .addParams("fuzzyQuery",fuzzyQuery)
                .build()
                .connTimeOut(20000L)
                .writeTimeOut(20000L)
                .readTimeOut(20000L).execute(callback);

    }
}
