package com.dd2007.app.jzgj.MVP.activity.iot.doorcontrol.OpenDoor;

import com.dd2007.app.jzgj.base.BaseActivity;
import com.dd2007.app.jzgj.base.BasePresenter;

/**
 * Door-opening screen (work in progress: joins the build with the door-access area).
 */
public class OpenDoor extends BaseActivity {
    // Open-target ids; 0 and -1 are used by callers for other cases.
    public static final int bleTargetId = 1;
    public static final int wifiTargetId = 2;
    public static final int superTargetId = 3;
    public static final int bleAnewTargetId = 4;
    public static final int wifiAnewTargetId = 5;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void initEvents() {
    }
}
