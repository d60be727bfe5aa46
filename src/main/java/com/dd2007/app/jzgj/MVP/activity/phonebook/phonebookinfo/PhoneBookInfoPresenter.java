/*
 * Requests one person's details by id through the model. When the reply parses and reports
 * success, it hands the data record to the view's setPhoneDetail.
 */
package com.dd2007.app.jzgj.MVP.activity.phonebook.phonebookinfo;

import com.dd2007.app.jzgj.base.BasePresenter;
import com.dd2007.app.jzgj.base.JsonUtils;
import com.dd2007.app.jzgj.okhttp3.entity.response.PhoneDetailBean;

public class PhoneBookInfoPresenter extends BasePresenter<PhoneBookInfoContract.PhoneBookInfoView> {

    private PhoneBookInfoContract.PhoneBookInfoModel model;

    public PhoneBookInfoPresenter(String ClassName) {
        this.model = new PhoneBookInfoModelImpl(ClassName);
    }


    public void loadPhoneDetail(String personId) {
        model.requestPhoneDetail(personId, new ResponseCallback() {
            @Override
            public void onResponse(Object response, int id) {
                // The raw reply is cast to String, so this callback expects a text body before
                // parsing.
                handleResponse((String) response, id);
            }

            @Override
            public void handleResponse(String response, int id) {
                super.handleResponse(response, id);
                PhoneDetailBean phonedetail = JsonUtils.parseToT(response, PhoneDetailBean.class);
                // A reply that cannot be parsed, or that has a false state, is dropped, so the
                // contact card stays unfilled and both call buttons stay inactive.
                if (phonedetail != null && phonedetail.isState()) {
                    PhoneDetailBean.DataBean data = phonedetail.getData();
                    getView().setPhoneDetail(data);
                }
            }
        });
    }


}
