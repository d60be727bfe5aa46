/*
 * Fetches a patrol task by sending its id as the single "id" parameter in a POST to the main-task
 * URL. The callback receives either the raw response string or the error.
 */
package com.dd2007.app.jzgj.MVP.activity.work.patrol.patrolSonList;

import com.dd2007.app.jzgj.base.BaseModel;
import com.dd2007.app.jzgj.base.BasePresenter;
import com.dd2007.app.jzgj.okhttp3.ApiUrls;

public class PatrolSonListModelImpl extends BaseModel implements PatrolSonListContract.PatrolSonListModel{


    public PatrolSonListModelImpl(String className) {
        super(className);
    }

    @Override
    public void loadPatrolTask(String id, BasePresenter<PatrolSonListContract.PatrolSonListView>.ResponseCallback callback) {
        initBaseOkHttpPOST().url(ApiUrls.queryMainTaskUrl())
                .addParams("id", id)
                .build()
                .execute(callback);
    }
}
