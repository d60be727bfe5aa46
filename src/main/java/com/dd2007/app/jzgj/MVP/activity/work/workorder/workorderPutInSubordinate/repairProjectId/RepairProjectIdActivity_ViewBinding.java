/*
 * ButterKnife binding that fills the project list field and wires the confirm button to
 * onViewClicked, then undoes both on unbind.
 */
package com.dd2007.app.jzgj.MVP.activity.work.workorder.workorderPutInSubordinate.repairProjectId;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dd2007.app.jzgj.base.BaseActivity_ViewBinding;
import com.zhihuiyiju.appjzgj.R;

public class RepairProjectIdActivity_ViewBinding extends BaseActivity_ViewBinding {
    private RepairProjectIdActivity activity;
    private View confirmView;

    @UiThread
    public RepairProjectIdActivity_ViewBinding(final RepairProjectIdActivity activity, View view) {
        super(activity, view);
        this.activity = activity;
        activity.rvProject = Utils.findRequiredViewAsType(view, R.id.rv_project, "field 'rvProject'", RecyclerView.class);
        View view2 = Utils.findRequiredView(view, R.id.btn_confirm, "method 'onViewClicked'");
        confirmView = view2;
        // DebouncingOnClickListener ignores repeat clicks that arrive in the same short window, so
        // a quick double tap runs onViewClicked once.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        RepairProjectIdActivity activity = this.activity;
        // Unbinding twice throws, because the first unbind clears the activity reference.
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activity = null;
        activity.rvProject = null;
        // Removing the listener stops the button from holding a reference to this binding and,
        // through it, the activity.
        confirmView.setOnClickListener((View.OnClickListener) null);
        confirmView = null;
        super.unbind();
    }
}
