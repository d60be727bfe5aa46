/*
 * Network layer for the card-record screen: it posts one query for a single page of a card's
 * records and hands the raw response to the presenter's callback.
 */
package com.dd2007.app.jzgj.MVP.fragment.myIpassRecord;

import com.dd2007.app.jzgj.base.BaseApplication;
import com.dd2007.app.jzgj.base.BaseModel;
import com.dd2007.app.jzgj.base.BasePresenter;
import com.dd2007.app.jzgj.okhttp3.ApiUrls;

public class IpassRecordModel extends BaseModel {
    public IpassRecordModel(String tag) {
        super(tag);
    }

    /**
     * pageNum arrives as a string, already converted by the caller. Company and user ids come from
     * application-wide state, so a user must be logged in.
     */
    public void requestRecords(String cardNo, String deviceType, String pageNum, BasePresenter.ResponseCallback responseCallback) {
        // The POST is built from the base model's preset request, then sent asynchronously;
        // results and errors arrive only through responseCallback.
        initBaseOkHttpPOST()
                .url(ApiUrls.CompanyCardUrls.queryCardRecordUrl())
                .addParams("companyId", BaseApplication.userBean.getWyCompanyId())
                .addParams("userId", BaseApplication.getUserId())
                .addParams("cardNo", cardNo)
                .addParams("deviceType", deviceType)
                .addParams("pageNum", pageNum)
                .build()
                .execute(responseCallback);
    }

}
