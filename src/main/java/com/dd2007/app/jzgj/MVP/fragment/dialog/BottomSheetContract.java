/*
 * Declares the sheet's contracts: Model has no methods, and View2 adds none to BaseView.
 */
package com.dd2007.app.jzgj.MVP.fragment.dialog;

import com.dd2007.app.jzgj.base.BaseView;

public class BottomSheetContract {

    public interface Model {

    }

    public interface View2 extends BaseView {

    }
}
