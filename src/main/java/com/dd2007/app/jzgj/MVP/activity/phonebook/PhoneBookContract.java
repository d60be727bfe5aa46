/*
 * Declares the two sides of the phone-book list screen: a model that sends a search string and
 * reports to a presenter callback, and a view that accepts the resulting entries.
 */
package com.dd2007.app.jzgj.MVP.activity.phonebook;

import com.dd2007.app.jzgj.base.BasePresenter;
import com.dd2007.app.jzgj.base.BaseView;
import com.dd2007.app.jzgj.okhttp3.entity.response.PhoneBookBean;

import java.util.List;

public class PhoneBookContract {

    public interface PhoneBookModel {
        void requestPhoneList(String param,BasePresenter<PhoneBookContract.PhoneBookView>.ResponseCallback callback);

    }
    public interface PhoneBookView extends BaseView {
        void setPhoneList(List<PhoneBookBean.DataBean> data);
    }

}
