/*
 * Empty model and view contracts for the image viewer screen.
 */
package com.dd2007.app.jzgj.MVP.activity.ImageShow;

import com.dd2007.app.jzgj.base.BaseView;

public class ImageShowContract {
    public interface Model{

    }
    public interface View2 extends BaseView {
    }
}
