/*
 * Declares the empty model and view contracts for the detailed bar statistics screen.
 */
package com.dd2007.app.jzgj.MVP.activity.BarDetailed;

import com.dd2007.app.jzgj.base.BaseView;

public class BarDetailedContract {
    public interface Model{

    }
    public interface View2 extends BaseView {
    }
}
