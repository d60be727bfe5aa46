/*
 * Declares the two sides of the record query: the model sends a paged request for a mobile number
 * and reports to a callback, and the view receives the parsed result.
 */
package com.dd2007.app.jzgj.MVP.activity.iot.doorcontrol.queryRecord;

import com.dd2007.app.jzgj.base.BasePresenter;
import com.dd2007.app.jzgj.base.BaseView;
import com.dd2007.app.jzgj.okhttp3.entity.bean.DoorQueryRecordBean;

public class QueryRecordContract {

    public interface QueryRecordModel {

        /**
         * Page number and page size travel as strings, for example "1" and "10" from the activity.
         */
        void queryRecords(String mobile, String pageNum, String pageSize, BasePresenter.ResponseCallback callback);
    }

    public interface QueryRecordView extends BaseView {
        /**
         * 查询开门记录结果
         */
        void setQueryWGBAllRecords(DoorQueryRecordBean event);
    }
}
