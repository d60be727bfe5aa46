/*
 * Sends the phone-book search as a POST to the list endpoint, with the query in a form field named
 * param, and hands the reply to the presenter's callback.
 */
package com.dd2007.app.jzgj.MVP.activity.phonebook;

import com.dd2007.app.jzgj.base.BaseModel;
import com.dd2007.app.jzgj.base.BasePresenter;
import com.dd2007.app.jzgj.okhttp3.ApiUrls;

public class PhoneBookModelImpl extends BaseModel implements PhoneBookContract.PhoneBookModel {
    public PhoneBookModelImpl(String ClassName) {
        super(ClassName);
    }

    @Override
    public void requestPhoneList(String param, BasePresenter<PhoneBookContract.PhoneBookView>.ResponseCallback callback) {
        initBaseOkHttpPOST()
                .url(ApiUrls.queryPhoneListUrl())
                .addParams("param", param)
                .build()
                .execute(callback);
    }
}
