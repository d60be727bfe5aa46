/*
 * Handles the reply to reportOrder and, unlike the silent callbacks here, reports an unparsable
 * body as "数据解析错误". A true state shows "上报成功" and then calls refreshOrder with "上报"; a false state
 * shows the server message.
 */
package com.dd2007.app.jzgj.MVP.activity.work.workorder.workorderInfo;

import com.dd2007.app.jzgj.base.BasePresenter;
import com.dd2007.app.jzgj.base.JsonUtils;

import okhttp3.Call;

class ReportOrderCallback extends BasePresenter<WorkorderInfoContract.WorkorderInfoView>.ResponseCallback {
  final WorkorderInfoPresenter presenter;

  ReportOrderCallback(WorkorderInfoPresenter presenter) {
    presenter.super();
    this.presenter = presenter;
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
      presenter.getView().showMsg("数据解析错误");
      return;
    }
    if (jsonUtils.isState()) {
      presenter.getView().showMsg("上报成功");
      // The label is fixed rather than stored in the callback, since reportOrder carries no action
      // label.
      presenter.getView().refreshOrder("上报");
    } else {
      presenter.getView().showMsg(jsonUtils.getMsg());
    }
  }
}
