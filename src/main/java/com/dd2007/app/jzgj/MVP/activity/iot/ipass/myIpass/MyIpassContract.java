/*
 * Declares the card list screen's contract: the model fetches cards into a ResponseCallback, and
 * the view receives the parsed card list.
 */
package com.dd2007.app.jzgj.MVP.activity.iot.ipass.myIpass;

import com.dd2007.app.jzgj.base.BasePresenter;
import com.dd2007.app.jzgj.base.BaseView;
import com.dd2007.app.jzgj.okhttp3.entity.bean.IPassCardListBean;

public class MyIpassContract {

    public interface MyIpassView extends BaseView {
    void getQueryCompanyCard(IPassCardListBean bean);
    }

    public interface MyIpassModelApi {
    void loadCards(BasePresenter.ResponseCallback callback);
    }
}
