/*
 * Sends the key query as a POST to the WgbUrls devices endpoint with mobile and wyId form
 * parameters, using BaseModel's prepared builder. The response goes to the presenter's callback.
 */
package com.dd2007.app.jzgj.MVP.fragment.main_smart.smart_gate;

import com.dd2007.app.jzgj.base.BaseModel;
import com.dd2007.app.jzgj.base.BasePresenter;
import com.dd2007.app.jzgj.okhttp3.ApiUrls;

public class SmartGateModel extends BaseModel implements SmartGateContract.Model {

    public SmartGateModel(String tag) {
        super(tag);
    }

    @Override
    public void requestKeys(String mobile,String wyId, BasePresenter.ResponseCallback responseCallback) {
        initBaseOkHttpPOST()
                .url(ApiUrls.WgbUrls.queryDevicesUrl)
                .addParams("mobile", mobile)
                .addParams("wyId",wyId)
                .build()
                .execute(responseCallback);
    }
}
