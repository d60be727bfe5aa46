/*
 * Model for the selection sheet; it only passes the tag to BaseModel.
 */
package com.dd2007.app.jzgj.MVP.fragment.dialog;

import com.dd2007.app.jzgj.base.BaseModel;

public class BottomSheetModel extends BaseModel implements BottomSheetContract.Model {

    public BottomSheetModel(String tag) {
        super(tag);
    }
}
