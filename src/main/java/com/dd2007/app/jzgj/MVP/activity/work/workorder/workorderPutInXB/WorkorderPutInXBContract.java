/*
 * Declares the view and model interfaces for the collaborative completion screen; the model has a
 * single request method.
 */
package com.dd2007.app.jzgj.MVP.activity.work.workorder.workorderPutInXB;

import com.dd2007.app.jzgj.base.BasePresenter;
import com.dd2007.app.jzgj.base.BaseView;

public class WorkorderPutInXBContract {
    public interface WorkorderPutInXBView extends BaseView {
    }

    public interface WorkorderPutInXBModel {
        /**
         * The callback is the presenter's own ResponseCallback, so the model only sends the
         * request and the presenter handles the reply.
         */
        void submitCollaboration(String orderId,String explain,String time, BasePresenter<WorkorderPutInXBView>.ResponseCallback responseCallback);


    }
}
