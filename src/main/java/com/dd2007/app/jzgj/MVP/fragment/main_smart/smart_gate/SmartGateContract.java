/*
 * Pairs a model that requests keys for a mobile number and wyId with a view that receives the
 * result.
 */
package com.dd2007.app.jzgj.MVP.fragment.main_smart.smart_gate;

import com.dd2007.app.jzgj.base.BaseView;
import com.dd2007.app.jzgj.base.BasePresenter;

public class SmartGateContract {
    public interface Model {
        void requestKeys(String mobile,String wyId, BasePresenter.ResponseCallback responseCallback);
    }

    public interface View2 extends BaseView {
        /**
         * Receives the raw response text, not a parsed object.
         */
        void setOpenDoorBean(String openDoorBean);
    }
}
