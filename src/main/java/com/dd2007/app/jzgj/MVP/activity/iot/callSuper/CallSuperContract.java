/*
 * Declares the call-super contract. The view adds openSuperGuardTrue to BaseView, and the model
 * offers three record-based requests that answer through presenter-bound ResponseCallbacks.
 */
package com.dd2007.app.jzgj.MVP.activity.iot.callSuper;

import com.dd2007.app.jzgj.base.BasePresenter;
import com.dd2007.app.jzgj.base.BaseView;

public class CallSuperContract {

    public interface CallSuperView extends BaseView {
        /**
         * Called by ApplySuperGuardCallback when the apply reply reports a true state.
         */
        void openSuperGuardTrue();
    }

    public interface CallSuperModel {
        void applySuperGuard(String deviceId, String recordId,
                             BasePresenter<CallSuperView>.ResponseCallback responseCallback);

        void checkApplyStatus(String recordId,
                              BasePresenter<CallSuperView>.ResponseCallback responseCallback);

        void cancelApply(String recordId, BasePresenter<CallSuperView>.ResponseCallback responseCallback);
    }
}
