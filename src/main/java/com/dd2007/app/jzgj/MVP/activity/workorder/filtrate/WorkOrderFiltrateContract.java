/*
 * Declares the empty model and view interfaces that tie this screen's presenter together.
 */
package com.dd2007.app.jzgj.MVP.activity.workorder.filtrate;

import com.dd2007.app.jzgj.base.BaseView;

public class WorkOrderFiltrateContract {

    public interface WorkOrderFiltrateModel{

    }

    public interface WorkOrderFiltrateView extends BaseView {

    }

}
