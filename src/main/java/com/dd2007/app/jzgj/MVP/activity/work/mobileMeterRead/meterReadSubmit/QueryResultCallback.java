/*
 * Handles the reply to a meter list query. It parses the JSON and flattens the order details of
 * every floor in every entry of the according list into one list. It then hands the view a single
 * floor bean that carries them. A reply with no parsed body or no data makes the view refresh
 * instead.
 */
package com.dd2007.app.jzgj.MVP.activity.work.mobileMeterRead.meterReadSubmit;

import com.dd2007.app.jzgj.base.BasePresenter;
import com.dd2007.app.jzgj.base.JsonUtils;
import com.dd2007.app.jzgj.okhttp3.entity.bean.MeteQueryInterfaceNoFinishBean;
import com.dd2007.app.jzgj.okhttp3.entity.dao.MeteQueryDataNoFinishBean;
import com.dd2007.app.jzgj.okhttp3.entity.dao.MeteQueryOrderNoFinishBean;
import com.dd2007.app.jzgj.okhttp3.entity.dao.MeteQyeryFloorNoFinishBean;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;

class QueryResultCallback extends BasePresenter<MeterReadSubmitContract.MeterReadSubmitView>.ResponseCallback {
    private final MeterReadSubmitPresenter presenter;

    QueryResultCallback(MeterReadSubmitPresenter presenter) {
        presenter.super();
        this.presenter = presenter;
    }


    @Override
    public void onBefore(Request request, int id) {
        super.onBefore(request, id);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        // The progress bar is hidden here as well as in onSuccess, so a failed request does not
        // leave it showing.
        super.onError(call, e, id);
        // 隐藏进度条
        presenter.getView().hideProgressBar();

    }

    @Override
    public void onSuccess(String response, int id) {
        super.onSuccess(response, id);
        //隐藏进度条
        presenter.getView().hideProgressBar();
        MeteQueryInterfaceNoFinishBean queryResponse = JsonUtils.parseToT(response, MeteQueryInterfaceNoFinishBean.class);
        // A null parse result or null data goes to the Refresh branch. A reply that has data but a
        // false state falls through, and nothing reaches the view.
        if (queryResponse != null && queryResponse.getData() != null) {
            if (queryResponse.isState()) {
                MeteQyeryFloorNoFinishBean mergedFloor = new MeteQyeryFloorNoFinishBean();
                ArrayList<MeteQueryOrderNoFinishBean> mergedOrders = new ArrayList<>();
                List<MeteQueryDataNoFinishBean> according = queryResponse.getData().getAccording();
                // Example: two entries, the first with floors A (2 orders) and B (1 order), the
                // second with floor C (3 orders). The result is floor A, stamped with the first
                // entry's meterperiodId, holding all 6 orders in that order.
                for (int j = 0; j < according.size(); j++) {
                    List<MeteQyeryFloorNoFinishBean> floorDetails = according.get(j).getFloorDetails();

                    if (j == 0) {
                        // The first floor of the first entry is reused as the result object, so
                        // that entry must have at least one floor. With an empty according list,
                        // the blank bean made above is sent instead.
                        mergedFloor = floorDetails.get(0);
                        String meterperiodId = according.get(0).getMeterperiodId();
                        mergedFloor.setMeterperiodId(meterperiodId);
                    }
                    for (int i = 0; i < floorDetails.size(); i++) {
                        List<MeteQueryOrderNoFinishBean> orderDetails = floorDetails.get(i).getOrderDetails();
                        mergedOrders.addAll(orderDetails);
                    }
                }
                // This replaces the first floor's own order list. Its orders are kept because the
                // loop already copied them into mergedOrders.
                mergedFloor.setOrderDetails(mergedOrders);
                presenter.getView().queryInterface(mergedFloor);
            }
        } else {
            presenter.getView().Refresh();
        }
    }
}
