/*
 * Declares the two sides the processing-results presenter works between: the model posts a new
 * phrase with a callback, and the view is told which phrase to add once the post succeeds.
 */
package com.dd2007.app.jzgj.MVP.activity.work.workorder.workorderPutInSubordinate.processingResults;

import com.dd2007.app.jzgj.base.BasePresenter;
import com.dd2007.app.jzgj.base.BaseView;

public class ProcessingResultsContract {
    public interface ProcessingResultsModel {
        void postCyy(String orderType, String neirong, BasePresenter<ProcessingResultsView>.ResponseCallback callback);
    }

    public interface ProcessingResultsView extends BaseView {
        void appAddCyy(String neirong);
    }
}
