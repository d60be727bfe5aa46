/*
 * Sends the company lookup as a POST on the base model's request builder, with the given mobile
 * value and a fixed biaoshi parameter. The raw response goes to the presenter's callback.
 */
package com.dd2007.app.jzgj.MVP.activity.selectWY;

import com.dd2007.app.jzgj.base.BaseModel;
import com.dd2007.app.jzgj.base.BasePresenter;

public class SelectWYModelImpl extends BaseModel implements SelectWYContract.SelectWYModel {


    public SelectWYModelImpl(String className) {
        super(className);
    }

    @Override
    public void queryPropertyUser(String mobile,BasePresenter<SelectWYContract.SelectWYView>.ResponseCallback callback) {
        // The HTTP library runs the callback later, so this method returns before any response
        // arrives.
        initBaseOkHttpPOST().url("http://crm.backend.example/ddcrm/crm/property/interaction/queryPropertyUser.dd")
                .addParams("mobile",mobile)
                .addParams("biaoshi","2018")
                .build()
                .execute(callback);
    }
}
