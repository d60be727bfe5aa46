/*
 * Sends the record query as a POST to the records URL with mobile, pageNum and pageSize as
 * parameters. The raw reply goes to the caller's callback; nothing is parsed here.
 */
package com.dd2007.app.jzgj.MVP.activity.iot.doorcontrol.queryRecord;

import com.dd2007.app.jzgj.base.BaseModel;
import com.dd2007.app.jzgj.base.BasePresenter;
import com.dd2007.app.jzgj.okhttp3.ApiUrls;

public class QueryRecordModelImpl extends BaseModel implements QueryRecordContract.QueryRecordModel {

    public QueryRecordModelImpl(String ClassName) {
        super(ClassName);
    }

    @Override
    public void queryRecords(String mobile, String pageNum, String pageSize, BasePresenter.ResponseCallback callback) {
        // Starts from BaseModel's POST builder, then sets the URL and the three parameters before
        // execute.
        initBaseOkHttpPOST().url(ApiUrls.WgbUrls.queryWgbAllRecordsUrl)
                .addParams("mobile", mobile)
                .addParams("pageNum", pageNum)
                .addParams("pageSize", pageSize)
                .build()
                .execute(callback);
    }
}
