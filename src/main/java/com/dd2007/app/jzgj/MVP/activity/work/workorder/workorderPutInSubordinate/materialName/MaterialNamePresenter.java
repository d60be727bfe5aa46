/*
 * Presenter for the material screen. It only builds a MaterialNameModel from the given class name
 * and holds it, with no other behaviour.
 */
package com.dd2007.app.jzgj.MVP.activity.work.workorder.workorderPutInSubordinate.materialName;

import com.dd2007.app.jzgj.base.BasePresenter;

public class MaterialNamePresenter extends BasePresenter<MaterialNameContract.View2> {
    private MaterialNameContract.Model model;

    public MaterialNamePresenter(String clazzName) {
        model = new MaterialNameModel(clazzName);
    }
}
