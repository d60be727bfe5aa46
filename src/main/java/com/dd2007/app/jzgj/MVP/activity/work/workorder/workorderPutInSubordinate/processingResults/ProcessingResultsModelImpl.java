/*
 * Sends a new common phrase to the server as a POST with its text, the order type and the current
 * user's id, and hands the response to the presenter's callback.
 */
package com.dd2007.app.jzgj.MVP.activity.work.workorder.workorderPutInSubordinate.processingResults;

import com.dd2007.app.jzgj.base.BaseApplication;
import com.dd2007.app.jzgj.base.BaseModel;
import com.dd2007.app.jzgj.base.BasePresenter;
import com.dd2007.app.jzgj.okhttp3.ApiUrls;

public class ProcessingResultsModelImpl extends BaseModel implements ProcessingResultsContract.ProcessingResultsModel {
    public ProcessingResultsModelImpl(String className) {
        super(className);
    }

    @Override
    public void postCyy(String orderType, String neirong, BasePresenter<ProcessingResultsContract.ProcessingResultsView>.ResponseCallback callback) {
        // The user id comes from BaseApplication.getUserBean(), so a logged-in user must exist
        // before this runs; the outcome arrives only through the callback.
        initBaseOkHttpPOST()
                .url(ApiUrls.appAddCyyUrl())
                .addParams("neirong", neirong)
                .addParams("orderType", orderType)
                .addParams("name", BaseApplication.getUserBean().getUserId())
                .build()
                .execute(callback);
    }
}
