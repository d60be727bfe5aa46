/*
 * Handles the reply to submitOrderAction (the 跟进, 取消 or 退单 request): a parsed true state calls
 * refreshOrder with the label that chose the endpoint, and a false state shows the server message.
 */
package com.dd2007.app.jzgj.MVP.activity.work.workorder.workorderInfo;

import com.dd2007.app.jzgj.base.BasePresenter;
import com.dd2007.app.jzgj.base.JsonUtils;

import okhttp3.Call;

class RefreshOrderCallback extends BasePresenter<WorkorderInfoContract.WorkorderInfoView>.ResponseCallback {
  final WorkorderInfoPresenter presenter;

  /**
   * The same value the presenter passed to the model as status, so the view learns which action
   * succeeded.
   */
  final String status;

  RefreshOrderCallback(WorkorderInfoPresenter presenter, String status) {
    presenter.super();
    this.presenter = presenter;
    this.status = status;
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

    JsonUtils jsonUtils = JsonUtils.parseToT(response, JsonUtils.class);
    // An unparsable reply returns without showing anything.
    if (jsonUtils == null) {
      return;
    }
    if (jsonUtils.isState()) {
      presenter.getView().refreshOrder(status);
    } else {
      presenter.getView().showMsg(jsonUtils.getMsg());
    }
  }
}
