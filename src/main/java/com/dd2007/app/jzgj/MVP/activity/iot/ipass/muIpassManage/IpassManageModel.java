/*
 * Sends the card status request and the unlink request as form POSTs built by BaseModel. Each
 * request carries the logged-in user's id and name from BaseApplication along with the card
 * number. The reply goes straight to the callback supplied by IpassManagePresenter.
 */
package com.dd2007.app.jzgj.MVP.activity.iot.ipass.muIpassManage;

import com.dd2007.app.jzgj.base.BaseApplication;
import com.dd2007.app.jzgj.base.BaseModel;
import com.dd2007.app.jzgj.base.BasePresenter;
import com.dd2007.app.jzgj.okhttp3.ApiUrls;

public class IpassManageModel extends BaseModel implements IpassManageContract.IpassManageModelApi {
    public IpassManageModel(String className) {
        super(className);
    }

    @Override
    public void updateCardStatus(String cardNo, String sign, BasePresenter.ResponseCallback callback) {
        // sign is passed through unchanged ("1" or "-1" from the activity), with no check made
        // here.
        initBaseOkHttpPOST()
                .url(ApiUrls.CompanyCardUrls.jyAndqyCardUrl())
                .addParams("userId", BaseApplication.getUserId())
                .addParams("userName", BaseApplication.getUserBean().getUserName())
                .addParams("cardNo",cardNo)
                .addParams("sign",sign)
                .build().execute(callback);
    }

    @Override
    public void disassociateCard(String cardNo, BasePresenter.ResponseCallback callback) {
        // Same fields as the status request without sign, posted to the unlink address.
        initBaseOkHttpPOST()
                .url(ApiUrls.CompanyCardUrls.qxglCardAppUrl())
                .addParams("userId", BaseApplication.getUserId())
                .addParams("userName", BaseApplication.getUserBean().getUserName())
                .addParams("cardNo",cardNo)
                .build().execute(callback);
    }
}
