/*
 * Receives the reply to submitOrderType, which UrgeOrderCallback starts after a successful urge;
 * the body passes only through the base ResponseCallback handling, and no view method is called
 * here.
 */
package com.dd2007.app.jzgj.MVP.activity.work.workorder.workorderInfo;

import com.dd2007.app.jzgj.base.BasePresenter;

import okhttp3.Call;

class OrderTypeCallback extends BasePresenter<WorkorderInfoContract.WorkorderInfoView>.ResponseCallback {
  final WorkorderInfoPresenter presenter;

  OrderTypeCallback(WorkorderInfoPresenter presenter) {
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


  }
}
