/*
 * Links QueryRecordActivity to QueryRecordModelImpl. queryRecords forwards the request, and on
 * success turns the JSON reply into a DoorQueryRecordBean for the view.
 */
package com.dd2007.app.jzgj.MVP.activity.iot.doorcontrol.queryRecord;

import com.dd2007.app.jzgj.base.BasePresenter;
import com.dd2007.app.jzgj.base.JsonUtils;
import com.dd2007.app.jzgj.okhttp3.entity.bean.DoorQueryRecordBean;

public class QueryRecordPresenter extends BasePresenter <QueryRecordContract.QueryRecordView> {

    private QueryRecordContract.QueryRecordModel model;

    public QueryRecordPresenter(String ClassName) {
        model = new QueryRecordModelImpl(ClassName);
    }

    /**
     * 按手机号分页查询开门记录
     */
    public void queryRecords(String mobile, String pageNum, String pageSize) {
        model.queryRecords(mobile, pageNum, pageSize, new ResponseCallback() {
            @Override
            public void onSuccess(String response, int id) {
                // The base callback's onSuccess runs first, then the reply is parsed.
                super.onSuccess(response, id);
                DoorQueryRecordBean bean = JsonUtils.parseToT(response, DoorQueryRecordBean.class);
                // When parsing yields null the view is not called, so setQueryWGBAllRecords, and
                // with it finishRefresh, does not run for that reply.
                if (bean == null) return;
                getView().setQueryWGBAllRecords(bean);
            }
        });
    }
}
