/*
 * Starts a card list request with a new callback on each call, so every load triggered by the
 * activity reports its own reply to the view.
 */
package com.dd2007.app.jzgj.MVP.activity.iot.ipass.myIpass;

import com.dd2007.app.jzgj.base.BasePresenter;

public class MyIpassPresenter extends BasePresenter<MyIpassContract.MyIpassView> {

    private MyIpassContract.MyIpassModelApi model;

    public MyIpassPresenter(String className) {
        model = new MyIpassModel(className);
    }

    public void loadCards() {
        model.loadCards(new MyIpassPresenterLoadCallback(this));
    }
}
