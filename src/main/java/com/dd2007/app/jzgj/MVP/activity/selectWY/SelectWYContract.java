/*
 * Pairs the view callback that receives the company list with the model call that starts the
 * lookup; the presenter sits between them and passes its ResponseCallback to the model.
 */
package com.dd2007.app.jzgj.MVP.activity.selectWY;

import com.dd2007.app.jzgj.base.BasePresenter;
import com.dd2007.app.jzgj.base.BaseView;
import com.dd2007.app.jzgj.okhttp3.entity.response.QueryPropertyUserBean;

import java.util.List;

public class SelectWYContract {
    public interface SelectWYView extends BaseView {
        void showQueryPropertyUser(List<QueryPropertyUserBean.DataBean> data);
    }

    public interface SelectWYModel {
        void queryPropertyUser(String mobile, BasePresenter<SelectWYView>.ResponseCallback callback);
    }
}
