/*
 * Handles the reply to loadGdTypes: the body is parsed as GdTypeSelectResponse, a true state
 * passes its data list to showGdDialog, and a false state shows the server message.
 */
package com.dd2007.app.jzgj.MVP.activity.work.workorder.workorderInfo;

import com.dd2007.app.jzgj.base.BasePresenter;
import com.dd2007.app.jzgj.base.JsonUtils;
import com.dd2007.app.jzgj.okhttp3.entity.response.GdTypeSelectResponse;

import okhttp3.Call;

class GdTypeCallback extends BasePresenter<WorkorderInfoContract.WorkorderInfoView>.ResponseCallback {
  final WorkorderInfoPresenter presenter;

  GdTypeCallback(WorkorderInfoPresenter presenter) {
    // ResponseCallback is an inner class of BasePresenter, so presenter.super() binds this
    // callback to the presenter it reports to.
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
    GdTypeSelectResponse jsonUtils = JsonUtils.parseToT(response, GdTypeSelectResponse.class);
    // An unparsable reply ends here with nothing shown.
    if (jsonUtils == null) {
      return;
    }
    if (jsonUtils.isState()) {
      presenter.getView().showGdDialog(jsonUtils.getData());
    } else {
      presenter.getView().showMsg(jsonUtils.getMsg());
    }
  }
}
