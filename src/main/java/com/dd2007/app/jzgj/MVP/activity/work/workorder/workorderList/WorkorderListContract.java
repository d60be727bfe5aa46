/*
 * Defines the list screen's contract, in which the model fetches tasks through a presenter
 * callback. The view receives the type choices, plus either ready task lists or a raw JSON reply
 * to parse itself.
 */
package com.dd2007.app.jzgj.MVP.activity.work.workorder.workorderList;

import com.dd2007.app.jzgj.base.BasePresenter;
import com.dd2007.app.jzgj.base.BaseView;
import com.dd2007.app.jzgj.okhttp3.entity.dao.WorkOrderTaskBean;
import com.dd2007.app.jzgj.okhttp3.entity.dao.WorkOrderTypeListBean;

import java.util.List;

public class WorkorderListContract {
    public interface Model {
        void requestWorkorders(BasePresenter<View2>.RequestCallback requestCallback);
    }

    public interface View2 extends BaseView {
        /**
         * The activity treats false as the offline case and reduces its state choices to 待办结
         * alone.
         */
        void setWorkorderFiltrate(boolean areAllWorkorders, List<WorkOrderTypeListBean> workOrderTypeLists);

        void setWorkorderList(List<WorkOrderTaskBean> workorders);

        /**
         * Receives the raw JSON reply, which the view parses and stores in the background.
         */
        void setWorkorderList(String data);
    }
}
