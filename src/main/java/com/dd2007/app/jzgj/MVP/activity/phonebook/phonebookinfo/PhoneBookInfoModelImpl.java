/*
 * Posts the person id, in a form field named personId, to the detail endpoint and passes the reply
 * to the given callback. It adds nothing else to the request built by initBaseOkHttpPOST.
 */
package com.dd2007.app.jzgj.MVP.activity.phonebook.phonebookinfo;

import com.dd2007.app.jzgj.base.BaseModel;
import com.dd2007.app.jzgj.base.BasePresenter;
import com.dd2007.app.jzgj.okhttp3.ApiUrls;

public class PhoneBookInfoModelImpl extends BaseModel implements PhoneBookInfoContract.PhoneBookInfoModel {
    public PhoneBookInfoModelImpl(String ClassName) {
        super(ClassName);
    }

    @Override
    public void requestPhoneDetail(String personId, BasePresenter<PhoneBookInfoContract.PhoneBookInfoView>.ResponseCallback callback) {
        initBaseOkHttpPOST()
                .url(ApiUrls.queryPhoneDetailUrl())
                .addParams("personId", personId)
                .build()
                .execute(callback);
    }
}
