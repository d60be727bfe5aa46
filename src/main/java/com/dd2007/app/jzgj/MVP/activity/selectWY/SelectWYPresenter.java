/*
 * Turns the raw lookup response into company beans and hands them to the view. queryPropertyUser
 * gives the model a callback that parses the JSON; only when parsing succeeds and the state flag
 * is true does it call showQueryPropertyUser.
 */
package com.dd2007.app.jzgj.MVP.activity.selectWY;

import com.dd2007.app.jzgj.base.BasePresenter;
import com.dd2007.app.jzgj.base.JsonUtils;
import com.dd2007.app.jzgj.okhttp3.entity.response.QueryPropertyUserBean;

public class SelectWYPresenter extends BasePresenter<SelectWYContract.SelectWYView> {

    private SelectWYContract.SelectWYModel model;

    public SelectWYPresenter(String className) {
        model = new SelectWYModelImpl(className);
    }

    public void queryPropertyUser(String mobile) {
        model.queryPropertyUser(mobile, new ResponseCallback() {
            @Override
            public void onResponse(Object response, int id) {
                // The response arrives as an Object and is cast to String, so the callback expects
                // a text body.
                handleResponse((String) response, id);
            }

            @Override
            public void handleResponse(String response, int id) {
                // The base handling runs first. A null parse result or a false state shows nothing
                // and reports nothing.
                super.handleResponse(response, id);
                QueryPropertyUserBean queryPropertyUserBean = JsonUtils.parseToT(response, QueryPropertyUserBean.class);
                if (queryPropertyUserBean != null && queryPropertyUserBean.isState()) {
                    getView().showQueryPropertyUser(queryPropertyUserBean.getData());
                }
            }

        });
    }
}
