/*
 * Declares the empty model and view interfaces that the material screen's presenter and activity
 * implement.
 */
package com.dd2007.app.jzgj.MVP.activity.work.workorder.workorderPutInSubordinate.materialName;

import com.dd2007.app.jzgj.base.BaseView;

public class MaterialNameContract {
    public interface Model {

    }


    public interface View2 extends BaseView {

    }

}
