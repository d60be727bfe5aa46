/*
 * Presenter for the signature screen: it builds a SignatureModelImpl from the class name the
 * activity supplies and keeps it in a field, but makes no calls on it.
 */
package com.dd2007.app.jzgj.MVP.activity.work.workorder.workorderPutInSubordinate.signature;

import com.dd2007.app.jzgj.base.BasePresenter;

public class SignaturePresenter extends BasePresenter<SignatureContract.SignatureView> {
    private SignatureContract.SignatureModel model;

    public SignaturePresenter(String className) {
        model = new SignatureModelImpl(className);
    }

}
