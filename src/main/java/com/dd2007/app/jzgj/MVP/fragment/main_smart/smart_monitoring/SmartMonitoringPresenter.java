/*
 * Requests the camera list and maps each outcome to view calls. A parse failure or network error
 * only stops the refresh indicator, a false state shows an empty list, and success passes the
 * parsed data. Both callbacks return early when the view is gone.
 */
package com.dd2007.app.jzgj.MVP.fragment.main_smart.smart_monitoring;

import com.dd2007.app.jzgj.base.BasePresenter;
import com.dd2007.app.jzgj.okhttp3.entity.response.MonitoringListResponse;
import com.dd2007.app.jzgj.tools.SharedInstance;

import java.util.ArrayList;

import okhttp3.Call;

public class SmartMonitoringPresenter extends BasePresenter<SmartMonitoringContract.View2> {
    public SmartMonitoringContract.Model model;

    public SmartMonitoringPresenter(String tag) {
        this.model = new SmartMonitoringModel(tag);
    }

    public void loadMonitoringList() {
        setDialogShow(false);
        model.requestMonitoringList(new ResponseCallback() {
            @Override
            public void onResponse(Object response, int id) {
                // Routes the raw response into onSuccess by casting it to String, so the response
                // object must be text.
                onSuccess((String) response, id);
            }

            @Override
            public void onSuccess(String response, int id) {
                super.onSuccess(response, id);
                if(getView()==null)return;

                MonitoringListResponse listResponse = SharedInstance.getInstance().parseToT(response, MonitoringListResponse.class);
                // A parse failure keeps whatever list is already shown.
                if (listResponse == null) {
                    getView().finishRefresh();
                    return;
                }
                if (!listResponse.isState()) {
                    // A false state clears the list, which makes the adapter's empty view appear.
                    getView().showMonitoringList(new ArrayList<>());
                    return;
                }

                // showMonitoringList finishes the refresh as well, so the indicator is stopped
                // twice on success.
                getView().finishRefresh();
                getView().showMonitoringList(listResponse.getData());
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                if(getView()==null)return;

                // Only the indicator is stopped; the current list stays as it was.
                getView().finishRefresh();
            }
        });
    }
}
