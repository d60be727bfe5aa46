/*
 * Handles the reply to submitGuadan: after the base handling the body is parsed into JsonUtils, a
 * true state refreshes the view with the label given at construction, and a false state shows the
 * server message.
 */
package com.dd2007.app.jzgj.MVP.activity.work.workorder.workorderInfo;

import com.dd2007.app.jzgj.base.BasePresenter;
import com.dd2007.app.jzgj.base.JsonUtils;

import okhttp3.Call;

class GuadanCallback extends BasePresenter<WorkorderInfoContract.WorkorderInfoView>.ResponseCallback {
  final WorkorderInfoPresenter presenter;

  /**
   * Comes from submitGuadan's type_jiedan, which is not sent to the server and is only echoed to
   * refreshOrder on success.
   */
  final String status;

  GuadanCallback(WorkorderInfoPresenter presenter, String status) {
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
