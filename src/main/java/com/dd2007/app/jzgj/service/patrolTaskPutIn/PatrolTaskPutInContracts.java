/*
 * Two interfaces join the patrol upload chain: the submitter sends one task, and the listener
 * receives each save outcome with its message.
 */
package com.dd2007.app.jzgj.service.patrolTaskPutIn;

import com.dd2007.app.jzgj.okhttp3.entity.dao.PatrolSonTaskBean;
import com.zhy.http.okhttp.callback.StringCallback;

public class PatrolTaskPutInContracts {
    public interface PatrolTaskSubmitter {
        void submit(PatrolSonTaskBean task, StringCallback callback);
    }

    public interface PatrolTaskSaveListener {
        void onTaskSaved(boolean success, String msg);
    }
}
