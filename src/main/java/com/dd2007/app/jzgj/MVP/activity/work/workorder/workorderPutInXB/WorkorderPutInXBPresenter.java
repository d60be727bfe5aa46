/*
 * Turns the activity's save into a model request and acts on the reply. onResponse forwards the
 * response string to handleResponse, which parses it into JsonUtils. A true state posts a
 * WorkOrderSaveEvent on the default EventBus and closes the view. A false state shows the server's
 * message and leaves the screen open.
 */
package com.dd2007.app.jzgj.MVP.activity.work.workorder.workorderPutInXB;

import com.dd2007.app.jzgj.base.BasePresenter;
import com.dd2007.app.jzgj.base.JsonUtils;
import com.dd2007.app.jzgj.okhttp3.entity.eventBus.WorkOrderSaveEvent;

import okhttp3.Call;

public class WorkorderPutInXBPresenter extends BasePresenter<WorkorderPutInXBContract.WorkorderPutInXBView> {
    private WorkorderPutInXBContract.WorkorderPutInXBModel model;

    public WorkorderPutInXBPresenter(String className) {
        model = new WorkorderPutInXBModelImpl(className);
    }

    public void submitCollaboration(String orderId,String explain,String time) {
        model.submitCollaboration(orderId, explain,time,new ResponseCallback() {
            @Override
            public void onResponse(Object response, int id) {
                // The response object is cast to String before the shared parsing in
                // handleResponse.
                handleResponse((String) response,id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Errors get only the base class handling; nothing here closes the screen or
                // messages the user.
                super.onError(call, e, id);
            }

            @Override
            public void handleResponse(String response, int id) {
                // Base handling runs before this screen's own parsing.
                super.handleResponse(response, id);

                JsonUtils resultEntity = JsonUtils.parseToT(response, JsonUtils.class);

                // If parseToT gives null, handling ends here without closing the screen or showing
                // a message.
                if (resultEntity==null){
                    return;
                }

                if (resultEntity.isState()) {//办结成功
                    // The event is posted before the view is closed, so subscribers elsewhere
                    // learn of the completed order.
                    org.greenrobot.eventbus.EventBus.getDefault().post(new WorkOrderSaveEvent());
                    getView().back();
                } else {
                    getView().showMsg(resultEntity.getMsg());
                }

            }

        });
    }

}
