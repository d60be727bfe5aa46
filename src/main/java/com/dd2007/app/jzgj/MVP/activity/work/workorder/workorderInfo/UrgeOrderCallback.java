/*
 * Handles the reply to urgeOrder and can start a second request: a parsed true state makes the
 * presenter send submitOrderType with the urged order id and type "cuiban", whose reply goes to
 * OrderTypeCallback. Separately, the data string decides between refreshing and showing the urge
 * result.
 */
package com.dd2007.app.jzgj.MVP.activity.work.workorder.workorderInfo;

import com.dd2007.app.jzgj.base.BasePresenter;
import com.dd2007.app.jzgj.base.JsonUtils;
import com.dd2007.app.jzgj.okhttp3.entity.response.DataStringBean;

import okhttp3.Call;

class UrgeOrderCallback extends BasePresenter<WorkorderInfoContract.WorkorderInfoView>.ResponseCallback {
  final WorkorderInfoPresenter presenter;

  /**
   * Kept only to address the follow-up submitOrderType call.
   */
  final String orderId;

  UrgeOrderCallback(WorkorderInfoPresenter presenter, String orderId) {
    presenter.super();
    this.presenter = presenter;
    this.orderId = orderId;
  }

  @Override
  public void onResponse(Object response, int id) {
    handleResponse((String) response, id);
  }

  @Override
  public void onError(Call call, Exception e, int id) {
    super.onError(call, e, id);
  }

  @Override
  public void handleResponse(String response, int id) {
    super.handleResponse(response, id);
    DataStringBean dataStringBean = JsonUtils.parseToT(response, DataStringBean.class);
    if (dataStringBean == null) {
      presenter.getView().showMsg("数据解析错误");
      return;
    }

    if (dataStringBean.isState()) {
      presenter.submitOrderType(orderId, "cuiban");
    }
    // The "待分配" data value refreshes the view whatever the state.
    // Any other value shows the server message with the state flag.
    if ("待分配".equals(dataStringBean.getData())) {
      presenter.getView().refreshOrder("催办");
    } else {
      presenter.getView().showkfCuiBanAdd(dataStringBean.getMsg(), dataStringBean.isState());
    }
  }
}
