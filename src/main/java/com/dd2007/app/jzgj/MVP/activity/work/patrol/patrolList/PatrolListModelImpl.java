/*
 * Sends the two requests of the patrol-list screen as POSTs built from the base model and delivers
 * each reply to the given callback. The task-list request always sends patrolType, Search and
 * taskState as empty strings and sets connect, write and read timeouts of 20000 each. The
 * mark-read request sends only msgId and sets no timeouts of its own.
 */
package com.dd2007.app.jzgj.MVP.activity.work.patrol.patrolList;

import com.dd2007.app.jzgj.base.BaseModel;
import com.dd2007.app.jzgj.base.BasePresenter;
import com.dd2007.app.jzgj.okhttp3.ApiUrls;

public class PatrolListModelImpl extends BaseModel implements PatrolListContract.PatrolListModel {
    public PatrolListModelImpl(String className) {
        super(className);
    }

    @Override
    public void loadPatrolList(BasePresenter<PatrolListContract.PatrolListView>.ResponseCallback callback) {
        initBaseOkHttpPOST()
                .url(ApiUrls.queryWithTaskListUrl())
                .addParams("patrolType", "")
                .addParams("Search", "")
                .addParams("taskState", "")
                .build()
                .connTimeOut(20000)
                .writeTimeOut(20000)
                .readTimeOut(20000)
                .execute(callback);
    }

    @Override
    public void markMessageRead(String messageId,  BasePresenter<PatrolListContract.PatrolListView>.ResponseCallback callback) {
        initBaseOkHttpPOST()
                .url(ApiUrls.setIsReadUrl())
                .addParams("msgId", messageId)
                .build()
                .execute(callback);
    }
}
