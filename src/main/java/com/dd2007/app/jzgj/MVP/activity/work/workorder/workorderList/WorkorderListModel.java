/*
 * Posts the work-order list query with the fixed filters gsState "2,3" and gdtime "0", and passes
 * the reply, unread, to the presenter's RequestCallback.
 */
package com.dd2007.app.jzgj.MVP.activity.work.workorder.workorderList;

import com.dd2007.app.jzgj.base.BaseModel;
import com.dd2007.app.jzgj.base.BasePresenter;
import com.dd2007.app.jzgj.okhttp3.ApiUrls;

/**
 * The model that issues the request; it is built on BaseModel.
 */
public class WorkorderListModel extends BaseModel implements WorkorderListContract.Model {

    /**
     * The class name goes to BaseModel, whose builder starts the request below.
     */
    public WorkorderListModel(String className) {
        super(className);
    }

    @Override
    public void requestWorkorders(BasePresenter<WorkorderListContract.View2>.RequestCallback requestCallback) {
        initBaseOkHttpPOST()
                .url(ApiUrls.appFindByTermUrl())
                .addParams("gsState", "2,3")
                .addParams("gdtime", "0")
                .build()
                .execute(requestCallback);
    }
}
