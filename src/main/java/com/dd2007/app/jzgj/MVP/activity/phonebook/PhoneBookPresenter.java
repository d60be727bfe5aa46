/*
 * Turns a search string into a request through the model. When the reply parses and its state flag
 * is set, it pushes the entries to the view.
 */
package com.dd2007.app.jzgj.MVP.activity.phonebook;

import com.dd2007.app.jzgj.base.BasePresenter;
import com.dd2007.app.jzgj.base.JsonUtils;
import com.dd2007.app.jzgj.okhttp3.entity.response.PhoneBookBean;

import java.util.List;

public class PhoneBookPresenter extends BasePresenter<PhoneBookContract.PhoneBookView> {

    private PhoneBookContract.PhoneBookModel model;

    public PhoneBookPresenter(String ClassName) {
        this.model = new PhoneBookModelImpl(ClassName);
    }


    public void loadPhoneList(String param) {
        model.requestPhoneList(param, new ResponseCallback() {
            @Override
            public void onResponse(Object response, int id) {
                // The reply arrives as an Object and is cast to String, so this callback expects a
                // text body.
                handleResponse((String) response, id);
            }

            @Override
            public void handleResponse(String response, int id) {
                super.handleResponse(response, id);
                PhoneBookBean phonelist = JsonUtils.parseToT(response, PhoneBookBean.class);
                // A reply that cannot be parsed, or that has a false state, leaves the view's
                // current list unchanged and shows no message.
                if (phonelist != null && phonelist.isState()) {
                    List<PhoneBookBean.DataBean> data = phonelist.getData();
                    getView().setPhoneList(data);
                }
            }
        });
    }


}
