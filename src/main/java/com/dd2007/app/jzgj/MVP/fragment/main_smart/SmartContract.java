/*
 * Declares empty view and model interfaces that add nothing beyond BaseView.
 */
package com.dd2007.app.jzgj.MVP.fragment.main_smart;

import com.dd2007.app.jzgj.base.BaseView;

public class SmartContract {

    public interface SmartView extends BaseView {
    }

    public interface SmartModel {

    }
}
