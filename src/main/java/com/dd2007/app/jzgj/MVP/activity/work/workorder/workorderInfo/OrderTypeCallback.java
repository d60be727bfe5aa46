package com.dd2007.app.jzgj.MVP.activity.work.workorder.workorderInfo;

import com.dd2007.app.jzgj.base.BasePresenter;

import okhttp3.Call;

/**
 * The result of the type submission is not shown to the user; only the base handling runs.
 */
class OrderTypeCallback extends BasePresenter<WorkorderInfoContract.WorkorderInfoView>.ResponseCallback {
  final WorkorderInfoPresenter presenter;

  /**
   * Created only from within the presenter, which fills the outer-instance reference with that
   * presenter.
   */
  OrderTypeCallback(WorkorderInfoPresenter presenter) {
    presenter.super();
    this.presenter = presenter;
  }

  @Override
  public void onResponse(Object p0, int p1) {
    handleResponse((String) p0, p1);
  }

  @Override
  public void onError(Call p0, Exception p1, int p2) {
    super.onError(p0, p1, p2);
  }

  @Override
  public void handleResponse(String response, int id) {
    super.handleResponse(response, id);


  }
}
