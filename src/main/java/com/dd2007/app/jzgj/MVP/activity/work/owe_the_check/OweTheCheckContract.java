/*
 * Declares empty model and view interfaces for the arrears-query screen; the view only inherits
 * BaseView.
 */
package com.dd2007.app.jzgj.MVP.activity.work.owe_the_check;

import com.dd2007.app.jzgj.base.BaseView;

public class OweTheCheckContract {
    /** Model */
    public interface OweTheCheckModel {

    }

    /** View */
    public interface OweTheCheckView extends BaseView {

    }
}
