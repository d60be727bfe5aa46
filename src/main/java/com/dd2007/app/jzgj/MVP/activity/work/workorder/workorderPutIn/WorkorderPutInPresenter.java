/*
 * Drives work order submission and payment between the view and the model. After a successful
 * submit it reports the type, deletes the local task, notifies the view and closes it. On a
 * network-level failure it keeps the task in the database with state 1 and starts the background
 * upload service. submitMoney shows the returned data as a payment QR code, and submitType ignores
 * the reply beyond base handling.
 */
package com.dd2007.app.jzgj.MVP.activity.work.workorder.workorderPutIn;

import android.text.TextUtils;

import com.dd2007.app.jzgj.base.BasePresenter;
import com.dd2007.app.jzgj.base.BaseApplication;
import com.dd2007.app.jzgj.base.JsonUtils;
import com.dd2007.app.jzgj.okhttp3.entity.dao.WorkOrderTaskBean;
import com.dd2007.app.jzgj.okhttp3.entity.response.DataStringBean;
import com.dd2007.app.jzgj.tools.DbManager;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import okhttp3.Call;

/**
 * @class describe MVP 模式通过接口和实体类隔离层次, 同时用presenter来绑定调用   工单提交板块
 */
public class WorkorderPutInPresenter extends BasePresenter<WorkorderPutInContract.WorkorderPutInView> {
  private WorkorderPutInContract.WorkorderPutInModel model;

  public WorkorderPutInPresenter(String className) {
    model = new WorkorderPutInModelImpl(className);
  }

  public void submitWorkorder(WorkOrderTaskBean bean) {
    //调用 Model层提交工单, 网络不可用时保存到本地并交给后台服务提交
    model.submitWorkorder(bean, new ResponseCallback() {
      @Override
      public void onError(Call call, Exception e, int id) {
        super.onError(call, e, id);
        // Only a timeout, a refused connection or an unresolved host leads to the offline path.
        // Any other error gets only the base handling, and the screen stays open.
        if (e instanceof SocketTimeoutException
            || e instanceof ConnectException
            || e instanceof UnknownHostException) {
          bean.setTaskState(1);
          // The state is set before the update, so the stored task carries it when the service
          // reads it.
          DbManager.updateWorkOrderTask(bean);
          getView().sendEvent();
          // The service starts after the task has been saved, so it can find the task to upload.
          BaseApplication.getInstance().startWorkOrderTaskPutInService();
          getView().back();
        }
      }

      @Override
      public void onResponse(String response, int id) {
        super.onResponse(response, id);
        DataStringBean res = JsonUtils.parseToT(response, DataStringBean.class);
        // A reply that cannot be parsed is dropped silently, and the screen stays open with the
        // local task kept.
        if (res == null){
          return;
        }
        if (res.isState()) {
          getView().showMsg(res.getData());
          // The type report runs before the local task is deleted, and its own result does not
          // affect this flow.
          submitType(bean.getId(), "banjie");
          DbManager.deleteWorkOrderTask(bean);
          getView().sendEvent();
          getView().back();
        } else {
          getView().showMsg(res.getMsg());
        }
      }
    });
  }

  public void submitMoney(String mid,WorkOrderTaskBean.ToBanjieBean toBanjieBean) {
    model.submitMoney(mid, toBanjieBean, new ResponseCallback() {
      @Override
      public void onError(Call call, Exception e, int id) {
        super.onError(call, e, id);
      }

      @Override
      public void onResponse(String response, int id) {
        super.onResponse(response, id);
        DataStringBean res = JsonUtils.parseToT(response, DataStringBean.class);
        if (res == null){
          return;
        }
        if (res.isState()) {
          // A successful reply with empty data shows nothing at all.
          if (!TextUtils.isEmpty(res.getData())) {
            getView().showPayEWM(res.getData());
          }
        } else {
          getView().showMsg(res.getMsg());
        }
      }
    });
  }

  public void submitType(String mid, String type) {
    model.submitType(mid, type, new ResponseCallback() {
      @Override
      public void onError(Call call, Exception e, int id) {
        super.onError(call, e, id);
      }

      // The reply is not inspected here; only the base callback handling runs.
      @Override
      public void onResponse(String response, int id) {
        super.onResponse(response, id);
      }
    });
  }
}
