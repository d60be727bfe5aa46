/*
 * Declares the contact-detail screen's two sides: a model that requests one person's details by id
 * through a presenter callback, and a view that receives the parsed record.
 */
package com.dd2007.app.jzgj.MVP.activity.phonebook.phonebookinfo;

import com.dd2007.app.jzgj.base.BasePresenter;
import com.dd2007.app.jzgj.base.BaseView;
import com.dd2007.app.jzgj.okhttp3.entity.response.PhoneDetailBean;

public class PhoneBookInfoContract {

    public interface PhoneBookInfoModel {
        void requestPhoneDetail(String personId,BasePresenter<PhoneBookInfoContract.PhoneBookInfoView>.ResponseCallback callback);

    }
    public interface PhoneBookInfoView extends BaseView {
        void setPhoneDetail(PhoneDetailBean.DataBean data);
    }

}
