/*
 * Runs the project search for SelectProjectActivity and hands successful results back to it.
 * findHouses passes the query to SelectProjectModelImpl along with a callback. A raw response goes
 * to onSuccess, which parses it into MeterSelectProjectBean. It calls setFindHouse on the view
 * only when parsing succeeds and the bean's state is true.
 */
package com.dd2007.app.jzgj.MVP.activity.work.mobileMeterRead.selectProject;

import com.dd2007.app.jzgj.base.BasePresenter;
import com.dd2007.app.jzgj.base.JsonUtils;
import com.dd2007.app.jzgj.okhttp3.entity.bean.MeterSelectProjectBean;

import okhttp3.Call;
import okhttp3.Request;

/**
 *Describe: 选择项目名称 Presenter
 *Detail :
 *
 */

public class SelectProjectPresenter extends BasePresenter<SelectProjectContract.SelectProjectView>{

    private SelectProjectContract.SelectProjectModel model;

    /** 构造方法 */
    public SelectProjectPresenter(String className) {
        this.model = new SelectProjectModelImpl(className);
    }

    /** 请求搜索的内容数据 */
    public void findHouses(String jzgjUserId, String houseName, String userId) {

        model.requestHouses(jzgjUserId, houseName, userId, new ResponseCallback() {
            @Override
            public void onResponse(String response, int id) {
                // Each raw response is routed through onSuccess so the parsing happens in one
                // place.
                onSuccess(response, id);
            }

            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
            }

            @Override
            public void onSuccess(String response, int id) {
                super.onSuccess(response, id);
                // The progress bar is hidden before parsing, so it also disappears when the reply
                // is unusable.
                getView().hideProgressBar();
                MeterSelectProjectBean meterSelectProjectBean =
                        JsonUtils.parseToT(response, MeterSelectProjectBean.class);
                // A reply that fails to parse, or whose state is false, leaves the list untouched.
                if (meterSelectProjectBean == null) {
                    return;
                }
                if (meterSelectProjectBean.isState()) {
                    getView().setFindHouse(meterSelectProjectBean);
                }
            }
        });
    }
}
