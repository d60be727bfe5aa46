/*
 * Declares the two sides of the project-selection screen: a model that runs the project search
 * request and a view that receives the parsed result.
 */
package com.dd2007.app.jzgj.MVP.activity.work.mobileMeterRead.selectProject;

import com.dd2007.app.jzgj.base.BasePresenter;
import com.dd2007.app.jzgj.base.BaseView;
import com.dd2007.app.jzgj.okhttp3.entity.bean.MeterSelectProjectBean;

/**
 *Describe: 选择项目名称 View 的 Contract
 *Detail :
 */
public class SelectProjectContract {

    /** Model：获取按项目名称搜索后的数据 */
    public interface SelectProjectModel {
        /**
         * The result is delivered to responseCallback rather than returned.
         */
        void requestHouses(String jzgjUserId, String houseName, String userId, BasePresenter.ResponseCallback responseCallback);
    }

    /** View */
    public interface SelectProjectView extends BaseView {
        void setFindHouse(MeterSelectProjectBean meterSelectProjectBean);
    }
}
