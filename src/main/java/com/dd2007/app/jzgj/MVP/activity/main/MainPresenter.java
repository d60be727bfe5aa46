package com.dd2007.app.jzgj.MVP.activity.main;

import com.dd2007.app.jzgj.base.BasePresenter;
import com.dd2007.app.jzgj.tools.AppVersionUtils;

public class MainPresenter extends BasePresenter<MainContract.MainView> {
    private MainContract.ModelApi model;

    public MainPresenter(String tag) {
        model = new MainModelImpl(tag);
    }

    public void checkVersion() {
        model.checkVersion(new CheckVersionCallback(this));
    }

    public void getUnreadCount() {
        model.getUnreadCount(new UnreadCountCallback(this));
    }

    public void getWorkNumList() {
        model.getWorkNumList(new WorkNumCallback(this));
    }

    /** The work tab's badge count: per-section counts above server version 1.6, else the single unread count. */
    public void loadData() {
        if (AppVersionUtils.getVersionNumber() > 1.6) {
            getWorkNumList();
        } else {
            getUnreadCount();
        }
    }

    public void uploadHuaweiToken(String token) {
        model.uploadHuaweiToken(token, new HuaweiTokenCallback(this));
    }
}
