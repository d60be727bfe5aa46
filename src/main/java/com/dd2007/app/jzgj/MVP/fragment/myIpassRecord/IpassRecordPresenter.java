/*
 * Presenter for the card-record screen: it asks the model for one page, parses the JSON reply into
 * IPassCardRecordListBean and passes it to the attached view. Paging state lives in the fragment,
 * not here.
 */
package com.dd2007.app.jzgj.MVP.fragment.myIpassRecord;

import com.dd2007.app.jzgj.base.BasePresenter;
import com.dd2007.app.jzgj.base.JsonUtils;
import com.dd2007.app.jzgj.okhttp3.entity.bean.IPassCardRecordListBean;

import okhttp3.Call;
import okhttp3.Request;

public class IpassRecordPresenter extends BasePresenter<IpassRecordContract.IpassRecordView> {

    /**
     * One model, created with the same tag as the presenter, serves every request.
     */
    public IpassRecordModel model;

    public IpassRecordPresenter(String tag) {
        model = new IpassRecordModel(tag);
    }

    /**
     * Each call starts an independent request, so fast refresh and load-more may both be in flight
     * and answer in either order.
     */
    public void loadRecords(String cardNo, String deviceType, String pageNum) {
        model.requestRecords(cardNo, deviceType, pageNum, new ResponseCallback() {
            @Override
            public void onResponse(Object response, int id) {
                // The response is treated as a String and sent through onSuccess, so the base
                // class runs its handling before parsing.
                onSuccess((String) response, id);
            }

            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
            }

            @Override
            public void onSuccess(String responseString, int id) {
                // The base success handling runs first.
                super.onSuccess(responseString, id);
                IPassCardRecordListBean recordListBean = JsonUtils.parseToT(responseString, IPassCardRecordListBean.class);
                // If parsing gives null, nothing reaches the view.
                if (recordListBean == null) {
                    return;
                }
                // getView() must still return the attached view when the reply arrives.
                getView().showRecords(recordListBean);
            }
        });
    }
}
