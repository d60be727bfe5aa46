/*
 * Bridges the processing-results screen and its model: addCyy posts a phrase and, depending on the
 * parsed reply, either tells the view to add it or shows the server's message.
 */
package com.dd2007.app.jzgj.MVP.activity.work.workorder.workorderPutInSubordinate.processingResults;

import com.dd2007.app.jzgj.base.BasePresenter;
import com.dd2007.app.jzgj.base.JsonUtils;

public class ProcessingResultsPresenter extends BasePresenter<ProcessingResultsContract.ProcessingResultsView> {
    private ProcessingResultsContract.ProcessingResultsModel model;

    public ProcessingResultsPresenter(String className) {
        model = new ProcessingResultsModelImpl(className);
    }

    public void addCyy(String orderType, String neirong) {
        model.postCyy(orderType, neirong, new ResponseCallback() {
            @Override
            public void onResponse(String response, int id) {
                // The base callback runs first, then the reply is parsed into the shared JsonUtils
                // shape.
                super.onResponse(response, id);
                JsonUtils jsonUtils = JsonUtils.parseToT(response, JsonUtils.class);
                // An unparsable reply is dropped without any message, so the list stays as it was.
                if (jsonUtils == null) return;
                if (jsonUtils.isState()) {
                    // Passes back the phrase from addCyy's own argument, not anything taken from
                    // the reply.
                    getView().appAddCyy(neirong);
                } else {
                    getView().showMsg(jsonUtils.getMsg());
                }
            }
        });
    }
}
