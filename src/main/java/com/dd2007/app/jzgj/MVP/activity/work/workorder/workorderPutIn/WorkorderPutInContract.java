/*
 * Defines how the presenter talks to the model and the view for submitting a work order. Model
 * methods receive the presenter's ResponseCallback, and the presenter uses the results to call the
 * view.
 */
package com.dd2007.app.jzgj.MVP.activity.work.workorder.workorderPutIn;

import com.dd2007.app.jzgj.base.BasePresenter;
import com.dd2007.app.jzgj.base.BaseView;
import com.dd2007.app.jzgj.okhttp3.entity.dao.WorkOrderTaskBean;

public class WorkorderPutInContract {
  public interface WorkorderPutInModel {
    /**
     * 提交工单
     */
    void submitWorkorder(WorkOrderTaskBean mWorkOrderTask,BasePresenter<WorkorderPutInView>.ResponseCallback callback);

    /**
     * 在线支付
     */
    void submitMoney(String mid,WorkOrderTaskBean.ToBanjieBean toBanjieBean, BasePresenter<WorkorderPutInView>.ResponseCallback callback);

    /**
     * 提交工单类型
     */
    void submitType(String mid, String type, BasePresenter<WorkorderPutInView>.ResponseCallback callback);
  }

  public interface WorkorderPutInView extends BaseView {
    /**
     * 显示二维码
     */
    void showPayEWM(String data);
    /**
     * The presenter calls this after a task has either been queued for later upload or completed
     * and deleted, so other screens can refresh.
     */
    void sendEvent();
  }
}
