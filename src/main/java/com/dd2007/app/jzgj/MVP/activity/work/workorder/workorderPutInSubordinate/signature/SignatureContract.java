/*
 * Declares the view and model interfaces that tie the signature activity, presenter and model
 * together; neither adds methods beyond its base.
 */
package com.dd2007.app.jzgj.MVP.activity.work.workorder.workorderPutInSubordinate.signature;

import com.dd2007.app.jzgj.base.BaseView;

public class SignatureContract {
    public interface SignatureView extends BaseView {
    }

    public interface SignatureModel {
    }
}
