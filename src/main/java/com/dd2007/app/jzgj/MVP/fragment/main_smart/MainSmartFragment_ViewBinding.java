/*
 * Fills the fragment's tabLayout and viewPager from the inflated view and clears them again on
 * unbind. The constructor fails if either id is missing or has the wrong type, and unbind may run
 * only once.
 */
package com.dd2007.app.jzgj.MVP.fragment.main_smart;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.zhihuiyiju.appjzgj.R;

public class MainSmartFragment_ViewBinding implements Unbinder {
    private MainSmartFragment target;

    @UiThread
    public MainSmartFragment_ViewBinding(MainSmartFragment target, View source) {
        this.target = target;

        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MainSmartFragment target = this.target;
        // A second unbind throws, because the target was cleared by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields keeps the fragment from holding views after its view is destroyed.
        target.tabLayout = null;
        target.viewPager = null;
    }
}
