/*
 * Model for the image viewer; it only hands the class name to BaseModel.
 */
package com.dd2007.app.jzgj.MVP.activity.ImageShow;

import com.dd2007.app.jzgj.base.BaseModel;

public class ImageShowModel extends BaseModel implements ImageShowContract.Model {

    public ImageShowModel(String className) {
        super(className);
    }
}
