/*
 * Sends the project search as a POST to the meter find-house address and hands the reply to the
 * given callback. jzgjUserId goes out as userId and houseName as searchHouses.
 */
package com.dd2007.app.jzgj.MVP.activity.work.mobileMeterRead.selectProject;

import com.dd2007.app.jzgj.base.BaseModel;
import com.dd2007.app.jzgj.base.BasePresenter;
import com.dd2007.app.jzgj.okhttp3.ApiUrls;

/**
 *Describe: 选择项目 模块
 *Detail :
 */

public class SelectProjectModelImpl extends BaseModel implements SelectProjectContract.SelectProjectModel {
    public SelectProjectModelImpl(String className) {
        super(className);
    }

    @Override
    public void requestHouses(String jzgjUserId, String houseName, String userId, BasePresenter.ResponseCallback responseCallback) {
        // initBaseOkHttpPOST is inherited from BaseModel, which received the class name in the
        // constructor.
        initBaseOkHttpPOST()
                .url(ApiUrls.MeterUrls.findHouseUrl())
                .addParams("userId", jzgjUserId)
                .addParams("searchHouses", houseName)
                .build()
                .execute(responseCallback);
    }
}
