/*
 * Declares empty model and view interfaces for the repair-project picker, whose screen makes no
 * model calls.
 */
package com.dd2007.app.jzgj.MVP.activity.work.workorder.workorderPutInSubordinate.repairProjectId;

import com.dd2007.app.jzgj.base.BaseView;

public class RepairProjectIdContract {
    public interface RepairProjectIdModel {
    }

    public interface RepairProjectIdView extends BaseView {
    }
}
