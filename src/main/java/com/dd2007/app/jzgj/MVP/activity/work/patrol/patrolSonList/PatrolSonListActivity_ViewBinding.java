/*
 * Binds the activity's pager and four tab text views, and routes clicks on each tab to
 * onViewClicked. unbind clears those fields and listeners again.
 */
package com.dd2007.app.jzgj.MVP.activity.work.patrol.patrolSonList;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dd2007.app.jzgj.base.BaseActivity_ViewBinding;
import com.zhihuiyiju.appjzgj.R;

public class PatrolSonListActivity_ViewBinding extends BaseActivity_ViewBinding {
    private PatrolSonListActivity target;
    /**
     * The tab views are kept here so unbind can remove their click listeners after the activity's
     * own fields are nulled.
     */
    private View allTabView, notStartedTabView, underwayTabView, finishTabView;

    @UiThread
    public PatrolSonListActivity_ViewBinding(PatrolSonListActivity target, View source) {
        super(target, source);
        this.target = target;

        // findRequiredView throws when the layout lacks the id, so the layout must contain the
        // pager and all four tabs.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        View view1 = Utils.findRequiredView(source, R.id.tv_all, "field 'tvAll' and method 'onViewClicked'");
        target.tvAll = Utils.castView(view1, R.id.tv_all,"field 'tvAll'", TextView.class);
        allTabView = view1;
        // DebouncingOnClickListener ignores taps that follow too quickly after one just handled,
        // so a fast double tap switches pages once.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        View view2 = Utils.findRequiredView(source, R.id.tv_not_started, "field 'tvNotStarted' and method 'onViewClicked'");
        target.tvNotStarted = Utils.castView(view2,R.id.tv_not_started,"field 'tvNotStarted'", TextView.class);
        notStartedTabView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        View view3 = Utils.findRequiredView(source, R.id.tv_underway, "field 'tvUnderway' and method 'onViewClicked'");
        target.tvUnderway = Utils.castView(view3,R.id.tv_underway,"field 'tvUnderway'", TextView.class);
        underwayTabView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        View view4 = Utils.findRequiredView(source, R.id.tv_finish, "field 'tvFinish' and method 'onViewClicked'");
        target.tvFinish = Utils.castView(view4,R.id.tv_finish,"field 'tvFinish'", TextView.class);
        finishTabView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        PatrolSonListActivity target = this.target;
        // A second unbind finds target already null and throws instead of clearing twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.viewPager = null;
        target.tvAll = null;
        target.tvNotStarted = null;
        target.tvUnderway = null;
        target.tvFinish = null;

        allTabView.setOnClickListener(null);
        allTabView = null;
        notStartedTabView.setOnClickListener(null);
        notStartedTabView = null;
        underwayTabView.setOnClickListener(null);
        underwayTabView = null;
        finishTabView.setOnClickListener(null);
        finishTabView = null;

        // The base class unbinds last, after this class has cleared its own fields.
        super.unbind();
    }
}
