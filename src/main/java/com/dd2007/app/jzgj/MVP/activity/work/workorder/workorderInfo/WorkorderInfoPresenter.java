/*
 * Routes each workorder action from the view to the model and creates a fresh callback per request
 * that keeps the values its reply handler needs, such as the action label or order id. The model
 * is created once in the constructor and never replaced.
 */
package com.dd2007.app.jzgj.MVP.activity.work.workorder.workorderInfo;

import com.dd2007.app.jzgj.base.BasePresenter;

public class WorkorderInfoPresenter extends BasePresenter<WorkorderInfoContract.WorkorderInfoView> {
    private WorkorderInfoContract.WorkorderInfoModel model;

    public WorkorderInfoPresenter(String className) {
        model = new WorkorderInfoModelImpl(className);
    }

    /**
     * 跟进/退单/取消工单
     */
    public void submitOrderAction(final String type_jiedan, String id, String note) {
        // type_jiedan chooses the endpoint in the model and is also the label refreshOrder
        // receives on success.
        model.submitOrderAction(type_jiedan, id, note, new RefreshOrderCallback(this, type_jiedan));
    }

    /**
     * 催办工单
     */
    public void urgeOrder(String id) {
        // The id is kept in the callback for its follow-up submitOrderType call.
        model.urgeOrder(id, new UrgeOrderCallback(this, id));
    }

    public void loadGdTypes() {
        model.loadGdTypes(new GdTypeCallback(this));
    }

    /**
     * 转挂单
     */
    public void submitGuadan(final String type_jiedan, String id, String type) {
        model.submitGuadan(id, type, new GuadanCallback(this, type_jiedan));
    }

    public void submitOrderType(String mid, String type) {
        model.submitOrderType(mid, type, new OrderTypeCallback(this));
    }

    /**
     * The time argument is sent as the "time" field.
     */
    public void uploadOrderFile(String mid, String filePath, String time) {
        model.uploadOrderFile(mid, filePath,time, new UploadFileCallback(this));
    }

    public void reportOrder(String id) {
        model.reportOrder(id, new ReportOrderCallback(this));
    }

}
