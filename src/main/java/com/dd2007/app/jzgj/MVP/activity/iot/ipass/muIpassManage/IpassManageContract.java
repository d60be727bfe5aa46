/*
 * Declares the two sides the card management presenter talks to: the view's success callbacks, and
 * the model's request methods, each of which takes a ResponseCallback for the reply.
 */
package com.dd2007.app.jzgj.MVP.activity.iot.ipass.muIpassManage;

import com.dd2007.app.jzgj.base.BasePresenter;
import com.dd2007.app.jzgj.base.BaseView;

public class IpassManageContract {

    public interface IpassManageView extends BaseView {
        void getJyAndqyCard();
        void qxglCardAPP();
    }

    public interface IpassManageModelApi {
        void updateCardStatus( String cardNo,String sign, BasePresenter.ResponseCallback callback);
        void disassociateCard( String cardNo, BasePresenter.ResponseCallback callback);
    }
}
