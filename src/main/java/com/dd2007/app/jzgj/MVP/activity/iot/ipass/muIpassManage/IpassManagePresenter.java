/*
 * Turns the activity's card actions into model calls, pairing each call with a new callback that
 * holds this presenter so it can reach the view when the reply arrives.
 */
package com.dd2007.app.jzgj.MVP.activity.iot.ipass.muIpassManage;

import com.dd2007.app.jzgj.base.BasePresenter;

public class IpassManagePresenter extends BasePresenter<IpassManageContract.IpassManageView> {

    private IpassManageContract.IpassManageModelApi model;

    public IpassManagePresenter(String className) {
        // The model is built with the activity's class name for BaseModel.
        model = new IpassManageModel(className);
    }

    public void updateCardStatus(String cardNo,String sign) {
        model.updateCardStatus(cardNo,sign, new IpassManagePresenterUpdateCallback(this));
    }

    public void disassociateCard(String cardNo) {
        model.disassociateCard(cardNo, new IpassManagePresenterDisassociateCallback(this));
    }
}
