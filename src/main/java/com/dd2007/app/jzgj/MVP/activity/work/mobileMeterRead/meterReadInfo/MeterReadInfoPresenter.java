/*
 * Drives the meter-read detail screen's two submissions through the model and reports how they
 * end. For a read update the reply is parsed into JsonUtils, the progress bar is hidden and, when
 * the reply's state is true, the view gets the parsed object; a network error shows the exception
 * text as a toast. For a plain submission the outcome is shown only as a success or failure toast,
 * and the view is never called.
 */
package com.dd2007.app.jzgj.MVP.activity.work.mobileMeterRead.meterReadInfo;

import com.blankj.utilcode.util.ToastUtils;
import com.dd2007.app.jzgj.base.BasePresenter;
import com.dd2007.app.jzgj.base.JsonUtils;

import okhttp3.Call;
import okhttp3.Request;

public class MeterReadInfoPresenter extends BasePresenter<MeterReadInfoContract.MeterReadInfoView>{
    /**
     * Built in the constructor from the same tag string the presenter receives.
     */
    private MeterReadInfoContract.MeterReadInfoModel model;

    public MeterReadInfoPresenter(String tag ) {
        this.model = new MeterReadInfoModelImpl(tag);
    }

    /**
     * 提交抄表更新数据，成功后通知界面
     */
    public void   updateMeterRead(String id,String meterUpdateData) {
        model.updateMeterRead(id,meterUpdateData,new ResponseCallback() {
            @Override
            public void onResponse(Object response, int id) {
                // The body arrives as Object and is cast to String before parsing.
                handleResponse((String) response, id);
            }

            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                e.toString();
                ToastUtils.showLong(e.toString());
            }

            @Override
            public void handleResponse(String response, int id) {
                super.handleResponse(response, id);
                // Hidden before parsing, so it goes away whether or not the reply reports success.
                getView().hideProgressBar();
                JsonUtils jsonUtils = JsonUtils.parseToT(response, JsonUtils.class);
                // A reply that fails to parse or has a false state is dropped here without telling
                // the view.
                if (jsonUtils != null && jsonUtils.isState()){
                    getView().readMeterUpdate(jsonUtils);
                }
            }
        });
    }

/**
      抄表数据提交
 */
public void postMeterUpdate(String meterUpdateData) {
    model.postMeterUpdate(meterUpdateData, new ResponseCallback() {
        @Override
        public void onResponse(Object response, int id) {
            handleResponse((String) response, id);
        }

        @Override
        public void onBefore(Request request, int id) {
            super.onBefore(request, id);
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            super.onError(call, e, id);
            ToastUtils.showLong("抄表失败");
        }

        @Override
        public void handleResponse(String response, int id) {
            super.handleResponse(response, id);
            JsonUtils jsonUtils = JsonUtils.parseToT(response, JsonUtils.class);
            // Unlike updateMeterRead, a false state gets the same failure toast as a network
            // error.
            if (jsonUtils != null && jsonUtils.isState()){
                ToastUtils.showLong("抄表成功");
            }else{
                ToastUtils.showLong("抄表失败");;
            }
        }
    });
}
}
