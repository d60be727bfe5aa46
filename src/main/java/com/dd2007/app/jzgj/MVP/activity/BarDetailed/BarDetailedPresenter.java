/*
 * Presenter for the bar detail screen; it only holds a BarDetailedModel built from the given class
 * name.
 */
package com.dd2007.app.jzgj.MVP.activity.BarDetailed;

import com.dd2007.app.jzgj.base.BasePresenter;

public class BarDetailedPresenter extends BasePresenter<BarDetailedContract.View2>{

    private BarDetailedContract.Model model;

    public BarDetailedPresenter(String className) {
        model = new BarDetailedModel(className);
    }
}
