/*
 * Connects the call-super view to CallSuperModelImpl. Each public method starts one request and
 * gives it a new callback bound to this presenter; that callback later updates the view through
 * getView.
 */
package com.dd2007.app.jzgj.MVP.activity.iot.callSuper;

import com.dd2007.app.jzgj.base.BasePresenter;

public class CallSuperPresenter extends BasePresenter<CallSuperContract.CallSuperView> {
    private CallSuperContract.CallSuperModel model;

    public CallSuperPresenter(String TAG) {
        // The tag is passed on to BaseModel through the model's constructor.
        this.model = new CallSuperModelImpl(TAG);
    }

    public void applySuperGuard(String deviceId, String recordId) {
        model.applySuperGuard(deviceId, recordId, new ApplySuperGuardCallback(this));
    }

    public void checkApplyStatus(String recordId) {
        model.checkApplyStatus(recordId, new CheckApplyStatusCallback(this));
    }

    public void cancelApply(String recordId) {
        model.cancelApply(recordId, new CancelApplyCallback(this));
    }
}
