/*
 * Declares the camera-list screen's model request and the view calls that show the list and stop
 * the refresh indicator.
 */
package com.dd2007.app.jzgj.MVP.fragment.main_smart.smart_monitoring;

import com.dd2007.app.jzgj.base.BaseView;
import com.dd2007.app.jzgj.base.BasePresenter;
import com.dd2007.app.jzgj.okhttp3.entity.bean.MonitoringBean;

import java.util.List;

public class SmartMonitoringContract {
    public interface Model {
        void requestMonitoringList(BasePresenter<View2>.ResponseCallback responseCallback);
    }

    public interface View2 extends BaseView {
        void showMonitoringList(List<MonitoringBean> beans);

        /**
         * Called on parse failures and errors, so the indicator stops even when no list arrives.
         */
        void finishRefresh();
    }
}
