/*
 * Presenter for the arrears-query screen. Its constructor builds an OweTheCheckModelImpl with the
 * class name and stores it, and the class defines no other methods.
 */
package com.dd2007.app.jzgj.MVP.activity.work.owe_the_check;

import com.dd2007.app.jzgj.base.BasePresenter;

/**
 *Describe: 欠费查缴 Presenter
 *Detail :
 *
 */

public class OweTheCheckPresenter extends BasePresenter<OweTheCheckContract.OweTheCheckView>{

    private OweTheCheckContract.OweTheCheckModel model;

    /** 构造方法 */
    public OweTheCheckPresenter(String className) {
        this.model = new OweTheCheckModelImpl(className);
    }
}
