/*
 * Sends the collaborative completion request for a work order as a POST built on BaseModel's
 * request builder.
 */
package com.dd2007.app.jzgj.MVP.activity.work.workorder.workorderPutInXB;

import com.dd2007.app.jzgj.base.BaseModel;
import com.dd2007.app.jzgj.base.BasePresenter;
import com.dd2007.app.jzgj.okhttp3.ApiUrls;

public class WorkorderPutInXBModelImpl extends BaseModel implements WorkorderPutInXBContract.WorkorderPutInXBModel {

    public WorkorderPutInXBModelImpl(String className) {
        super(className);
    }

    @Override
    public void submitCollaboration(String orderId,String explain,String time, BasePresenter<WorkorderPutInXBContract.WorkorderPutInXBView>.ResponseCallback responseCallback) {
        // The explanation goes under "xiebanmsg", the time under "xiebantime" and the order id
        // under "mid"; execute passes the reply to the given callback.
        initBaseOkHttpPOST()
                .url(ApiUrls.orderAppxeibanBanjieUrl())
                .addParams("xiebanmsg", explain)
                .addParams("xiebantime", time)
                .addParams("mid", orderId)
                .build()
                .execute(responseCallback);
    }
}
