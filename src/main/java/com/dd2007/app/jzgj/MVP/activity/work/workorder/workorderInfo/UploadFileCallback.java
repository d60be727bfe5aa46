package com.dd2007.app.jzgj.MVP.activity.work.workorder.workorderInfo;

import com.dd2007.app.jzgj.base.BasePresenter;

import okhttp3.Call;

/**
 * The upload result is not passed on, so the view is neither refreshed nor told of failure here.
 */
class UploadFileCallback extends BasePresenter<WorkorderInfoContract.WorkorderInfoView>.ResponseCallback {
  final WorkorderInfoPresenter presenter;

  /**
   * Holds the presenter only to satisfy the inner-class constructor.
   */
  UploadFileCallback(WorkorderInfoPresenter presenter) {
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
