/*
 * Wires the activity's three RecyclerView fields to the views with matching ids in the source
 * view. It clears those fields again in unbind. findRequiredViewAsType throws if a view is missing
 * or has another type, and the quoted field name appears in that error. unbind works only once,
 * because the target is cleared on the first call.
 */
package com.dd2007.app.jzgj.MVP.activity.workorder.filtrate;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.dd2007.app.jzgj.base.BaseActivity_ViewBinding;
import com.zhihuiyiju.appjzgj.R;

public class WorkOrderFiltrateActivity_ViewBinding extends BaseActivity_ViewBinding {
  private WorkOrderFiltrateActivity target;

  @UiThread
  public WorkOrderFiltrateActivity_ViewBinding(WorkOrderFiltrateActivity target, View source) {
    super(target, source);

    this.target = target;

    target.rvState = Utils.findRequiredViewAsType(source, R.id.rv_workorder_state, "field 'rvState'", RecyclerView.class);
    target.rvTime = Utils.findRequiredViewAsType(source, R.id.rv_workorder_time, "field 'rvTime'", RecyclerView.class);
    target.rvType = Utils.findRequiredViewAsType(source, R.id.rv_workorder_type, "field 'rvType'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    WorkOrderFiltrateActivity target = this.target;
    // A second unbind finds target already null and stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvState = null;
    target.rvTime = null;
    target.rvType = null;

    // The activity's own fields are cleared before the base binding releases its bindings.
    super.unbind();
  }
}
