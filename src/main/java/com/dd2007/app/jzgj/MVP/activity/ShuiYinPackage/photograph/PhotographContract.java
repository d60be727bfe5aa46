/*
 * Declares the empty view and model interfaces linking the photo screen's activity, presenter and
 * model.
 */
package com.dd2007.app.jzgj.MVP.activity.ShuiYinPackage.photograph;

import com.dd2007.app.jzgj.base.BaseView;

public class PhotographContract {
    public interface  PhotographView extends BaseView{

    }
    public interface  PhotographModel{

    }
}
