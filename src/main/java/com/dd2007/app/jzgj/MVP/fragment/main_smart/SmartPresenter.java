/*
 * Presenter whose only work is creating a SmartModelImpl from the given tag; it has no request
 * methods.
 */
package com.dd2007.app.jzgj.MVP.fragment.main_smart;

import com.dd2007.app.jzgj.base.BasePresenter;

public class SmartPresenter extends BasePresenter<SmartContract.SmartView> {

    private SmartContract.SmartModel model;

    public SmartPresenter(String tag) {
        // The loading flag is not passed here, unlike in MinePresenter.
        this.model = new SmartModelImpl(tag);
    }
}
