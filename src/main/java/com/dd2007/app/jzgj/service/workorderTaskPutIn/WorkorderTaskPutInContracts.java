/*
 * Two interfaces join the work order upload chain: the submitter sends one task, and the listener
 * gets each save outcome with its message.
 */
package com.dd2007.app.jzgj.service.workorderTaskPutIn;

import com.dd2007.app.jzgj.okhttp3.entity.dao.WorkOrderTaskBean;
import com.zhy.http.okhttp.callback.StringCallback;

public class WorkorderTaskPutInContracts {
    public interface WorkorderTaskSubmitter {
        void submit(WorkOrderTaskBean task, StringCallback callback);
    }

    public interface WorkorderTaskSaveListener {
        void onTaskSaved(boolean success, String msg);
    }
}
