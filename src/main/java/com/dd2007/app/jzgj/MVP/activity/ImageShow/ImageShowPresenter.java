/*
 * Presenter for the image viewer; it just creates an ImageShowModel from the class name and keeps
 * it.
 */
package com.dd2007.app.jzgj.MVP.activity.ImageShow;

import com.dd2007.app.jzgj.base.BasePresenter;

public class ImageShowPresenter extends BasePresenter<ImageShowContract.View2>{

    private ImageShowContract.Model model;

    public ImageShowPresenter(String className) {
        model = new ImageShowModel(className);
    }
}
