/*
 * Presenter for the selection sheet. It only builds a BottomSheetModel from the tag and calls
 * setDialogShow(false), and it sends no requests.
 */
package com.dd2007.app.jzgj.MVP.fragment.dialog;

import com.dd2007.app.jzgj.base.BasePresenter;

public class BottomSheetPresenter extends BasePresenter<BottomSheetContract.View2> {

    private BottomSheetContract.Model model;

    public BottomSheetPresenter(String tag) {
        model = new BottomSheetModel(tag);
        setDialogShow(false);
    }
}
