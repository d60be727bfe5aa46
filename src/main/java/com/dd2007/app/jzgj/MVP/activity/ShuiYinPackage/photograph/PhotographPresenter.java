/*
 * Presenter for the photo screen, typed to its view interface; its constructor only builds the
 * model from the class name.
 */
package com.dd2007.app.jzgj.MVP.activity.ShuiYinPackage.photograph;

import com.dd2007.app.jzgj.base.BasePresenter;

public class PhotographPresenter extends BasePresenter<PhotographContract.PhotographView> {
    private PhotographContract.PhotographModel model;

    public PhotographPresenter(String ClassName) {
        model = new PhotographModelImpl(ClassName);
    }
}
