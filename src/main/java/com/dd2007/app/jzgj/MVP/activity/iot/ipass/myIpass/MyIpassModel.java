/*
 * Fetches the card list with one form POST. The request sends the logged-in user's id under the
 * companyId parameter and hands the reply to the presenter's callback.
 */
package com.dd2007.app.jzgj.MVP.activity.iot.ipass.myIpass;

import com.dd2007.app.jzgj.base.BaseApplication;
import com.dd2007.app.jzgj.base.BaseModel;
import com.dd2007.app.jzgj.base.BasePresenter;
import com.dd2007.app.jzgj.okhttp3.ApiUrls;

public class MyIpassModel extends BaseModel implements MyIpassContract.MyIpassModelApi {

    public MyIpassModel(String className) {
        super(className);
    }

    @Override
    public void loadCards(BasePresenter.ResponseCallback callback) {
        initBaseOkHttpPOST()
                .url(ApiUrls.CompanyCardUrls.queryCompanyCardUrl())
                .addParams("companyId", BaseApplication.getUserId())
                .build().execute(callback);
        BaseApplication.getUserId();
    }
}
